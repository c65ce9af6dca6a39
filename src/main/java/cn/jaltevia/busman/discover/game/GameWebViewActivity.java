/*
 * Plays a game page in an X5WebView, using the url, title, itemId, imageUrl and horizontalScreen
 * extras that ItemClickListener puts in the intent. onCreate locks landscape when horizontalScreen
 * is 1, starts the progress bar, loads the page and reports a play_game event through
 * getExperience. The back button and the back key both turn JavaScript off, finish and play the
 * slide-down exit. The share button shares the title and image and reports share_game. The web
 * view follows the activity's resume, pause and destroy.
 */
package cn.jaltevia.busman.discover.game;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.jaltevia.busman.BaseActivity;
import cn.jaltevia.busman.MyApplication;
import cn.jaltevia.busman.R;
import cn.jaltevia.busman.share.ShareContent;
import cn.jaltevia.busman.jsbridge.JsContact;
import cn.jaltevia.busman.x5Utils.X5WebView;

public class GameWebViewActivity extends BaseActivity {
    private String title;
    private ProgressBar progressBar;
    private X5WebView webView;
    private ImageView backButton;
    private ImageView shareButton;
    private TextView titleView;
    JsContact jsContact;
    private long itemId;
    private String itemType;
    private String imageUrl;
    private int horizontalScreen;
    private int wifiState;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_webview);
        String url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        // A missing itemId reads as 0; getExperience receives it narrowed to int.
        itemId = getIntent().getLongExtra("itemId", 0l);
        imageUrl = getIntent().getStringExtra("imageUrl");
        itemType = getIntent().getStringExtra("itemType");
        horizontalScreen = getIntent().getIntExtra("horizontalScreen", 0);
        // Values other than 1, including the default 0, keep the normal orientation.
        if (horizontalScreen == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        webView = (X5WebView) findViewById(R.id.web_content);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        backButton = (ImageView) findViewById(R.id.navigation_back);
        shareButton = (ImageView) findViewById(R.id.navigation_share);
        titleView = (TextView) findViewById(R.id.navigation_title);
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        titleView.setText(title);
        // Starts the bar at 10 so it shows progress before the page reports any.
        progressBar.setProgress(10);
        webView.setWebChromeClient(progressBar);
        // the timestamp keeps the game page from being served from cache
        webView.loadUrl(url + "?" + System.currentTimeMillis());
        this.wifiState = MyApplication.getSdkMode();
        getExperience("play_game", (int) itemId);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.navigation_back:
                if (webView!=null){
                    // Same close path as the back key in onKeyDown: JavaScript off, then finish
                    // with the slide-down exit animation.
                    webView.getSettings().setJavaScriptEnabled(false);
                }
                finish();
                overridePendingTransition(0, R.anim.translate_down_out);
                break;
            case R.id.navigation_share:
                // imageUrl is the game's ad image from the list, so it may be null when no ad was
                // found.
                ShareContent content = new ShareContent();
                content.setTitle(title);
                content.setImageUrl(imageUrl);
                showShare(content);
                getExperience("share_game", (int) itemId);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // Only the back key's first press, with a repeat count of 0, closes the game; other keys
        // and held repeats go to the default handling.
        if ((keyCode != KeyEvent.KEYCODE_BACK) || (event.getRepeatCount() != 0)) {
            handled = super.onKeyDown(keyCode, event);
        } else {
            if (webView!=null){
                webView.getSettings().setJavaScriptEnabled(false);
            }
            finish();
            overridePendingTransition(0, R.anim.translate_down_out);
            handled = true;
        }
        return handled;
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        if (jsContact != null) {
            jsContact.removeHandler();
            jsContact = null;
        }
        // The web view's children are detached before destroy(), and the field is nulled so the
        // null checks in onClick, onKeyDown, onResume and onPause skip it.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // The web view is resumed before super.onResume, and in onPause it is paused before
        // super.onPause.
        if (webView != null) {
            webView.onResume();
        }
        com.b.a.b_2.a("玩游戏");
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (webView != null) {
            webView.onPause();
        }
        com.b.a.b_2.b("玩游戏");
        super.onPause();
    }

    @Override
    public void onWifiChanged(int type) {
        // Only records the new mode; unlike GameActivity, the page is not reloaded.
        this.wifiState=type;
    }
}
