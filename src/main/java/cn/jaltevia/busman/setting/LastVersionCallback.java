/*
 * Handles the reply to the latest-version request for SettingActivity through xUtils. A reply with
 * errCode 0 and a lastVersionInfo object is posted to the activity's handler as message 1, where
 * SettingMessageHandler turns it into the update dialog. Request errors become toasts.
 */
package cn.jaltevia.busman.setting;

import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.Callback.CancelledException;

import cn.jaltevia.busman.R;
import cn.jaltevia.busman.api.SignedRequestParams;

class LastVersionCallback implements Callback.CommonCallback<JSONObject> {
    final SettingActivity activity;

    LastVersionCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject result) {
        try {
            // A missing errCode or lastVersionInfo key throws JSONException, which is only
            // printed, so no dialog appears.
            int errCode = result.getInt("errCode");
            Log.i(SignedRequestParams.TAG, "getLastVersion-" + result.toString());
            if (errCode == 0) {
                JSONObject lastVersionInfo = result.getJSONObject("lastVersionInfo");
                if (lastVersionInfo != null && !lastVersionInfo.equals("")) {
                    Message message = activity.handler.obtainMessage();
                    message.what = 1;
                    message.obj = lastVersionInfo;
                    activity.handler.sendMessage(message);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // A socket timeout shows the cannot-reach-server text; any other error shows the
        // network-off text.
        if (ex instanceof SocketTimeoutException) {
            Toast.makeText(activity, activity.getString(R.string.error_connect_server), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, activity.getString(R.string.error_network_off), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCancelled(CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
