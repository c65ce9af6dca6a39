/*
 * Shows one article page in a BridgeWebView, reading the URL, title, id, type and image from the
 * launching intent. When the id is positive, a JsContact handler carrying the stored user profile
 * is registered so the page can call into the app. The comment button opens a bottom InfoDialog
 * whose buttons CommentDialogClickListener handles, and the share button shares the title and
 * image. ScoreHandler pushes score results into the page. Back, by button or key, turns JavaScript
 * off and finishes with a fade, and onDestroy releases the bridge and the web view.
 */
package cn.jaltevia.busman.discover.article;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.jaltevia.busman.BaseActivity;
import cn.jaltevia.busman.MyApplication;
import cn.jaltevia.busman.R;
import cn.jaltevia.busman.common.AppSettings;
import cn.jaltevia.busman.jsbridge.BridgeWebView;
import cn.jaltevia.busman.jsbridge.DefaultHandler;
import cn.jaltevia.busman.jsbridge.JsContact;
import cn.jaltevia.busman.jsbridge.JsContactModel;
import cn.jaltevia.busman.share.ShareContent;
import cn.jaltevia.busman.views.InfoDialog;

import com.analytics.agent.AnalyticsAgent;

public class ArticleWebViewActivity extends BaseActivity {

    BridgeWebView webView;
    ProgressBar progressBar;
    JsContact jsContact;
    WindowManager windowManager;
    Display display;
    public InfoDialog commentDialog;
    /**
     * Static, so one value is shared by every instance and outlives this activity. Each launch
     * overwrites it.
     */
    public static String title;
    /**
     * SDK mode when the page opened, updated by onWifiChanged. CommentDialogClickListener refuses
     * to post when it differs from the current mode.
     */
    int networkState;
    long itemId;
    private String itemType;
    private String imageUrl;

    private ImageView backButton;
    private TextView commentButton;
    private ImageView shareButton;
    /**
     * Created as a field initializer, before onCreate, on the thread that builds the activity. A
     * message with what 1 sends a score into the page.
     */
    Handler handler = new ScoreHandler(this);

    /**
     * Builds the model from the intent values and the stored user profile, then hands it to a
     * JsContact bound to this activity and the web view.
     */
    private void registerJsContact() {
        JsContactModel model = new JsContactModel();
        model.setItemId(itemId);
        model.setItemType(itemType);
        model.setNetWork(MyApplication.getSdkMode());
        model.setOpenId(AppSettings.getInstance().getOpenId());
        model.setUserImg(AppSettings.getInstance().getAvatar());
        model.setUserNickName(AppSettings.getInstance().getNicName());
        jsContact = new JsContact(this, webView);
        jsContact.registerHandler(model);
    }

    private void showCommentDialog() {
        commentDialog = new InfoDialog(this, R.style.CommentDialog, new CommentDialogClickListener(this), 7);
        commentDialog.setPrimaryText(getString(R.string.forum_button_cancel));
        commentDialog.setSecondaryText(getString(R.string.forum_button_publish));
        commentDialog.setTertiaryText(getString(R.string.forum_input_hint));
        commentDialog.setOnShowListener(new CommentInputShowListener(this));
        commentDialog.show();

        // Stretch the dialog across the screen and pin it to the bottom
        WindowManager.LayoutParams lp = commentDialog.getWindow().getAttributes();
        // display is assigned at the end of onCreate, before any button can be clicked, so it is
        // set by the time this runs.
        lp.width = display.getWidth();
        commentDialog.getWindow().setAttributes(lp);
        commentDialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.btn_back:
                // JavaScript is turned off before finishing, so page scripts stop as the activity
                // closes; the back key does the same.
                if(webView != null)
                    webView.getSettings().setJavaScriptEnabled(false);
                finish();
                overridePendingTransition(0, R.anim.activity_fade_out);
                break;
            case R.id.btn_comment:
                showCommentDialog();
                break;
            case R.id.btn_share:
                ShareContent content = new ShareContent();
                content.setTitle(title);
                content.setImageUrl(imageUrl);
                showShare(content);
                getExperience("share_article", (int) itemId);
                break;
            default:
                break;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_web_view);
        String url = getIntent().getStringExtra("url");
        // Stored before the title and share code read it.
        title = getIntent().getStringExtra("title");
        // A missing extra gives 0, which also skips registerJsContact below.
        itemId = getIntent().getLongExtra("itemId", 0);

        imageUrl = getIntent().getStringExtra("image");
        itemType = getIntent().getStringExtra("itemType");
        webView = (BridgeWebView) findViewById(R.id.web_view);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        commentButton = (TextView) findViewById(R.id.btn_comment);
        shareButton = (ImageView) findViewById(R.id.btn_share);
        backButton = (ImageView) findViewById(R.id.btn_back);

        backButton.setOnClickListener(this);
        commentButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        // itemType is read with no default, so the extra must be present; ArticleClickListener
        // always sends "article".
        if(!itemType.equals("article")){
            setCommonTitle(title);
        }

        // Starts the bar at 10 so it shows before the first progress callback, matching the floor
        // ProgressChromeClient keeps.
        progressBar.setProgress(10);
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.setDefaultHandler(new DefaultHandler());
        webView.setWebChromeClient(new ProgressChromeClient(this));
        // Cache and history are cleared before loading, so the page and its back history start
        // fresh.
        webView.clearCache(true);
        webView.clearHistory();
        // The timestamp query keeps the page from being served from cache
        webView.loadUrl(url + (url.contains("?") ? "&" : "?") + System.currentTimeMillis());
        if(itemId > 0) {
            registerJsContact();
        }
        networkState = MyApplication.getSdkMode();
        windowManager = getWindowManager();
        display = windowManager.getDefaultDisplay();
        getExperience("view_article", (int) itemId);
    }

    @Override
    protected void onDestroy() {
        // The handler is removed before the web view is destroyed. Nulling both fields makes the
        // later null checks skip released objects.
        if(jsContact != null) {
            jsContact.removeHandler();
            jsContact = null;
        }
        if (webView != null){
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a held back key is handled here; repeats go to the
        // superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if(webView != null)
                webView.getSettings().setJavaScriptEnabled(false);
            finish();
            overridePendingTransition(0, R.anim.activity_fade_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // The web view is paused and resumed together with the activity.
        if(webView != null)
            webView.onPause();
        AnalyticsAgent.onPageEnd("阅读文章");
        super.onPause();
    }

    @Override
    protected void onResume() {
        if(webView != null)
            webView.onResume();
        AnalyticsAgent.onPageStart("阅读文章");
        super.onResume();
    }

    @Override
    public void onWifiChanged(int type) {
        // Only records the reported mode; unlike the list activity, the page is not reloaded.
        networkState = type;
    }

}
