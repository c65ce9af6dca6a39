/*
 * Full-screen player for one video URL passed in the intent, with a controls layout (close and
 * share) that slides into view on touch and slides out five seconds later. onCreate wires the
 * views, the animations and the player. The video is laid out to fill the parent, landscape is
 * requested, and for non-video items a thumbnail is loaded as the background. onPause saves the
 * playback position and onResume seeks back to it before starting. Back presses use the static
 * exitPending flag, which ExitResetTask clears two seconds later, so two quick presses are needed
 * to leave.
 */
package cn.jaltevia.busman.discover.video;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import cn.jaltevia.busman.BaseActivity;
import cn.jaltevia.busman.R;
import cn.jaltevia.busman.share.ShareContent;

import com.analytics.agent.AnalyticsAgent;

import java.util.Timer;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class PlayActivity extends BaseActivity implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, View.OnClickListener,
        View.OnTouchListener, MediaControlListener {

    private ImageView closeButton;
    private ImageView shareButton;
    private MyMediaController mediaController;
    RelativeLayout controlsLayout;
    /**
     * -1 means no saved position. onPause stores the current position, and onResume seeks to it
     * and then sets it back to -1.
     */
    private int savedPosition = -1;
    private int screenWidth;
    private int screenHeight;
    private ProgressBar progressBar;
    VideoView videoView;

    private String fileUrl, title, imageUrl;
    private long itemId;
    /**
     * Read from the intent. When true, no thumbnail is loaded as the background.
     */
    boolean isVideo;
    /**
     * Static, so it outlives the instance and is shared with ExitResetTask. It is volatile because
     * the Timer's own thread clears it while handleBackPress reads it on the UI thread.
     */
    static volatile Boolean exitPending = false;
    private TranslateAnimation showAnimation;
    TranslateAnimation hideAnimation;
    /**
     * Created during construction on the main thread, so its messages run there. Both hide tasks
     * send message 1 to it.
     */
    Handler hideHandler = new HideControlsHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hides the status bar before the content view is set.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_play);

        initViews();
        initPlayer();
    }

    private void initViews() {
        closeButton = (ImageView) findViewById(R.id.play_close);
        shareButton = (ImageView) findViewById(R.id.play_share);
        controlsLayout = (RelativeLayout) findViewById(R.id.video_controls);

        closeButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        fileUrl = getIntent().getStringExtra("fileUrl");
        title = getIntent().getStringExtra("title");
        imageUrl = getIntent().getStringExtra("imageUrl");
        // Defaults to 0 when the extra is absent, and 0 skips the view_video report below.
        itemId = getIntent().getLongExtra("itemId", 0);
        isVideo = getIntent().getBooleanExtra("isVideo", false);

        // Slides the controls from one own height above their place down into position over 500
        // ms.
        showAnimation = new TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f
        );
        showAnimation.setDuration(500);
        // The reverse of showAnimation: moves the controls up by their own height over 500 ms.
        hideAnimation = new TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f
        );
        hideAnimation.setDuration(500);
        // This first hide is scheduled once at start and does not depend on any later touch.
        new Handler().postDelayed(new HideControlsTask(this), 5000);

        if (itemId > 0)
            getExperience("view_video", (int) itemId);
    }

    public void initPlayer() {
        progressBar = (ProgressBar) findViewById(R.id.video_progress);
        videoView = (VideoView) findViewById(R.id.videoView);
        // The controller is created and given this activity as its listener before it is attached,
        // so its play/pause button drives pause() and play() below.
        mediaController = new MyMediaController(this);
        mediaController.setOnMediaControllerListener(this);
        videoView.setMediaController(mediaController);

        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnPreparedListener(this);
        videoView.setOnTouchListener(this);

        Uri uri = Uri.parse(fileUrl);
        videoView.setVideoURI(uri);

        // This takes the full match-parent branch before landscape is requested.
        setVideoLayout(Configuration.ORIENTATION_PORTRAIT);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // 加载缩略图作为视频背景
        if (imageUrl != null && !imageUrl.isEmpty() && !isVideo) {
            ImageOptions options = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setAutoRotate(true)
                .setFadeIn(true)
                .setLoadingDrawableId(R.drawable.icon_bus_gray)
                .setFailureDrawableId(R.drawable.icon_bus_gray)
                .build();
            x.image().loadDrawable(imageUrl, options, new DrawableCallback(this));
        }
    }

    /**
     * Portrait fills the parent by aligning all four edges. Any other orientation uses the full
     * display width with a 16:9 height, centred in the parent.
     */
    public void setVideoLayout(int orientation) {
        if (Configuration.ORIENTATION_PORTRAIT == orientation) {
            RelativeLayout.LayoutParams video = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            video.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            video.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            video.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            video.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            videoView.setLayoutParams(video);
        } else {
            DisplayMetrics metric = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metric);
            // Integer arithmetic: for example, a width of 1920 px gives 1920*9/16 = 1080 px, and a
            // width of 1000 px gives 562 px.
            screenHeight = metric.widthPixels * 9 / 16;
            screenWidth = metric.widthPixels;
            RelativeLayout.LayoutParams video = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
            video.addRule(RelativeLayout.CENTER_IN_PARENT);
            videoView.setLayoutParams(video);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onClick(View view) {
        // BaseActivity handles the click first, then close and share are matched by view id.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.play_close:
                finish();
                break;
            case R.id.play_share:
                ShareContent shareContent = new ShareContent();
                shareContent.setTitle(title);
                shareContent.setImageUrl(imageUrl);
                showShare(shareContent);

                // Unlike view_video, share_video is reported whatever the value of itemId.
                getExperience("share_video", (int) itemId);
                break;
        }
    }

    /**
     * Reaching the end of playback closes the player.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        finish();
    }

    /**
     * Pauses and stops the player, then drops the reference so that later null checks skip it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.pause();
            videoView.stopPlayback();
            videoView = null;
        }
    }

    // android.media.MediaPlayer类错误处理监听器
    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        //android.media.MediaPlayer类中定义的表示错误信息的常量
        switch (what) {
            // Each code is logged under the tag "text". Codes outside the listed cases are logged
            // as their raw number.
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                Log.e("text", "媒体服务器死机");
                break;
            case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                Log.e("text", "发生未知错误");
                break;
            default:
                Log.e("text", "onError+" + what);
        }

        //android.media.MediaPlayer类中定义的扩展错误处理的常量
        switch (extra) {
            case MediaPlayer.MEDIA_ERROR_IO:
                Log.e("text", "文件或网络相关的IO操作错误");
                break;
            case MediaPlayer.MEDIA_ERROR_MALFORMED:
                Log.e("text", "比特流编码标准或文件不符合相关规范");
                break;
            case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                Log.e("text", "操作超时");
                break;
            case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                Log.e("text", "比特流编码标准或文件符合相关规范,但媒体框架不支持该功能");
                break;
            default:
                Log.e("text", "onError+" + extra);
        }
        // Returning false marks the error as unhandled here. Under the MediaPlayer listener
        // contract, that leads on to the completion listener, which finishes this activity.
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only Back gets special handling. Every key returns false, so none is reported as handled
        // by this method.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
        }
        return false;
    }

    /**
     * A first press sets exitPending, shows a hint and schedules the reset two seconds later. A
     * press inside that window finishes the activity.
     */
    private void handleBackPress() {
        if (!exitPending) {
            exitPending = true;
            Toast.makeText(this, "再按一次退出播放", Toast.LENGTH_SHORT).show();
            // Each first press creates a new Timer whose own thread runs ExitResetTask.
            Timer resetExitTimer = new Timer();
            resetExitTimer.schedule(new ExitResetTask(this), 2000);
        } else
            finish();
    }

    @Override
    protected void onPause() {
        // The position is read after pausing so that onResume can seek back to it.
        if (videoView != null) {
            videoView.pause();
            savedPosition = videoView.getCurrentPosition();
        }
        AnalyticsAgent.onPageEnd("视频播放");
        super.onPause();
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Hides the loading spinner once the player is prepared.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        // On the first resume savedPosition is still -1, so playback starts from the beginning.
        if (savedPosition >= 0) {
            videoView.seekTo(savedPosition);
            savedPosition = -1;
        }
        videoView.start();
        videoView.setFocusable(true);
        AnalyticsAgent.onPageStart("视频播放");
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Acts only when the controls are hidden: they slide in, and ShowControlsHideTask hides
        // them five seconds later. Returning false leaves the touch to VideoView's own handling.
        if (controlsLayout.getVisibility() == View.GONE) {
            controlsLayout.setAnimation(showAnimation);
            controlsLayout.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new ShowControlsHideTask(this), 5000);
        }
        return false;
    }

    /**
     * Called by the controller's play/pause button through MediaControlListener.
     */
    @Override
    public void pause() {
        videoView.pause();
    }

    @Override
    public void play() {
        videoView.start();
    }
}
