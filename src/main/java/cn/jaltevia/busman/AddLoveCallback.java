/*
 * Handles the reply to a like request from the album web view. errCode 0 posts message 2 to the
 * activity's uiHandler and shows a success toast, and other codes show a failure toast. Network
 * errors show either a timeout message or a generic fetch-failure message.
 */
package cn.jaltevia.busman;

import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import cn.jaltevia.busman.api.SignedRequestParams;

import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

class AddLoveCallback implements Callback.CommonCallback<JSONObject> {
    final AlbumWebViewActivity activity;

    AddLoveCallback(AlbumWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject result) {
        try {
            Log.i(SignedRequestParams.TAG, "addLove-" + result.toString());
            // A missing or non-numeric errCode throws here, and the catch only prints it, so no
            // toast appears.
            int errCode = result.getInt("errCode");
            if (errCode == 0) {
                Message message = activity.uiHandler.obtainMessage();
                message.what = 2;
                activity.uiHandler.sendMessage(message);
                activity.toast("点赞成功");
            } else if (errCode == 1704) {
                activity.toast("您已点赞");
            } else {
                activity.toast("点赞失败");
            }
        } catch (JSONException jex) {
            jex.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // Only a socket timeout gets the timeout text; any other throwable, whatever isOnCallback
        // says, gets the generic one.
        if (ex instanceof SocketTimeoutException) {
            Toast.makeText(activity, activity.getString(R.string.tip_socket_timeout), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, activity.getString(R.string.tip_fetch_data_fail), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {}

    @Override
    public void onFinished() {}
}
