/*
 * Handles the getUserProfile reply for MainActivity. On errCode 0 it copies nickname, sex,
 * birthday and road into AppSettings, keeps sex on the activity, and posts the avatar value to the
 * handler as message 3. Network failures become toasts.
 */
package cn.jaltevia.busman;

import android.os.Message;
import android.util.Log;

import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

import cn.jaltevia.busman.api.SignedRequestParams;
import cn.jaltevia.busman.common.AppSettings;

/**
 * Stores the profile from getUserProfile and hands its avatar URL to the home handler (code 3).
 */
class UserProfileCallback implements Callback.CommonCallback<JSONObject> {
    final MainActivity activity;

    UserProfileCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject result) {
        try {
            Log.i(SignedRequestParams.TAG, "getUserProfile-" + result.toString());
            // A nonzero errCode changes nothing and shows no toast.
            if (result.getInt("errCode") == 0) {
                JSONObject userInfo = result.getJSONObject("userInfo");
                // Fields are read one at a time, so a missing one throws partway. Settings written
                // before it stay, and the later ones and the handler message are skipped.
                AppSettings.getInstance().setNicName(userInfo.getString("nickName"));
                AppSettings.getInstance().setSex(userInfo.getInt("sex"));
                AppSettings.getInstance().setBirthday(userInfo.getString("birthday"));
                AppSettings.getInstance().setLines(userInfo.getString("road"));
                activity.sex = userInfo.getInt("sex");
                // The handler gets the avatar value as msg.obj.
                Message message = activity.handler.obtainMessage(3, userInfo.getString("avatar"));
                activity.handler.sendMessage(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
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
