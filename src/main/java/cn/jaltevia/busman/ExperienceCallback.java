/*
 * Logs the experience-by-action reply and, once the request ends, posts message -1 to the
 * activity's handler whatever the outcome.
 */
package cn.jaltevia.busman;

import android.util.Log;

import cn.jaltevia.busman.api.SignedRequestParams;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

class ExperienceCallback implements Callback.CommonCallback<JSONObject> {
    final BaseActivity activity;

    ExperienceCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject result) {
        try {
            Log.i(SignedRequestParams.TAG, "getExperienceByAction-" + result.toString());
            result.getInt("errCode");
        } catch (JSONException jex) {
            jex.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {}

    @Override
    public void onCancelled(Callback.CancelledException cex) {}

    @Override
    public void onFinished() {
        // onFinished follows success, error and cancel alike, so -1 is posted in every case.
        activity.handler.sendEmptyMessage(-1);
    }
}
