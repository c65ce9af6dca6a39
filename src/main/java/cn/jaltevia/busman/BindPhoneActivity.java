/*
 * Lets a user who arrived with a third-party account id bind a phone number. It first requests an
 * SMS code, and then either sends that code for checking or takes a password and starts a delayed
 * task behind a loading dialog. The submit button's tag picks which of the two steps runs.
 * validateInput and requestSmsCode store the trimmed phone and code in fields that
 * submitVerifyCode later sends, so verification must follow a successful validateInput. Server
 * replies go to separate callback objects that receive this activity.
 */
package cn.jaltevia.busman;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaltevia.busman.api.SignatureBuilder;
import cn.jaltevia.busman.api.SignedRequestParams;
import cn.jaltevia.busman.views.LoadingDialog;

import org.xutils.common.util.MD5;

public class BindPhoneActivity extends BaseActivity {

    Handler handler = new BindPhoneHandler(this);

    TextView submitButton;
    private EditText phoneEdit;
    private EditText codeEdit;
    TextView sendCodeButton;
    TextView countdownText;

    SmsCountdownTimer countDownTimer;

    String phone;
    private String code;

    EditText passwordEdit;

    String openId;

    LinearLayout progressLayout;
    View footerView;
    private String password;


    private void initViews() {
        setCommonTitle(getString(R.string.title_bind_phone));
        setBackVisible(View.VISIBLE);

        submitButton = (TextView) findViewById(R.id.btn_register);
        phoneEdit = (EditText) findViewById(R.id.edit_phone);
        codeEdit = (EditText) findViewById(R.id.edit_sms_code);
        sendCodeButton = (TextView) findViewById(R.id.btn_send_sms);
        countdownText = (TextView) findViewById(R.id.text_countdown);
        footerView = findViewById(R.id.footer_view);
        progressLayout = (LinearLayout) findViewById(R.id.progress_layout);

        passwordEdit = (EditText) findViewById(R.id.edit_password);

        submitButton.setText(getString(R.string.btn_hint_complete_registration));

        setHint(phoneEdit, getString(R.string.hint_phone));
        setHint(codeEdit, "请输入验证码");

        sendCodeButton.setClickable(true);
        countdownText.setVisibility(View.GONE);
        submitButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);


        // Reads the third-party account id passed by the caller; getStringExtra gives null when
        // the extra is absent.
        openId = getIntent().getStringExtra("openId");
    }

    /**
     * Checks in order for an empty phone, a phone that is not a mobile number, and an empty code,
     * and flags only the first failing field. Returns true only when all three checks pass, and
     * keeps both trimmed values in fields for submitVerifyCode.
     */
    private boolean validateInput() {
        boolean result = false;

        phone = phoneEdit.getText().toString().trim();
        code = codeEdit.getText().toString().trim();

        if (phone.isEmpty()) {
            phoneEdit.setError(getString(R.string.error_phone_empty));
        } else if (!isMobile(phone)) {
            phoneEdit.setError(getString(R.string.error_phone_invalid));
        } else if (code.isEmpty()) {
            codeEdit.setError(getString(R.string.error_sms_code_empty));
        } else {
            result = true;
        }

        return result;
    }

    private void requestSmsCode() {

        phone = phoneEdit.getText().toString().trim();
        code = codeEdit.getText().toString().trim();

        if (phone.isEmpty()) {
            phoneEdit.setError(getString(R.string.error_phone_empty));
            return;
        }

        if (!isMobile(phone)) {
            phoneEdit.setError(getString(R.string.error_phone_invalid));
            return;
        }

        // The send button is made unclickable and a 60s label is shown before the request goes
        // out, so repeated taps do not start a second countdown; the timer starts whether or not
        // the request later succeeds.
        sendCodeButton.setClickable(false);
        countdownText.setText("60s");
        countdownText.setVisibility(View.VISIBLE);

        // 60 000 ms in total with a 1 000 ms interval gives about 60 ticks, counting down from the
        // 60s label set above.
        countDownTimer = new SmsCountdownTimer(this, 60 * 1000, 1000);
        countDownTimer.start();

        SignedRequestParams params = SignedRequestParams.getInstance("sendSmsMsg");
        params.addParameter("type", "thirdAccountBind");
        params.addParameter("phone", phone);
        // The signature is computed over the parameters before "sign" itself is added, then
        // MD5-hashed; the JSON body is built afterwards so that it carries the sign.
        String sign = SignatureBuilder.buildSignature(params.getQueryStringParams());
        sign = MD5.md5(sign);
        params.addParameter("sign", sign);
        params.setAsJsonContent(true);
        params.setBodyContent(params.toJSONString());

        Log.i(SignedRequestParams.TAG, params.toJSONString());

        org.xutils.x.http().post(params, new BindPhoneSendSmsCallback(this));
    }

    /**
     * 验证短信验证码是否正确
     */
    private void submitVerifyCode() {
        // Sends the phone and code fields set by validateInput, with the same type value as the
        // SMS request.
        SignedRequestParams params = SignedRequestParams.getInstance("verifySmsCode");
        params.addParameter("code", code);
        params.addParameter("type", "thirdAccountBind");
        params.addParameter("phone", phone);
        String sign = SignatureBuilder.buildSignature(params.getQueryStringParams());
        sign = MD5.md5(sign);
        params.addParameter("sign", sign);
        params.setAsJsonContent(true);
        params.setBodyContent(params.toJSONString());

        Log.i(SignedRequestParams.TAG, params.toJSONString());

        org.xutils.x.http().post(params, new BindPhoneVerifySmsCallback(this));
    }

    /**
     * Shows a loading dialog and, after POST_DELAY ms, runs BindPhoneTask with that dialog on a
     * Handler of the calling thread; this is reached from onClick, so that thread is the main one.
     */
    final void showProgress() {
        final LoadingDialog dialog = LoadingDialog.showLoading(this, getString(R.string.progress_binding), false);
        new Handler().postDelayed(new BindPhoneTask(this, dialog), POST_DELAY);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_register:
                // The tag chooses the step: "bind" validates the inputs and verifies the SMS code,
                // and any other tag runs the password step.
                if (submitButton.getTag().equals("bind")) {
                    if (validateInput()) {
                        submitVerifyCode();
                    }
                } else {
                    // The password is not trimmed, so spaces count toward its length.
                    password = passwordEdit.getText().toString();

                    if (password.isEmpty()) {
                        passwordEdit.setError(getString(R.string.error_password_empty));
                        return;
                    }

                    // Accepts 6 to 16 characters inclusive: 5 fails, 6 and 16 pass, and 17 fails.
                    if (password.length() < 6 || password.length() > 16) {
                        passwordEdit.setError(getString(R.string.error_password_length));
                    } else {
                        showProgress();
                    }
                }
                break;

            case R.id.btn_send_sms:
                requestSmsCode();
                break;

            default:
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);

        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not keep ticking after the activity is destroyed; the
        // field is null if no code was ever requested.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
