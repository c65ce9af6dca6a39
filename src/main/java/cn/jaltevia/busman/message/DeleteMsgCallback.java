package cn.jaltevia.busman.message;

import android.content.Intent;
import android.util.Log;

import cn.jaltevia.busman.R;
import cn.jaltevia.busman.api.SignedRequestParams;

import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback.CommonCallback;

class DeleteMsgCallback implements CommonCallback<JSONObject> {
	final MessageActivity activity;

	DeleteMsgCallback(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
	    if (ex instanceof SocketTimeoutException) {
            activity.toast(activity.getString(R.string.profile_network_error_message));
        } else {
            activity.toast(activity.getString(R.string.request_error));
        }
	}

	@Override
	public void onFinished() {
		Intent broadcastIntent = new Intent();
		broadcastIntent.setAction("cn.jaltevia.busman.msg.unread");
		broadcastIntent.putExtra("type", -1);
		activity.sendBroadcast(broadcastIntent);
		activity.deleteCount++;
	}

	@Override
	public void onSuccess(JSONObject result) {
		try {
            Log.i(SignedRequestParams.TAG, "delSystemMsg-" + activity.getString(R.string.error_code) + result.getInt("errCode")
                    + activity.getString(R.string.comma_error_msg) + result.getString("errMsg"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
