/*
 * Handles the reply to posting one feedback message for FeedBackActivity via xUtils. It carries
 * that message's list position and text. On errCode 0 it posts them to the activity's handler as
 * message 1, with arg1 as the position and obj as the content; other codes and request errors
 * become toasts.
 */
package cn.jaltevia.busman.setting;

import android.os.Message;
import android.util.Log;

import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.Callback.CancelledException;

import cn.jaltevia.busman.R;
import cn.jaltevia.busman.api.SignedRequestParams;

class PostFeedBackCallback implements Callback.CommonCallback<JSONObject> {
    final FeedBackActivity activity;
    private final int position;
    private final String content;

    PostFeedBackCallback(FeedBackActivity activity, int position, String content) {
        this.activity = activity;
        this.position = position;
        this.content = content;
    }

    @Override
    public void onSuccess(JSONObject result) {
        try {
            // A reply without errCode throws JSONException, which is only printed: no toast and no
            // handler message.
            int errCode = result.getInt("errCode");
            Log.i(SignedRequestParams.TAG, "postFeedBack-" + result.toString());
            if (errCode == 0) {
                Message message = activity.handler.obtainMessage();
                message.what = 1;
                message.arg1 = position;
                message.obj = content;
                activity.handler.sendMessage(message);
            } else {
                activity.toast(activity.getString(R.string.fail_post_feedback));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        if (ex instanceof SocketTimeoutException) {
            activity.toast(activity.getString(R.string.error_connect_server));
        } else {
            activity.toast(activity.getString(R.string.error_network_off));
        }
    }

    @Override
    public void onCancelled(CancelledException cex) {

    }

    @Override
    public void onFinished() {
        // xUtils calls onFinished after success, error or cancel, so the loading dialog closes
        // whatever the outcome.
        activity.dismisDialog(activity.loadingDialog);
    }
}
