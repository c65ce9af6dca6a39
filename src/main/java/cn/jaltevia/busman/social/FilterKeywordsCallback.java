/*
 * Receives the filter keywords reply from an xUtils request. Only a success has an effect, writing
 * the full JSON to the log, while error, cancel and finish do nothing.
 */
package cn.jaltevia.busman.social;

import android.util.Log;

import cn.jaltevia.busman.api.SignedRequestParams;

import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * The chat's filter keywords. Nothing applies them yet, so the reply is only logged.
 */
class FilterKeywordsCallback implements Callback.CommonCallback<JSONObject> {
    final GroupChatActivity activity;

    FilterKeywordsCallback(GroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject result) {
        // The "getFilterKeywords-" prefix tells this reply apart from other replies logged under
        // the same tag.
        Log.i(SignedRequestParams.TAG, "getFilterKeywords-" + result.toString());
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {}

    @Override
    public void onCancelled(Callback.CancelledException cex) {}

    @Override
    public void onFinished() {}
}
