/*
 * Feeds a list or grid with one row per UserInfo, each showing the user's name and a square avatar
 * loaded through the xUtils image loader. The constructor derives the avatar edge from the screen
 * width and the column count, and builds one ImageOptions that every row shares. getView reuses
 * recycled rows through a ViewHolder kept in the row's tag, so only newly inflated rows look up
 * their child views.
 */
package cn.jaltevia.busman.social;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jaltevia.busman.R;
import cn.jaltevia.busman.db.UserInfo;
import cn.jaltevia.busman.views.CircleImageView;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class UserListAdapter extends BaseAdapter {
	
	Context context;
	LayoutInflater inflater;
	List<UserInfo> users;
    String storageDir = ""; // sdcard device path
    /**
     * Edge length in pixels, set to screen width divided by numColumns with integer division, e.g.
     * 1080 / 3 = 360, or 1080 / 7 = 154; a numColumns of 0 throws ArithmeticException.
     */
    final int imageSize; // pixel
    ImageOptions imageOptions;
    AlphaAnimation fadeAnimation;
    
	/**
	 * The deprecation warning being silenced comes from the Display.getWidth fallback used on
	 * older platforms.
	 */
	@SuppressWarnings("deprecation")
	@SuppressLint("InlinedApi")
	public UserListAdapter(Context context, List<UserInfo> users, final int numColumns){
		this.context = context;
		this.users = users;
		
		this.storageDir = Environment.getExternalStorageDirectory().getPath();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int screenWidth;
        // Display.getSize only exists from API 13, so earlier releases read the width directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point size = new Point();
            wm.getDefaultDisplay().getSize(size);
            screenWidth = size.x;
        } else {
            screenWidth = wm.getDefaultDisplay().getWidth();
        }
        // 图片宽度
        imageSize = screenWidth / numColumns;
        // Binding fades the image from 30% to full opacity over 1000 ms.
        fadeAnimation = new AlphaAnimation(0.3f, 1f);
        fadeAnimation.setDuration(1000);
        // Asks for a square image of imageSize, center-cropped, with the same drawable shown while
        // loading and when loading fails.
        imageOptions = new ImageOptions.Builder()
                .setSize(imageSize, imageSize)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setFadeIn(true)
                .setAnimation(fadeAnimation)
					.setLoadingDrawableId(2130837631)
					.setFailureDrawableId(2130837631)
                .build();
	}
	
	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public Object getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it changes whenever rows are inserted or removed.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		// A null convertView means no recycled row is available, so a row is inflated and its
		// child lookups are cached in a holder stored as the tag.
		if(convertView == null){
			inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(2130903189, null);
			holder = new ViewHolder(this);
			holder.avatar = (CircleImageView)convertView.findViewById(R.id.user_imagelogo);
			holder.nameView = (TextView)convertView.findViewById(R.id.userinfo_name);
			convertView.setTag(holder);
		}else{
			// A recycled row already carries its holder, so no findViewById is needed.
			holder = (ViewHolder)convertView.getTag();
		}
		
		UserInfo user = users.get(position);
		holder.nameView.setText(user.getUserName());
			// The recycled avatar view is handed to the loader with the new URL, so the image is
			// set by the loader rather than here.
			x.image().bind(holder.avatar, user.getLogoUrl(), imageOptions);
			return convertView;
	}
}
