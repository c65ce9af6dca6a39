/*
 * Receives the JSON reply to the setUserInternet request: a success only logs the body, a socket
 * timeout shows the setting_up_fail toast on the activity, and cancellation and finish do nothing.
 */
package cn.jaltevia.busman;

import android.util.Log;
import android.widget.Toast;

import java.net.SocketTimeoutException;

import org.json.JSONObject;
import org.xutils.common.Callback;

import cn.jaltevia.busman.api.SignedRequestParams;

class UserInternetCallback implements Callback.CommonCallback<JSONObject> {
    final BaseActivity activity;

    UserInternetCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject result) {
        Log.i(SignedRequestParams.TAG, "setUserInternet-" + result.toString());
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // Only timeouts reach the user; any other failure leaves no log or message.
        if (ex instanceof SocketTimeoutException) {
            Toast.makeText(activity,activity.getString(R.string.setting_up_fail),Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
