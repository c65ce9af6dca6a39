package cn.jaltevia.busman.message;

import android.content.Intent;
import android.util.Log;

import cn.jaltevia.busman.R;
import cn.jaltevia.busman.api.SignedRequestParams;
import cn.jaltevia.busman.db.Message;

import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback.CommonCallback;

class MessageInfoCallback implements CommonCallback<JSONObject> {
	final MessageDetailActivity activity;

	MessageInfoCallback(MessageDetailActivity activity) {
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
		if (activity.readStatus == 0) {
			Intent broadcastIntent = new Intent();
			broadcastIntent.setAction("cn.jaltevia.busman.msg.unread");
			broadcastIntent.putExtra("type", -1);
			activity.sendBroadcast(broadcastIntent);
		}
	}

	@Override
	public void onSuccess(JSONObject result) {
		try {
			int errCode = result.getInt("errCode");
			Log.i(SignedRequestParams.TAG, "getSystemMsgInfo-" + activity.getString(R.string.error_code) + result.getInt("errCode")
					+ activity.getString(R.string.comma_error_msg) + result.getString("errMsg"));
			if (errCode == 0) {
				JSONObject jsonObject = result.getJSONObject("systemMsgInfo");
				if (jsonObject != null) { 
					GregorianCalendar gc =  new GregorianCalendar();
					SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
					Message msg = new Message();
					msg.setMsgId(jsonObject.getInt("msgId"));
					msg.setTitle(jsonObject.getString("title"));
					msg.setText(jsonObject.getString("content"));
					msg.setAuthor(jsonObject.getString("author"));
					msg.setDescription(jsonObject.getString("description"));
					msg.setReadStatus(jsonObject.getInt("readStatus"));
					msg.setLogoUrl(jsonObject.getString("image"));
					gc.setTimeInMillis(jsonObject.getLong("pushTime") * 1000l);
					msg.setPushTime(formatter.format(gc.getTime()));

					msg.setTypeId(activity.typeId);
					msg.setTypeName(activity.title);
					android.os.Message handlerMsg = activity.handler.obtainMessage();
					handlerMsg.what = 1;
					handlerMsg.obj = msg;
					activity.handler.sendMessage(handlerMsg);
				}
			} else {
				activity.toast(activity.getString(R.string.load_error));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
