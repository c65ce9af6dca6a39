/*
 * Handles the user-grade reply for MainActivity. On errCode 0 it updates the activity's level and
 * posts the whole reply JSON to its handler as message 2. Errors are only logged.
 */
package cn.jaltevia.busman;

import android.os.Message;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

import cn.jaltevia.busman.api.SignedRequestParams;

/**
 * Keeps the user's level and hands the grade (gradeName, percent) to the home handler (code 2).
 */
class UserGradeCallback implements Callback.CommonCallback<JSONObject> {
    final MainActivity activity;

    UserGradeCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject result) {
        try {
            Log.i(SignedRequestParams.TAG, "getUserGrade-" + result.toString());
            if (result.getInt("errCode") == 0) {
                // optInt keeps the current level when level is absent or can't be read as a
                // number. For example, a reply without level and activity.level 3 leaves it at 3.
                activity.level = result.optInt("level", activity.level);
                Message message = activity.handler.obtainMessage(2, result);
                activity.handler.sendMessage(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        Log.w(MainActivity.TAG, "getUserGrade failed", ex);
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
