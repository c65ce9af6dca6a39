/*
 * Extends the platform MediaController by reaching its private mRoot view through reflection once
 * an anchor is set. It removes the root's first child and inserts its own play/pause ImageView at
 * the front of the row that remains. Clicks on that button go to PlayPauseClickListener, which
 * flips the button's tag and calls the registered MediaControlListener. The views after the new
 * button are set to centre vertically. Any exception during this rework is printed and swallowed,
 * so the controller keeps whatever state it had reached.
 */
package cn.jaltevia.busman.discover.video;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;

import cn.jaltevia.busman.R;

import java.lang.reflect.Field;

// 改造MediaController，属性为mRoot，为每个组件添加Gravity属性
public class MyMediaController extends MediaController {
    private Activity activity;
    /**
     * The tag starts as "pause" while playing. PlayPauseClickListener flips it between "pause" and
     * "play" to decide the next action.
     */
    ImageView playPauseButton;
    /**
     * Must be set through setOnMediaControllerListener before the button is clicked, because the
     * click handler calls it directly.
     */
    MediaControlListener listener;

    public MyMediaController(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void setAnchorView(View view) {
        super.setAnchorView(view);
        try {
            // 通过反射获取MediaController类中的私有属性mRoot
            Field rootField = MediaController.class.getDeclaredField("mRoot");
            rootField.setAccessible(true);

            ViewGroup root = (ViewGroup) rootField.get(this);
            // After the first child is dropped, the row at the new index 0 receives the button at
            // its own index 0. Its existing children move to indices 1 to 3, which are the three
            // adjusted below.
            root.removeViewAt(0);
            ViewGroup rootChild = (ViewGroup) root.getChildAt(0);

            // 创建播放按钮
            playPauseButton = new ImageView(activity);
            playPauseButton.setImageResource(R.drawable.pause_button);
            playPauseButton.setTag("pause");
            LinearLayout.LayoutParams playParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            playParams.gravity = Gravity.CENTER_VERTICAL;
            playPauseButton.setLayoutParams(playParams);
            rootChild.addView(playPauseButton,0);
            playPauseButton.setOnClickListener(new PlayPauseClickListener(this));

            // 播放按钮后面的三个子视图都垂直居中
            LinearLayout.LayoutParams barParams = (LinearLayout.LayoutParams) rootChild.getChildAt(1).getLayoutParams();
            barParams.gravity = Gravity.CENTER_VERTICAL;
            rootChild.getChildAt(1).setLayoutParams(barParams);
            LinearLayout.LayoutParams maxParams = (LinearLayout.LayoutParams) rootChild.getChildAt(2).getLayoutParams();
            maxParams.gravity = Gravity.CENTER_VERTICAL;
            rootChild.getChildAt(2).setLayoutParams(maxParams);
            LinearLayout.LayoutParams minParams = (LinearLayout.LayoutParams) rootChild.getChildAt(3).getLayoutParams();
            minParams.gravity = Gravity.CENTER_VERTICAL;
            rootChild.getChildAt(3).setLayoutParams(minParams);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnMediaControllerListener(MediaControlListener listener) {
        this.listener = listener;
    }
}
