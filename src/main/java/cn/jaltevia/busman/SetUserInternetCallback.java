/*
 * Logs the set-user-internet reply and posts message 2 to the receiver's handler. Any successful
 * HTTP reply sends it whatever errCode says, while errors or cancels send nothing.
 */
package cn.jaltevia.busman;

import android.util.Log;

import cn.jaltevia.busman.api.SignedRequestParams;

import org.json.JSONObject;
import org.xutils.common.Callback;

class SetUserInternetCallback implements Callback.CommonCallback<JSONObject> {
    final WifiReceiver receiver;

    SetUserInternetCallback(WifiReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onSuccess(JSONObject result) {
        Log.i(SignedRequestParams.TAG, "setUserInternet-" + result.toString());
        receiver.handler.sendEmptyMessage(2);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {}

    @Override
    public void onCancelled(Callback.CancelledException cex) {}

    @Override
    public void onFinished() {}
}
