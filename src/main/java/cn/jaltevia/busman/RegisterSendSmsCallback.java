/*
 * Handles the reply to the register page's send-SMS request. An errCode of 0 toasts success. Any
 * other code toasts failure and posts message 2 to the activity's handler. Transport errors toast
 * a timeout or generic failure.
 */
package cn.jaltevia.busman;

import android.util.Log;

import cn.jaltevia.busman.api.SignedRequestParams;

import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

class RegisterSendSmsCallback implements Callback.CommonCallback<JSONObject> {
    final RegisterActivity activity;

    RegisterSendSmsCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled(Callback.CancelledException e) {
    }

    @Override
    public void onError(Throwable e, boolean isOnCallback) {
        // Only a SocketTimeoutException gets the remote-fetch message; every other throwable gets
        // request-failed.
        if (e instanceof SocketTimeoutException) {
            activity.toast(activity.getString(R.string.remote_fetch_failed));
        } else {
            activity.toast(activity.getString(R.string.request_failed));
        }
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onSuccess(JSONObject result) {
        try {
            // errCode and errMsg are both read before the branch, so a reply lacking either throws
            // JSONException. The exception is only printed, with no toast and no message 2.
            int statusCode = result.getInt("errCode");
            Log.i(SignedRequestParams.TAG, "sendSmsMsg-"
                    +activity.getString(R.string.sms_status) + result.getInt("errCode") +
                    activity.getString(R.string.sms_logs) + result.getString("errMsg"));

            if (statusCode == 0) {
                activity.toast(activity.getString(R.string.sms_sent_successfully));
            } else {
                activity.toast(activity.getString(R.string.sms_sent_failed));
                activity.handler.sendEmptyMessage(2);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
