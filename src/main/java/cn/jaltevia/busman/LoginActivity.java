/*
 * Login screen that offers phone and password sign-in, registration, password recovery, and
 * sign-in through QQ, WeChat or Weibo via ShareSDK. A platform button starts authorization, and
 * ShareSDK reports through onComplete, onError and onCancel, which post numbered messages through
 * UIHandler to handleMessage. A successful authorization sends the platform's user data to the
 * server in a signed thirdAccountLogin request. Phone login validates input and then runs
 * LoginRunnable after a delay behind a loading dialog. A shared finished-login flag is reset in
 * onCreate and read in onActivityResult.
 */
package cn.jaltevia.busman;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Selection;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jaltevia.busman.api.FileUtils;
import cn.jaltevia.busman.api.SignatureBuilder;
import cn.jaltevia.busman.api.SignedRequestParams;
import cn.jaltevia.busman.common.AppSettings;
import cn.jaltevia.busman.db.DbConfig;
import cn.jaltevia.busman.views.LoadingDialog;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.mob.tools.utils.UIHandler;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.xutils.common.util.MD5;
import org.xutils.x;

public class LoginActivity extends BaseActivity implements Handler.Callback, PlatformActionListener {

    private static final String TAG = LoginActivity.class.getSimpleName();

    private TextView loginButton;
    private TextView registerButton;
    private EditText phoneEdit;
    private EditText passwordEdit;
    private TextView forgotPasswordButton;

    private ImageView wechatButton;
    private ImageView qqButton;
    private ImageView weiboButton;
    private ImageView thirdButton;

    /**
     * Holds the platform last chosen for each service; each tap fetches it again from ShareSDK.
     */
    Platform qzonePlatform;
    Platform weiboPlatform;
    Platform wechatPlatform;

    /**
     * Filled by validateInput before the delayed login task runs.
     */
    String phone;
    String password;


    private void initViews() {
        registerButton = (TextView) findViewById(R.id.btn_go_register);
        loginButton = (TextView) findViewById(R.id.btn_login);
        phoneEdit = (EditText) findViewById(R.id.edit_login_phone);
        passwordEdit = (EditText) findViewById(R.id.edit_login_password);
        forgotPasswordButton = (TextView) findViewById(R.id.btn_forgot_password);
        qqButton = (ImageView) findViewById(R.id.btn_qq);
        thirdButton = (ImageView) findViewById(R.id.btn_third);
        wechatButton = (ImageView) findViewById(R.id.btn_wechat);
        weiboButton = (ImageView) findViewById(R.id.btn_weibo);

        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        forgotPasswordButton.setOnClickListener(this);

        qqButton.setOnClickListener(this);
        thirdButton.setOnClickListener(this);
        wechatButton.setOnClickListener(this);
        weiboButton.setOnClickListener(this);
    }

    /**
     * Prefills the phone stored in AppSettings and puts the cursor after it; an empty stored value
     * leaves the field blank.
     */
    private void initData() {
        setHint(phoneEdit, "请输入手机号");
        setHint(passwordEdit, "请输入密码");

        String phone = AppSettings.getInstance().getPhone();

        if (!phone.isEmpty()) {
            phoneEdit.setText(phone);
            // 将编辑框的光标定位到文本最后
            Selection.setSelection(phoneEdit.getText(), phoneEdit.getText().length());
        }
    }

    /**
     * Builds the third-party login request from the platform's stored user data; handleMessage
     * calls this for codes 1 and 5.
     */
    private void loginWithPlatform(Platform platform) {
        PlatformDb dbInfo = platform.getDb();

        SignedRequestParams params = SignedRequestParams.getInstance("thirdAccountLogin");
        String platformName = "";
        // Maps ShareSDK platform names to the values sent to the server: Wechat to wechat, QZone
        // to qq and SinaWeibo to weibo; any other name sends an empty platform.
        switch (platform.getName()) {
            case "Wechat":
                platformName = "wechat";
                break;
            case "QZone":
                platformName = "qq";
                break;
            case "SinaWeibo":
                platformName = "weibo";
                break;
            default:
                break;
        }
        params.addParameter("platform", platformName);
        // The platform user id is sent as the token.
        params.addParameter("token", dbInfo.getUserId());
        params.addParameter("nickname", dbInfo.getUserName());
        params.addParameter("sex", dbInfo.getUserGender());
        // The avatar URL is percent-encoded as UTF-8; if encoding throws, the avatar parameter is
        // left out and the request still goes out.
        try {
            params.addParameter("avatar", URLEncoder.encode(dbInfo.getUserIcon(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The sign is derived from the parameters already present, MD5-hashed and added last, so
        // it does not cover itself; the JSON body follows so that it includes the sign.
        String sign = SignatureBuilder.buildSignature(params.getQueryStringParams());
        sign = MD5.md5(sign);
        params.addParameter("sign", sign);
        params.setAsJsonContent(true);
        params.setBodyContent(params.toJSONString());

        Log.i(SignedRequestParams.TAG, params.toJSONString());

        // The callback receives the platform data as well as the server reply.
        org.xutils.x.http().post(params, new ThirdLoginCallback(this, dbInfo));
    }


    /**
     * Checks only that both trimmed fields are non-empty, reporting the phone first; the phone's
     * format is not checked here.
     */
    private boolean validateInput() {
        boolean result = false;

        phone = phoneEdit.getText().toString().trim();
        password = passwordEdit.getText().toString().trim();

        if (phone.isEmpty()) {
            phoneEdit.setError(getString(R.string.error_account_empty));
        } else if (password.isEmpty()) {
            passwordEdit.setError(getString(R.string.error_password_empty));
        } else {
            result = true;
        }

        return result;
    }

    /**
     * Shows a loading dialog, then runs LoginRunnable with it after POST_DELAY ms on a Handler of
     * the calling thread, which is the main thread because this is reached from onClick.
     */
    private void showProgress() {
        final LoadingDialog dialog = LoadingDialog.showLoading(this, getString(R.string.progress_binding), false);
        new Handler().postDelayed(new LoginRunnable(this, dialog), POST_DELAY);
    }

    /**
     * 发起第三方平台授权
     */
    public void authorizePlatform(Platform platform) {
        // Makes this activity receive the outcome through onComplete, onError or onCancel.
        platform.setPlatformActionListener(this);
        platform.SSOSetting(false);
        // Starts authorization with a null argument; the result arrives only through the listener
        // set above.
        platform.showUser(null);

        Log.i(TAG, "开始第一次授权");
    }

    @Override
    public boolean handleMessage(Message message) {
        // Handles the numbered messages. Codes 5 and 1 call loginWithPlatform with the Platform in
        // obj, 3 and 4 only show a toast, and 2 shows a toast built from the binding string with
        // obj as its argument.
        switch (message.what) {
            case 1: {
                Toast.makeText(this, "用户信息已存在，正在跳转登录操作…", Toast.LENGTH_SHORT).show();
                Platform platform = (Platform) message.obj;
                loginWithPlatform(platform);
            }
            break;
            case 2: {
                Toast.makeText(this, getString(R.string.progress_binding, message.obj), Toast.LENGTH_SHORT).show();
            }
            break;
            case 3: {
                Toast.makeText(this, "授权操作已取消", Toast.LENGTH_SHORT).show();
            }
            break;
            case 4: {
                Throwable t = (Throwable) message.obj;
                Toast.makeText(this, "授权操作出错:", Toast.LENGTH_SHORT).show();
            }
            break;
            case 5: {
                Toast.makeText(this, "授权成功，正在跳转登录操作…", Toast.LENGTH_SHORT).show();
                Platform platform = (Platform) message.obj;
                loginWithPlatform(platform);
            }
            break;

        }
        // Returns false after every case, so the message is reported to the handler as not
        // consumed.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 9999 is the request code used when opening registration; if the finished-login flag is
        // set when that screen returns, login closes too.
        if (requestCode == 9999) {

            if (AppSettings.getInstance().isFinishedLoginActivity()) {
                finish();
            }
        }
    }

    @Override
    public void onCancel(Platform platform, int action) {
        // Posts code 3 through UIHandler so that handleMessage shows the cancel toast.
        UIHandler.sendEmptyMessage(3, this);
        if (platform != null) {
            Log.i(TAG, platform.getName() + action);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                if (validateInput()) {
                    showProgress();
                }
                break;
            // Registration is started for a result with request code 9999, which onActivityResult
            // checks.
            case R.id.btn_go_register: {
                Intent intent = new Intent(this, RegisterActivity.class);
                startActivityForResult(intent, 9999);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
            break;
            case R.id.btn_forgot_password: {
                // 跳转到找回密码页面
                Intent intent = new Intent(this, FindPasswordActivity.class);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
            break;
            case R.id.btn_qq: {
                qzonePlatform = ShareSDK.getPlatform(this, QZone.NAME);
                authorizePlatform(qzonePlatform);
            }
            break;
            case R.id.btn_wechat: {
                wechatPlatform = ShareSDK.getPlatform(this, Wechat.NAME);
                authorizePlatform(wechatPlatform);
            }
            break;
            case R.id.btn_weibo: {
                weiboPlatform = ShareSDK.getPlatform(this, SinaWeibo.NAME);
                authorizePlatform(weiboPlatform);
            }
            break;

            default:
                break;
        }
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        // Success is posted as code 5, with the action in arg1 and the platform in obj, which
        // handleMessage casts back to Platform.
        Message message = new Message();
        message.what = 5;
        message.arg1 = action;
        message.obj = platform;
        UIHandler.sendMessage(message, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Resets the flag so a value left from an earlier visit does not close this screen on the
        // next registration result.
        AppSettings.getInstance().setFinishedLoginActivity(false);

        initViews();
        initData();

        String sdCardPath = Environment.getExternalStorageDirectory().getPath();
        // the open database goes with its folder: the next x.getDb opens the new file
        try {
            x.getDb(DbConfig.getDaoConfig()).close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Deletes the BUSMAN_OBA folder under external storage, with all its contents, each time
        // this screen is created.
        FileUtils.deleteRecursively(new File(sdCardPath + "/BUSMAN_OBA/"));
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        // Errors are posted as code 4 with the Throwable in obj.
        Message message = new Message();
        message.what = 4;
        message.arg1 = action;
        message.obj = throwable;
        UIHandler.sendMessage(message, this);
    }


}
