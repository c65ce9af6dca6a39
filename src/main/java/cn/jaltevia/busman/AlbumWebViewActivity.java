/*
 * Shows one album in a bridge-enabled WebView and handles the title-bar actions for it: share,
 * love, a more menu and back. onCreate reads the album, URL and item type from the Intent extras
 * and loads the page. When the item id is positive, it also registers the JS bridge with item and
 * user data. addLove posts a signed remote request, and the more menu is a full-width InfoDialog
 * anchored to the bottom. onDestroy removes the bridge handler before destroying the WebView, and
 * onPause and onResume forward to the WebView.
 */
package cn.jaltevia.busman;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.jaltevia.busman.api.SignatureBuilder;
import cn.jaltevia.busman.api.SignedRequestParams;
import cn.jaltevia.busman.common.AppSettings;
import cn.jaltevia.busman.jsbridge.BridgeWebView;
import cn.jaltevia.busman.jsbridge.DefaultHandler;
import cn.jaltevia.busman.jsbridge.JsContact;
import cn.jaltevia.busman.jsbridge.JsContactModel;
import cn.jaltevia.busman.model.Album;
import cn.jaltevia.busman.model.Photo;
import cn.jaltevia.busman.share.ShareContent;
import cn.jaltevia.busman.views.InfoDialog;

import com.fasterxml.jackson.jr.ob.JSON;
import com.fasterxml.jackson.jr.ob.JSONObjectException;

import java.io.IOException;

import org.xutils.common.util.MD5;
import org.xutils.x;

public class AlbumWebViewActivity extends BaseActivity{
    BridgeWebView webView;
    ProgressBar progressBar;
    WindowManager windowManager;
    Display display;
    public InfoDialog dialog;
    TextView titleView;
    private Album album;
    private long itemId;
    /**
     * Set when the page loads and updated by onWifiChanged; nothing here reloads when it changes.
     */
    int networkType;
    private String itemType;
    private JsContact jsContact;

    private ImageView backButton;
    private ImageView shareButton;
    private ImageView loveButton;
    private TextView moreButton;

    private void initFromIntent(){
        // Without an album no view is bound and no page is loaded, so webView, the buttons and
        // itemId keep their defaults.
        album = (Album) getIntent().getSerializableExtra("item");
        if(album==null)return;
        String url = getIntent().getStringExtra("url");
        // The album's upload id serves as the item id for the bridge and the love request.
        itemId = album.getUploadId();
        itemType = getIntent().getStringExtra("itemType");

        webView = (BridgeWebView) findViewById(R.id.webview);
        progressBar = (ProgressBar) findViewById(R.id.progress);

        titleView = (TextView)findViewById(R.id.tv_customtitle);
        backButton = (ImageView)findViewById(R.id.btn_custombutton);
        shareButton = (ImageView)findViewById(R.id.btn_customright);
        loveButton = (ImageView)findViewById(R.id.btn_customlove);
        moreButton = (TextView)findViewById(R.id.btn_custommore);

        // All four buttons route to onClick below, which switches on the view id.
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        loveButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        progressBar.setProgress(10);
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.setDefaultHandler(new DefaultHandler());
        webView.setWebChromeClient(new ProgressChromeClient(this));
        // Cache and history are cleared each time the page is opened, so no earlier page content
        // or back-navigation remains.
        webView.clearCache(true);
        webView.clearHistory();
        // Adds the current time in milliseconds as a bare query token so each load uses a distinct
        // URL; it joins with & when the URL already has a query and with ? otherwise.
        webView.loadUrl(url + (url.contains("?") ? "&" : "?") + System.currentTimeMillis());

        // Only a positive id gets the bridge; otherwise jsContact stays null and onDestroy skips
        // it.
        if(this.itemId>0)registerJsBridge();
        networkType = MyApplication.getSdkMode();
    }

    private void registerJsBridge(){
        JsContactModel model = new JsContactModel();
        model.setItemId(itemId);
        model.setItemType(itemType);
        // The bridge model carries the current SDK mode together with the user's openId, avatar
        // and nickname from AppSettings.
        model.setNetWork(MyApplication.getSdkMode());
        model.setOpenId(AppSettings.getInstance().getOpenId());
        model.setUserImg(AppSettings.getInstance().getAvatar());
        model.setUserNickName(AppSettings.getInstance().getNicName());
        jsContact = new JsContact(this,webView);
        jsContact.registerHandler(model);

        Photo photo = new Photo();
        photo.setAddress(album.getSiteName());
        photo.setLink(album.getFileUrl());
        photo.setTime(album.getAddTime());
        try {
            // Site name, file URL and add time are serialised with jackson-jr and handed to the
            // bridge; a serialisation failure is only printed.
            jsContact.registerGetPhotoInfo(JSON.std.asString(photo));
        } catch (JSONObjectException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void addLove() {
        SignedRequestParams params = SignedRequestParams.getInstance("addLove");
        params.addParameter("openid", openId);
        params.addParameter("itemType", itemType);
        params.addParameter("itemId", album.getUploadId());
        // Signed after openid, itemType and itemId are added, so the signature covers all three.
        params.addParameter("sign", MD5.md5(SignatureBuilder.buildSignature(params.getQueryStringParams())));

        params.setAsJsonContent(true);
        params.setBodyContent(params.toJSONString());
        Log.i(SignedRequestParams.TAG, params.toJSONString());
        x.http().post(params, new AddLoveCallback(this));
    }

    private void showMoreDialog() {
        // CommentClickListener receives the dialog's item clicks; the show listener is attached
        // before show so it fires on this showing.
        dialog = new InfoDialog(this, R.style.dialog, new CommentClickListener(this), 7);
        dialog.setPrimaryText(getString(R.string.comment));
        dialog.setSecondaryText(getString(R.string.check_comment));
        dialog.setTertiaryText(getString(R.string.complain));
        dialog.setOnShowListener(new CommentDialogShowListener(this));
        dialog.show();

        // The window attributes are changed after show, when the dialog window exists; display is
        // assigned in onCreate.
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = display.getWidth(); // 宽度设置为屏幕宽度
        dialog.getWindow().setAttributes(p);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public void finish() {
        super.finish();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_customright:
                ShareContent shareContent = new ShareContent();
                shareContent.setTitle("欧巴相册");
                shareContent.setImageUrl(album.getFileUrl());
                showShare(shareContent);
                break;
            case R.id.btn_customlove:
                addLove();
                break;
            case R.id.btn_custommore:
                showMoreDialog();
                break;
            case R.id.btn_custombutton:
                // JavaScript is disabled on the page before the activity finishes.
                if(webView!=null)webView.getSettings().setJavaScriptEnabled(false);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_customwebview);
        initFromIntent();
        // showMoreDialog uses display to make the dialog as wide as the screen.
        windowManager = getWindowManager();
        display = windowManager.getDefaultDisplay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The bridge handler is removed while the WebView still exists; the WebView is then
        // emptied of child views, destroyed and dropped.
        if(jsContact!=null){
            jsContact.removeHandler();
            jsContact=null;
        }
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the WebView together with the activity; webView is null when the Intent carried
        // no album.
        if(webView!=null)webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(webView!=null)webView.onResume();

    }

    @Override
    public void onWifiChanged(int type) {
        this.networkType = type;
    }
    Handler uiHandler = new WebViewHandler(this);

}
