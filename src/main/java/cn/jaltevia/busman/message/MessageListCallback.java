package cn.jaltevia.busman.message;

import android.util.Log;

import cn.jaltevia.busman.R;
import cn.jaltevia.busman.api.SignedRequestParams;
import cn.jaltevia.busman.db.Message;

import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback.CommonCallback;

class MessageListCallback implements CommonCallback<JSONObject> { 
	final MessageActivity activity;
	private final int listType; 

	MessageListCallback(MessageActivity activity, int listType) {
		this.activity = activity;
		this.listType = listType;
	}

	@Override
	public void onCancelled(
			org.xutils.common.Callback.CancelledException cex) {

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
		activity.refreshLayout.setRefreshing(false);
	}

	@Override
	public void onSuccess(JSONObject result) {
		JSONObject opt;
		try {
			int errCode = result.getInt("errCode");
			Log.i(SignedRequestParams.TAG, "getSystemMsgList-" + activity.getString(R.string.error_code) + result.getInt("errCode")
					+ activity.getString(R.string.comma_error_msg) + result.getString("errMsg"));
			if (errCode == 0) {	
				JSONArray jsonArray = result.getJSONArray("systemMsgList");
				if (jsonArray != null && jsonArray.length() > 0) {
					GregorianCalendar gc = new GregorianCalendar();
					SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
					int cachedCount = 0;
					if (activity.messages != null && activity.messages.size() > 0) {
						cachedCount = activity.messages.size();
					}
					for (int i = 0, len = jsonArray.length(); i < len; i++) { 
						opt = jsonArray.getJSONObject(i);
						Message msg = new Message();
						msg.setMsgId(opt.getInt("msgId"));
						msg.setTitle(opt.getString("title"));
						msg.setDescription(opt.getString("description"));
						msg.setReadStatus(opt.getInt("readStatus"));
						msg.setLogoUrl(opt.getString("image"));
						gc.setTimeInMillis(opt.getLong("pushTime") * 1000l);
						msg.setPushTime(formatter.format(gc.getTime()));

						if (listType == 1) {
							activity.messages.add(0, msg);
						} else {
							activity.messages.add(cachedCount, msg);
						}
					}
					activity.handler.sendEmptyMessage(1);
				}
			} else {
				activity.toast(activity.getString(R.string.load_error));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
