/*
 * Stores the chat room id from a machine info reply in the app settings on behalf of the receiver,
 * then posts message 3 to the receiver's handler.
 */
package cn.jaltevia.busman;

import android.util.Log;

import cn.jaltevia.busman.api.SignedRequestParams;
import cn.jaltevia.busman.common.AppSettings;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

class MachineInfoCallback implements Callback.CommonCallback<JSONObject> {
    final WifiReceiver receiver;

    MachineInfoCallback(WifiReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onSuccess(JSONObject result) {
        Log.i(SignedRequestParams.TAG, "getMachineInfo-" + result.toString());
        try {
            int errCode = result.getInt("errCode");
            if (errCode == 0) {
                JSONObject data = result.getJSONObject("data");
                if (data != null) {
                    String chatroomId = data.getString("chatRoomId");
                    AppSettings.getInstance().setChatroomId(chatroomId);
                }
            }
        } catch (JSONException jex) {
            jex.printStackTrace();
        }
        // Message 3 follows any successful HTTP reply, including a nonzero errCode or bad JSON, so
        // the handler runs whether or not a new id was stored. Network errors send nothing.
        receiver.handler.sendEmptyMessage(3);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {}

    @Override
    public void onCancelled(Callback.CancelledException cex) {}

    @Override
    public void onFinished() {}
}
