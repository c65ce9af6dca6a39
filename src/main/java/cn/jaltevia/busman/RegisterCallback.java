/*
 * Handles the registration reply. An errCode of 0 saves the lowercased openid and the phone, opens
 * RegisterUserInfoActivity with phone and password extras, and finishes this page. Other codes
 * toast a failure, and transport errors toast a timeout or generic message. onFinished dismisses
 * the loading dialog on every outcome.
 */
package cn.jaltevia.busman;

import android.content.Intent;
import android.util.Log;

import cn.jaltevia.busman.api.SignedRequestParams;
import cn.jaltevia.busman.common.AppSettings;
import cn.jaltevia.busman.views.LoadingDialog;

import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 注册结果：成功后保存 openid 和手机号，进入完善资料页面。
 */
class RegisterCallback implements Callback.CommonCallback<JSONObject> {
    final RegisterActivity activity;
    private final LoadingDialog dialog;

    RegisterCallback(RegisterActivity activity, LoadingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(JSONObject result) {
        try {
            Log.i(SignedRequestParams.TAG, "register-" + result.toString());
            if (result.getInt("errCode") == 0) {
                // getString runs before setOpenId, so a reply without openid throws before
                // anything is stored. The JSONException is only printed, leaving the user on this
                // page with no toast.
                AppSettings.getInstance().setOpenId(result.getString("openid").toLowerCase());
                AppSettings.getInstance().setPhone(activity.phoneNumber);
                Intent intent = new Intent(activity, RegisterUserInfoActivity.class);
                intent.putExtra("phone", activity.phoneNumber);
                intent.putExtra("password", activity.password);
                activity.startActivity(intent);
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                // Finishing after startActivity takes the register page off the back stack, so
                // Back from the profile page does not return here.
                activity.finish();
            } else {
                activity.toast(activity.getString(R.string.register_failed));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e, boolean isOnCallback) {
        if (e instanceof SocketTimeoutException) {
            // Only a SocketTimeoutException gets the remote-fetch text; other throwables get
            // request-failed.
            activity.toast(activity.getString(R.string.remote_fetch_failed));
        } else {
            activity.toast(activity.getString(R.string.request_failed));
        }
    }

    @Override
    public void onCancelled(Callback.CancelledException e) {
    }

    @Override
    public void onFinished() {
        activity.dismisDialog(dialog);
    }
}
