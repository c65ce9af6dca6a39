/*
 * Reads the machine info reply for an activity, stores the returned chat room id in the app
 * settings, then posts message 2 to the activity's handler. Errors, cancels and unparsable replies
 * end silently and post nothing.
 */
package cn.jaltevia.busman;

import android.util.Log;

import cn.jaltevia.busman.api.SignedRequestParams;
import cn.jaltevia.busman.common.AppSettings;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

class BaseMachineInfoCallback implements Callback.CommonCallback<JSONObject> {
    final BaseActivity activity;

    BaseMachineInfoCallback(BaseActivity activity) {
        this.activity = activity;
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
                // Message 2 is sent only after the id has been saved, since a missing data object
                // or chatRoomId throws first and the catch skips this line.
                activity.handler.sendEmptyMessage(2);
            }
        } catch (JSONException jex) {
            jex.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {}

    @Override
    public void onCancelled(Callback.CancelledException cex) {}

    @Override
    public void onFinished() {}
}
