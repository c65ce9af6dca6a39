/*
 * Drives registration by phone number. The user requests an SMS code, the code is checked with the
 * server, and then a register request is sent with the password. Each request follows the same
 * pattern: build SignedRequestParams for a method name, add fields, sign the query parameters with
 * SignatureBuilder and MD5, then post everything as a JSON body through xUtils. Results go to
 * Register*Callback classes that receive this activity. The next button's tag chooses the step:
 * "code" verifies the SMS code, and any other tag validates the whole form and registers.
 * phoneNumber, password, the countdown timer and its label are package-private, so helper classes
 * in this package can reach them.
 */
package cn.jaltevia.busman;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jaltevia.busman.common.DeviceInfo;
import cn.jaltevia.busman.api.SignatureBuilder;
import cn.jaltevia.busman.api.SignedRequestParams;
import cn.jaltevia.busman.views.LoadingDialog;

import org.xutils.common.util.KeyValue;
import org.xutils.common.util.MD5;
import org.xutils.x;

import java.util.List;

public class RegisterActivity extends BaseActivity {

    private static final String TAG = RegisterActivity.class.getSimpleName();

    EditText phoneEdit; // 手机号
    private EditText passwordEdit; // 密码
    private EditText confirmEdit; // 确认密码
    private EditText codeEdit;  // 验证码
    TextView sendCodeButton;   // 发送验证按钮
    private TextView nextButton;    // 下一步
    private CheckBox agreeCheckBox; // 同意协议
    TextView countdownText; // 倒计时文字显示
    private TextView termsText; // 服务条款

    private RelativeLayout phoneLayout;
    private RelativeLayout passwordLayout;
    private LinearLayout confirmLayout;

    /**
     * A new timer is created on every successful send request, and onDestroy cancels only the
     * latest one.
     */
    RegisterCountdownTimer countDownTimer;  // 验证码发送后进行倒计时
    String phoneNumber;     // 用户手机号
    String password;        // 用户密码
    private String confirmPassword; // 确认密码
    private String smsCode; // 验证码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initViews();
        setHints();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no code was ever requested. Otherwise this stops the countdown that
        // sendSmsCode started.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * 初始化控件
     */
    private void initViews(){
        setCommonTitle(getString(R.string.register));
        setBackVisible(View.VISIBLE);
        phoneEdit = (EditText) findViewById(R.id.phone_edit);
        passwordEdit = (EditText) findViewById(R.id.password_edit);
        confirmEdit = (EditText) findViewById(R.id.confirm_edit);
        codeEdit = (EditText) findViewById(R.id.sms_code_input);
        sendCodeButton = (TextView) findViewById(R.id.send_code_button);
        nextButton = (TextView) findViewById(R.id.next_button);
        agreeCheckBox = (CheckBox) findViewById(R.id.bottom_layout);
        countdownText = (TextView) findViewById(R.id.countdown_text);
        termsText = (TextView) findViewById(R.id.agreed_terms);
        phoneLayout = (RelativeLayout) findViewById(R.id.phone_layout);
        passwordLayout = (RelativeLayout) findViewById(R.id.password_layout);
        confirmLayout = (LinearLayout) findViewById(R.id.confirm_password_layout);

        // The send button starts clickable and the countdown label hidden. sendSmsCode reverses
        // both once a code is requested.
        sendCodeButton.setClickable(true);
        countdownText.setVisibility(View.GONE);

        sendCodeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

    }

    /**
     * 设置控件提示文字
     */
    private void setHints(){
        setHint(codeEdit, "请输入验证码");
        setHint(phoneEdit, getString(R.string.input_phone));
        setHint(passwordEdit, getString(R.string.input_password));
        setHint(confirmEdit, getString(R.string.input_confirm_password));
    }

    /**
     * 验证表单信息合法性
     * @return true-表单有效，false-表单无效
     */
    private boolean validateForm(){
        // All three inputs are trimmed into fields first, so register() later uses exactly the
        // values checked here. Checks stop at the first failure and mark only that field.
        phoneNumber = phoneEdit.getText().toString().trim();
        password = passwordEdit.getText().toString().trim();
        confirmPassword = confirmEdit.getText().toString().trim();
        if(phoneNumber.isEmpty()){
            phoneEdit.setError(getString(R.string.error_phone_empty));
            return  false;
        }
        if(!isMobile(phoneNumber)){
            phoneEdit.setError(getString(R.string.error_phone_illegal));
            return false;
        }
        if(password.isEmpty()){
            passwordEdit.setError(getString(R.string.error_password_empty));
            return false;
        }
        // Length is measured after trimming: 6 to 16 characters inclusive pass, while 5 or 17
        // fail.
        if(password.length() < 6 || password.length() > 16){
            passwordEdit.setError(getString(R.string.error_password_illegal));
            return false;
        }
        if(confirmPassword.isEmpty()){
            confirmEdit.setError(getString(R.string.error_password_empty));
            return false;
        }
        // An exact, case-sensitive comparison against the trimmed password.
        if(!confirmPassword.equals(password)){
            confirmEdit.setError(getString(R.string.error_confirm_not_match));
            return false;
        }
        // Agreement is the only check reported by toast rather than by a field error.
        if(!agreeCheckBox.isChecked()){
            toast(getString(R.string.warn_must_agree));
            return false;
        }
        return true;
    }

    /**
     * 发送短信验证码，并且验证用户输入参数合法性
     */
    private void sendSmsCode(){
        // Only the phone number is validated here, because the password fields play no part in
        // requesting a code.
        phoneNumber = phoneEdit.getText().toString().trim();
        if(phoneNumber.isEmpty()){
            phoneEdit.setError(getString(R.string.error_phone_empty));
            return;
        }
        if(!isMobile(phoneNumber)){
            phoneEdit.setError(getString(R.string.error_phone_illegal));
            return;
        }
        // Disables the button and shows a "60s" label before posting. The timer is given 60 000 ms
        // in 1000 ms steps, which matches that label.
        sendCodeButton.setClickable(false);
        countdownText.setText("60s");
        countdownText.setVisibility(View.VISIBLE);
        countDownTimer = new RegisterCountdownTimer(this, 60 * 1000, 1000);
        countDownTimer.start();
        SignedRequestParams params = SignedRequestParams.getInstance("sendSmsMsg");
        params.addParameter("type", "register");
        params.addParameter("phone", phoneNumber);
        // The query list is taken and signed before "sign" is added, so the sign value is left out
        // of the signed text.
        List<KeyValue> query = params.getQueryStringParams();
        String signature = SignatureBuilder.buildSignature(query);
        params.addParameter("sign", MD5.md5(signature));

        // The full parameter set, sign included, goes out as the JSON request body.
        params.setAsJsonContent(true);
        params.setBodyContent(params.toJSONString());
        Log.i(SignedRequestParams.TAG, params.toJSONString());
        x.http().post(params, new RegisterSendSmsCallback(RegisterActivity.this));
    }

    private void verifySmsCode(){
        // Uses smsCode and phoneNumber as onClick stored them just before this call. The result
        // goes to RegisterVerifySmsCallback.
        SignedRequestParams params = SignedRequestParams.getInstance("verifySmsCode");
        params.addParameter("code", smsCode);
        params.addParameter("type", "register");
        params.addParameter("phone", phoneNumber);

        List<KeyValue> query = params.getQueryStringParams();
        String signature = SignatureBuilder.buildSignature(query);
        params.addParameter("sign", MD5.md5(signature));

        params.setAsJsonContent(true);
        params.setBodyContent(params.toJSONString());
        Log.i(SignedRequestParams.TAG, params.toJSONString());
        x.http().post(params, new RegisterVerifySmsCallback(RegisterActivity.this));
    }

    final void register(){
        // The loading dialog is handed to RegisterCallback together with this activity.
        final LoadingDialog dlg = LoadingDialog.showLoading(this, getString(R.string.registering), false);
        // 未设置密码时，初始密码取手机号后8位
        if (password == null || password.isEmpty()) {
            password = phoneNumber.substring(phoneNumber.length() - 8, phoneNumber.length());
        }
        SignedRequestParams params = SignedRequestParams.getInstance("register");
        params.addParameter("password", password);
        params.addParameter("phone", phoneNumber);
        // The channel comes from manifest meta-data, and an empty string is sent when the key is
        // absent or the lookup fails.
        params.addParameter("channel", getMetaData("UMENG_CHANNEL"));
        params.addParameter("machineType", DeviceInfo.getMachineType());
        params.addParameter("osVision", DeviceInfo.getOsVersion());

        List<KeyValue> query = params.getQueryStringParams();
        String signature = SignatureBuilder.buildSignature(query);
        params.addParameter("sign", MD5.md5(signature));

        params.setAsJsonContent(true);
        params.setBodyContent(params.toJSONString());
        x.http().post(params, new RegisterCallback(this, dlg));
    }

    /**
     * 获取AndroidManifest.xml中对应key对应的meta-data值
     */
    private String getMetaData(String key){
        // Returns the value's toString, or "" when the key is missing or any exception is thrown,
        // including a null metaData bundle, because every exception is caught.
        try {
            ApplicationInfo appInfo = this.getPackageManager()
                    .getApplicationInfo(this.getPackageName(),
                            PackageManager.GET_META_DATA);

            Object value = appInfo.metaData.get(key);
            if (value != null) {
                return value.toString();
            }
        } catch (Exception e) { }
        return "";
    }

    @Override
    public void onClick(View view){
        super.onClick(view);
        switch (view.getId()){
            case R.id.send_code_button:
                sendSmsCode();
                break;
            case R.id.next_button:
                // The button's tag selects the step. It must be set before the first tap, because
                // a null tag would throw here.
                if(nextButton.getTag().equals("code")){
                    // Phone and code are re-read at tap time, so edits made after the code was
                    // sent are used.
                    phoneNumber = phoneEdit.getText().toString().trim();
                    smsCode = codeEdit.getText().toString().trim();
                    if(phoneNumber.isEmpty()){
                        phoneEdit.setError(getString(R.string.error_phone_empty));
                        return;
                    }
                    if(!isMobile(phoneNumber)){
                        phoneEdit.setError(getString(R.string.error_phone_illegal));
                        return;
                    }
                    if(smsCode.isEmpty()){
                        codeEdit.setError(getString(R.string.error_code));
                        return;
                    }
                    verifySmsCode();
                }else {
                    // Any other tag runs full validation, which also refreshes password and
                    // phoneNumber before register() reads them.
                    if (validateForm()) {
                        register();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Created during construction, before onCreate runs, and bound to this activity.
     */
    Handler handler = new RegisterHandler(this);
}
