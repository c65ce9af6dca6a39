/*
 * Lets a user change their password: the three fields are checked locally, then the old and new
 * values are posted as a signed JSON request. A click on the submit view runs validateInput, which
 * copies the trimmed text into the fields that submitUpdate then reads, so the two must run in
 * that order. The forgot-password link replaces this screen with the reset screen.
 */
package cn.jaltevia.busman.me;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.jaltevia.busman.BaseActivity;
import cn.jaltevia.busman.FindPasswordActivity;
import cn.jaltevia.busman.R;
import cn.jaltevia.busman.api.SignatureBuilder;
import cn.jaltevia.busman.api.SignedRequestParams;
import cn.jaltevia.busman.views.LoadingDialog;

import org.xutils.common.util.MD5;
import org.xutils.x;

public class UpdatePasswordActivity extends BaseActivity {
    private static final String TAG = UpdatePasswordActivity.class.getSimpleName();
    private EditText oldPasswordEdit;
    private EditText newPasswordEdit;
    private EditText confirmPasswordEdit;
    TextView submitView;
    private TextView forgotPasswordView;

    private String oldPassword;
    private String newPassword;
    private String confirmPassword;

    private void initViews() {
        setCommonTitle(getString(R.string.title_update_password));
        setBackVisible(View.VISIBLE);

        oldPasswordEdit = (EditText) findViewById(R.id.update_pwd_old);
        newPasswordEdit = (EditText) findViewById(R.id.update_pwd_new);
        confirmPasswordEdit = (EditText) findViewById(R.id.update_pwd_new_confirm);
        submitView = (TextView) findViewById(R.id.common_submit);
        forgotPasswordView = (TextView) findViewById(R.id.pwd_forget);

        // The new and confirm hints reuse error strings, so the expected format is visible before
        // any error appears.
        setHint(oldPasswordEdit, "初始密码为手机号后8位");
        setHint(newPasswordEdit, getString(R.string.new_format_error));
        setHint(confirmPasswordEdit, getString(R.string.password_confirm_error));

        submitView.setOnClickListener(this);
        forgotPasswordView.setOnClickListener(this);
    }

    /**
     * Checks run in field order and stop at the first failure, so only one field gets an error per
     * attempt; for example an old password of 5 characters flags the old field even when both new
     * fields are empty.
     */
    private boolean validateInput() {
        boolean valid = false;
        oldPassword = oldPasswordEdit.getText().toString().trim();
        newPassword = newPasswordEdit.getText().toString().trim();
        confirmPassword = confirmPasswordEdit.getText().toString().trim();

        if (oldPassword.isEmpty()) {
            oldPasswordEdit.setError(getString(R.string.input_cannot_empty));
        } else if (oldPassword.length() < 6 || oldPassword.length() > 16) {
            oldPasswordEdit.setError(getString(R.string.old_password_error));
        } else if (newPassword.isEmpty()) {
            newPasswordEdit.setError(getString(R.string.input_cannot_empty));
        } else if (newPassword.length() < 6 || newPassword.length() > 16) {
            newPasswordEdit.setError(getString(R.string.new_format_error));
        } else if (confirmPassword.isEmpty()) {
            confirmPasswordEdit.setError(getString(R.string.input_cannot_empty));
        } else if (!confirmPassword.equals(newPassword)) {
            confirmPasswordEdit.setError(getString(R.string.password_not_match));
        } else {
            valid = true;
        }
        return valid;
    }

    private void submitUpdate() {
        // The dialog is handed to the callback together with this activity.
        LoadingDialog loadingDialog = LoadingDialog.showLoading(this, getString(R.string.data_submiting), false);
        SignedRequestParams params = SignedRequestParams.getInstance("updatePassword");
        params.addParameter("newPassword", newPassword);
        params.addParameter("password", oldPassword);
        params.addParameter("openid", openId);
        // The signature covers only the query parameters added so far, so sign is added afterwards
        // and is not part of its own input; the posted value is the MD5 of that string.
        String signature = SignatureBuilder.buildSignature(params.getQueryStringParams());
        params.addParameter("sign", MD5.md5(signature));

        params.setAsJsonContent(true);
        // The body is the JSON form of the parameters, including sign.
        params.setBodyContent(params.toJSONString());
        x.http().post(params, new UpdatePasswordCallback(this, loadingDialog));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password);
        initViews();
    }

    Handler handler = new CountdownHandler(this);
    int secondsLeft = 3;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.pwd_forget:
                Intent i = new Intent(this, FindPasswordActivity.class);
                startActivity(i);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                // Finishing removes this screen, so going back from the reset screen skips it.
                finish();
                break;
            case R.id.common_submit:
                if (validateInput()) {
                    submitUpdate();
                }
                break;
        }
    }
}
