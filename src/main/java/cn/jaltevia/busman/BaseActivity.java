/*
 * Base for the app's activities: it reads openId, starts and stops the sharing SDK, and provides
 * shared helpers for signed server requests, chat login and rooms, title-bar setup, sharing and
 * image preview. Each request helper adds its parameters, then appends an MD5 sign over them. Most
 * helpers also set the JSON of all parameters as the body before posting through xUtils with a
 * callback that gets this activity. isLan (SDK mode 1) is what subclasses and showShare use to
 * choose local behaviour. onResume and onPause pass this activity or null to WifiReceiver and
 * report to AnalyticsAgent, while onClick and onWifiChanged are empty hooks for subclasses.
 */
package cn.jaltevia.busman;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jaltevia.busman.api.SignatureBuilder;
import cn.jaltevia.busman.api.SignedRequestParams;
import cn.jaltevia.busman.common.AppSettings;
import cn.jaltevia.busman.common.StoragePaths;
import cn.jaltevia.busman.db.UserInfoDao;
import cn.jaltevia.busman.hx.ChatHelper;
import cn.jaltevia.busman.multiImageSelector.PhotoPreviewActivity;
import cn.jaltevia.busman.share.ShareContent;
import cn.jaltevia.busman.share.ShareHelper;
import cn.jaltevia.busman.views.LoadingDialog;
import cn.sharesdk.framework.ShareSDK;

import com.analytics.agent.AnalyticsAgent;
import com.hyphenate.chat.EMClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xutils.common.util.MD5;
import org.xutils.x;

public class BaseActivity extends Activity implements View.OnClickListener, WifiChangeListener {
    /**
     * Read once in onCreate from AppSettings; a value stored later is not seen until the activity
     * is created again.
     */
    public String openId;
    protected final int RESULT_FINIFHED_CODE = 9999;
    protected final int POST_DELAY = 1000;
    /**
     * gc and formatter are created in onCreate; the formatter prints month-day hour:minute.
     */
    public GregorianCalendar gc;
    public SimpleDateFormat formatter;

    /**
     * Remote getUserProfile request; it uses the key openid, while the local getUserInfo request
     * below uses openId.
     */
    final void getRemoteUserProfile(final String openId) {
        SignedRequestParams params = SignedRequestParams.getInstance("getUserProfile");
        params.addParameter("openid", openId);
        params.addParameter("sign", MD5.md5(SignatureBuilder.buildSignature(params.getQueryStringParams())));
        params.setAsJsonContent(true);
        params.setBodyContent(params.toJSONString());
        Log.i(SignedRequestParams.TAG, params.toJSONString());
        x.http().post(params, new UserInfoCallback(BaseActivity.this, openId));
    }

    final void getUserProfile(final String openId) {
        // An empty openId sends no request.
        if (openId.isEmpty())
            return;
        SignedRequestParams params = SignedRequestParams.getLocalInstance("getUserInfo");
        params.addParameter("openId", openId);
        params.addParameter("sign", MD5.md5(SignatureBuilder.buildSignature(params.getQueryStringParams())));
        params.setAsJsonContent(true);
        params.setBodyContent(params.toJSONString());
        Log.i(SignedRequestParams.TAG, params.toJSONString());
        x.http().post(params, new ProfileDataCallback(BaseActivity.this, openId));
    }

    /**
     * Only the sign parameter is sent and no JSON body is set; the log line still prints the
     * parameters as JSON.
     */
    public void connectIntent() {
        SignedRequestParams params = SignedRequestParams.getLocalInstance("setUserInternet");
        params.addParameter("sign", MD5.md5(SignatureBuilder.buildSignature(params.getQueryStringParams())));
        Log.i(SignedRequestParams.TAG, params.toJSONString());
        x.http().post(params, new UserInternetCallback(BaseActivity.this));
    }

    /**
     * Dismisses only a non-null dialog that is showing; a null or hidden dialog is left as it is.
     */
    public void dismisDialog(LoadingDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void exitChatRoom() {
        // Leaves the room whose id is stored in AppSettings, then blanks the stored id so a later
        // join does not reuse it.
        String chatRoomId = AppSettings.getInstance().getChatroomId();
        EMClient.getInstance().chatroomManager().leaveChatRoom(chatRoomId);
        AppSettings.getInstance().setChatroomId("");
        Log.d("HX", "退出聊天室！");
    }

    public void exitHX() {
        // Logs out of the chat client, then clears the locally stored user info.
        EMClient.getInstance().logout(true);
        UserInfoDao.clear();
        Log.d("HX", "退出环信！");
    }

    public void getExperience(String action, int itemId) {
        SignedRequestParams params = SignedRequestParams.getInstance("getExperienceByAction");
        params.addParameter("openid", openId);
        params.addParameter("action", action);
        // The open_app action is signed without itemId; every other action includes it.
        if (!action.equals("open_app")) {
            params.addParameter("itemId", itemId);
        }
        params.addParameter("sign", MD5.md5(SignatureBuilder.buildSignature(params.getQueryStringParams())));
        params.setAsJsonContent(true);
        params.setBodyContent(params.toJSONString());
        Log.i(SignedRequestParams.TAG, params.toJSONString());
        x.http().post(params, new ExperienceCallback(BaseActivity.this));
    }

    /**
     * Local machine-info request, posted with only the sign parameter and no JSON body.
     */
    public void getMechineInfo() {
        SignedRequestParams params = SignedRequestParams.getLocalInstance("getMachineInfo");
        params.addParameter("sign", MD5.md5(SignatureBuilder.buildSignature(params.getQueryStringParams())));
        Log.i(SignedRequestParams.TAG, params.toJSONString());
        x.http().post(params, new BaseMachineInfoCallback(BaseActivity.this));
    }

    public void imagesPreView(String url) {
        ArrayList<String> images = new ArrayList<String>();
        images.add(url);
        Bundle bundle = new Bundle();
        bundle.putSerializable("photos", images);
        bundle.putBoolean("isCamera", false);
        bundle.putBoolean("isWebView", true);
        Intent picShowPreviewIntent = new Intent(BaseActivity.this, PhotoPreviewActivity.class);
        picShowPreviewIntent.putExtras(bundle);
        picShowPreviewIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(picShowPreviewIntent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public boolean isLan() {
        // True only when the SDK mode is 1.
        return (MyApplication.getSdkMode() == 1);
    }

    protected boolean isMobile(String mobiles) {
        // Accepts exactly 11 digits starting with 1: a 1 followed by ten digits matches, while ten
        // digits in total or a leading 2 do not.
        Pattern p = Pattern.compile("^[1][0-9]{10}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    public void joinChatRoom() {
        String chatRoomId = AppSettings.getInstance().getChatroomId();
        EMClient.getInstance().chatroomManager().joinChatRoom(chatRoomId, new ChatRoomJoinCallback(BaseActivity.this));
    }

    public void loginHX(final String userName, final String password) {
        // If already logged in, login is skipped and the room is joined directly; otherwise the
        // login callback receives the credentials.
        if (ChatHelper.getInstance().isLoggedIn()) {
            Log.d("HX", "已登录到环信聊天服务器！");
            joinChatRoom();
        } else {
            EMClient.getInstance().login(userName, password, new ChatLoginCallback(BaseActivity.this, userName, password));
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.openId = AppSettings.getInstance().getOpenId();
        // Paired with stopSDK in onDestroy for the lifetime of the activity.
        ShareSDK.initSDK(this);
        gc = new GregorianCalendar();
        formatter = new SimpleDateFormat("MM-dd HH:mm");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ShareSDK.stopSDK(this);
    }

    @Override
    protected void onPause() {
        AnalyticsAgent.onPause(BaseActivity.this);
        // Pairs with setListener(this) in onResume, so this activity is the listener passed to
        // WifiReceiver only between resume and pause.
        new WifiReceiver().setListener(null);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        new WifiReceiver().setListener(this);
        AnalyticsAgent.onResume(BaseActivity.this);
    }

    @Override
    public void onWifiChanged(int type) {

    }

    public void registerHX(String userName, String password) {
        // An empty user name or password sends nothing; otherwise CreateAccountRunnable runs on a
        // new thread instead of the calling one.
        if (userName.isEmpty() || password.isEmpty())
            return;
        new Thread(new CreateAccountRunnable(BaseActivity.this, userName, password)).start();
    }

    protected void setBackVisible(int visibility) {
        ImageView setting = (ImageView) findViewById(R.id.btn_custombutton);
        setting.setVisibility(visibility);
        // The back button is wired to FinishClickListener rather than to this activity's onClick.
        setting.setOnClickListener(new FinishClickListener(this));
    }

    protected void setCommonTitle(String title) {
        ((TextView) findViewById(R.id.lb_generaltitle)).setText(title);
    }

    /**
     * Sets a hint that carries a 15 dip size span over its whole text, so the hint's size is set
     * apart from the field's typed text.
     */
    protected void setHint(EditText input, String str) {

        // 新建一个可以添加属性的文本对象
        SpannableString ss = new SpannableString(str);

        // 新建一个属性对象,设置文字的大小
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(15, true);
        // 附加属性到文本
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置hint
        input.setHint(new SpannedString(ss));
    }

    /**
     * Shows the right-hand image and routes its clicks to this activity's onClick, where
     * subclasses handle them.
     */
    protected void setImageRight(int visibility) {
        ImageView imageRightView = (ImageView) findViewById(R.id.img_generalright);
        imageRightView.setVisibility(visibility);
        imageRightView.setOnClickListener(this);

    }

    protected void setQueryStyle(SearchView msSearchView) {
        // Finds the SearchView's internal views by resource name; getIdentifier returns 0 when no
        // such id exists, and the null checks then skip the styling.
        int id = msSearchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView textView = (TextView) msSearchView.findViewById(id);
        if (textView != null) {
            textView.setTextSize(15);
        }

        id = msSearchView.getContext().getResources().getIdentifier("android:id/search_plate", null, null);
        View searchPlate = msSearchView.findViewById(id);
        if (searchPlate != null) {
            searchPlate.setPadding(-5, -10, -5, -5);
        }
    }

    /**
     * Shows the right-hand title text and routes its clicks to this activity's onClick.
     */
    protected void setTitleRight(String title) {
        TextView titleRightView = (TextView) findViewById(R.id.lb_generalright);
        titleRightView.setText(title);
        titleRightView.setVisibility(View.VISIBLE);
        titleRightView.setOnClickListener(this);
    }

    public void showShare(ShareContent shareContent) {
        ShareHelper sh = new ShareHelper();
        sh.init();
        sh.setTitle("部族欧巴分享");
        sh.setTitleUrl("http://api.app.example/static/app/html/download.html");
        sh.setText(shareContent.getTitle());
        // In LAN mode a local share image under the SD card path is set in addition to the image
        // URL.
        if (isLan()) {
            sh.setImagePath(StoragePaths.sdcardPath + "/BUSMAN_OBA/share/.nomedia/cacheImg/" + "share.png");
        }
        sh.setUrl("http://api.app.example/static/app/html/download.html");
        sh.setImageUrl(shareContent.getImageUrl());
        sh.setSite("部族欧巴");
        sh.setSiteUrl("http://api.app.example/static/app/html/download.html");
        sh.setComment(shareContent.getComment());
        sh.setShareParamsListener(new ShareParamsListener(this, shareContent));
        sh.show(this);
    }

    public void toast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    Handler handler = new BaseHandler(BaseActivity.this);
}
