/*
 * Logs in after the profile is completed. An errCode of 0 sets the login flag, stores the
 * lowercased openid and the activity's phone, opens MainActivity and finishes. Other codes toast a
 * login failure, and transport errors toast a timeout or generic message.
 */
package cn.jaltevia.busman;

import android.content.Intent;
import android.util.Log;

import cn.jaltevia.busman.api.SignedRequestParams;
import cn.jaltevia.busman.common.AppSettings;

import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 完善资料后的登录：成功后保存登录状态，进入主界面。
 */
class RegisterLoginCallback implements Callback.CommonCallback<JSONObject> {
    final RegisterUserInfoActivity activity;

    RegisterLoginCallback(RegisterUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject result) {
        try {
            Log.i(SignedRequestParams.TAG, "login-" + result.toString());
            if (result.getInt("errCode") == 0) {
                AppSettings.getInstance().setLogin(true);
                // setLogin(true) is saved before openid is read, so a reply without openid keeps
                // the flag set. It then throws into the catch without saving openid or phone or
                // navigating.
                AppSettings.getInstance().setOpenId(result.getString("openid").toLowerCase());
                AppSettings.getInstance().setPhone(activity.phone);
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                activity.finish();
            } else {
                activity.toast(activity.getString(R.string.login_failed));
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
    }
}
