/*
 * Builds a signed bind-phone request from the activity's phone, openId and password fields and
 * posts it, with BindPhoneCallback handling the reply and closing the dialog.
 */
package cn.jaltevia.busman;

import android.util.Log;

import cn.jaltevia.busman.api.SignatureBuilder;
import cn.jaltevia.busman.api.SignedRequestParams;
import cn.jaltevia.busman.views.LoadingDialog;

import org.xutils.common.util.MD5;
import org.xutils.x;

class BindPhoneTask implements Runnable{
    private final LoadingDialog dialog;
    final BindPhoneActivity activity;

    BindPhoneTask(BindPhoneActivity activity, LoadingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // When the password field is empty, phone must have at least 8 characters, or the
        // substring below throws StringIndexOutOfBoundsException.
        SignedRequestParams params = SignedRequestParams.getInstance("bindPhone");
        // the password typed, else the last 8 digits of the phone number
        params.addParameter("password", activity.passwordEdit.length() > 0 ? activity.passwordEdit.getText().toString() : activity.phone.substring(activity.phone.length() - 8, activity.phone.length()));
        params.addParameter("phone", activity.phone);
        params.addParameter("openid", activity.openId);
        // The sign is added after the other parameters, so it covers them but not itself. Its
        // value is the MD5 of SignatureBuilder's output over the query-string parameters.
        params.addParameter("sign", MD5.md5(SignatureBuilder.buildSignature(params.getQueryStringParams())));
        params.setAsJsonContent(true);
        // The body is serialised after the sign is added, so the JSON carries every parameter,
        // sign included.
        params.setBodyContent(params.toJSONString());
        Log.i(SignedRequestParams.TAG, "bindPhone request");
        x.http().post(params, new BindPhoneCallback(this, dialog));
    }
}
