/*
 * Receives the latest-version reply. When errCode is 0 it wraps the lastVersionInfo object in a
 * message with what 1 and sends it to the home handler. Any other errCode is dropped without a
 * toast. Transport errors toast a timeout or generic failure.
 */
package cn.jaltevia.busman;

import android.os.Message;
import android.util.Log;

import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

import cn.jaltevia.busman.api.SignedRequestParams;

/**
 * Hands the latest release to the home handler (code 1), which decides whether to offer it.
 */
class LastVersionCallback implements Callback.CommonCallback<JSONObject> {
    final MainActivity activity;

    LastVersionCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject result) {
        try {
            Log.i(SignedRequestParams.TAG, "getLastVersion-" + result.toString());
            if (result.getInt("errCode") == 0) {
                // If lastVersionInfo is absent, getJSONObject throws before anything is sent, and
                // the catch only prints the exception.
                Message message = activity.handler.obtainMessage(1, result.getJSONObject("lastVersionInfo"));
                activity.handler.sendMessage(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // Only a SocketTimeoutException gets the remote-fetch text; all other throwables get
        // request-failed.
        if (ex instanceof SocketTimeoutException) {
            activity.toast(activity.getString(R.string.remote_fetch_failed));
        } else {
            activity.toast(activity.getString(R.string.request_failed));
        }
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
