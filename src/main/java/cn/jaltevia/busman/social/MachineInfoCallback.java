package cn.jaltevia.busman.social;

import android.util.Log;

import cn.jaltevia.busman.api.SignedRequestParams;
import cn.jaltevia.busman.common.AppSettings;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * Stores the chat room id from the machine info reply, then joins that room (message 2). A
 * non-zero errCode or a reply without chatRoomId joins nothing.
 */
class MachineInfoCallback implements Callback.CommonCallback<JSONObject> {
    final GroupChatActivity activity;

    MachineInfoCallback(GroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject result) {
        Log.i(SignedRequestParams.TAG, "getMachineInfo-" + result.toString());
        try {
            if (result.getInt("errCode") == 0) {
                AppSettings.getInstance().setChatroomId(result.getJSONObject("data").getString("chatRoomId"));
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
