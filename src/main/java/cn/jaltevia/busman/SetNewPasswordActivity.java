/*
 * Lets a user choose a new password for the phone number passed in the intent. A tap on submit
 * runs validateInput, which stores the trimmed entries in fields. Only if it passes does
 * submitResetPassword sign those fields into a JSON request and post it, handing a loading dialog
 * to SetPasswordCallback.
 */
package cn.jaltevia.busman;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.jaltevia.busman.api.SignatureBuilder;
import cn.jaltevia.busman.api.SignedRequestParams;
import cn.jaltevia.busman.views.LoadingDialog;

import org.xutils.common.util.MD5;
import org.xutils.x;

public class SetNewPasswordActivity extends BaseActivity {
    private static final String TAG = SetNewPasswordActivity.class.getSimpleName();
    private EditText newPasswordEdit;
    private EditText confirmPasswordEdit;
    private TextView submitButton;

    private String newPassword;
    private String confirmPassword;
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_new_password);
        // Read once here; submitResetPassword sends it as the phone parameter.
        phone = getIntent().getStringExtra("phone");
        initViews();
    }

    private void initViews() {
        setCommonTitle(getString(R.string.set_new_password_title));
        setBackVisible(View.GONE);
        newPasswordEdit = (EditText) findViewById(R.id.password_new);
        confirmPasswordEdit = (EditText) findViewById(R.id.password_confirm);
        submitButton = (TextView) findViewById(R.id.submit);
        setHint(newPasswordEdit, getString(R.string.pwd_edit_hint));
        setHint(confirmPasswordEdit, getString(R.string.pwd_confirm_hint));
        submitButton.setOnClickListener(this);
    }

    /**
     * Checks the fields in order and flags only the first failure. For example, "abc12" has 5
     * characters, fails the 6 to 16 length rule, and the confirm field is not checked. Trimming
     * comes first, so " abc123 " counts as 6 characters and passes.
     */
    private boolean validateInput() {
        boolean result = false;
        newPassword = newPasswordEdit.getText().toString().trim();
        confirmPassword = confirmPasswordEdit.getText().toString().trim();

        if (newPassword.isEmpty()) {
            newPasswordEdit.setError(getString(R.string.error_field_required));
        } else if (newPassword.length() < 6 || newPassword.length() > 16) {
            newPasswordEdit.setError(getString(R.string.error_invalid_password));
        } else if (confirmPassword.isEmpty()) {
            confirmPasswordEdit.setError(getString(R.string.error_field_required));
        } else if (!confirmPassword.equals(newPassword)) {
            confirmPasswordEdit.setError(getString(R.string.error_invalid_confirm_password));
        } else {
            result = true;
        }
        return result;
    }

    private void submitResetPassword() {

        LoadingDialog dialog = LoadingDialog.showLoading(this, getString(R.string.submiting_notice), false);

        SignedRequestParams requestParams = SignedRequestParams.getInstance("resetPassword");
        requestParams.addParameter("newPassword", newPassword);
        requestParams.addParameter("phone", phone);

        // The signature covers the parameters added so far; sign is added afterwards as its MD5,
        // so it is not part of its own input.
        String sign = SignatureBuilder.buildSignature(requestParams.getQueryStringParams());
        requestParams.addParameter("sign", MD5.md5(sign));
        requestParams.setAsJsonContent(true);
        // The body is serialized after sign is added, so the JSON carries it too.
        requestParams.setBodyContent(requestParams.toJSONString());
        x.http().post(requestParams,new SetPasswordCallback(this, dialog));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.submit:
                if (validateInput()) {
                    submitResetPassword();
                }
                break;
        }
    }
}
