/*
 * Handles the reply to the unread system message request made for NewsActivity. On success it
 * rebuilds the activity's message list and unread total from the returned array, then redraws the
 * adapter. On failure it shows a toast, and once the request ends it stops the pull-to-refresh
 * spinner. It writes directly into the activity's messages, unReadCount, gc, formatter, adapter
 * and refreshLayout fields, so these must be set before the request is sent.
 */
package cn.jaltevia.busman.message;

import android.util.Log;

import cn.jaltevia.busman.R;
import cn.jaltevia.busman.api.SignedRequestParams;
import cn.jaltevia.busman.db.Message;

import java.net.SocketTimeoutException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback.CommonCallback;

/**
 * 每类消息一行：类型名、最新一条的摘要和时间、未读数；unReadCount 为未读总数
 */
class UnreadSystemMsgCallback implements CommonCallback<JSONObject> {
	final NewsActivity activity;

	UnreadSystemMsgCallback(NewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
		// A timeout gets the network error text; any other failure gets the generic request error
		// text.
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
		try {
			Log.i(SignedRequestParams.TAG, "getUserUnreadSystemMsgAmount-" + result.toString());
			if (result.getInt("errCode") == 0) {
				JSONArray list = result.getJSONArray("unReadSystemMsgList");
				// The list and total are reset before the loop, so a refresh replaces the earlier
				// rows instead of adding to them.
				activity.messages.clear();
				activity.unReadCount = 0;
				for (int i = 0; i < list.length(); i++) {
					JSONObject opt = list.getJSONObject(i);
					Message msg = new Message();
					msg.setTypeId(opt.getInt("typeId"));
					msg.setTypeName(opt.getString("typeName"));
					msg.setDescription(opt.optString("description"));
					msg.setLogoUrl(opt.optString("image"));
					if (opt.has("pushTime")) {
						// pushTime arrives in seconds, and multiplying by 1000 gives milliseconds:
						// 1500000000 becomes 1500000000000. A row without pushTime keeps no push
						// time.
						activity.gc.setTimeInMillis(opt.getLong("pushTime") * 1000l);
						msg.setPushTime(activity.formatter.format(activity.gc.getTime()));
					}
					msg.setUnReadAmount(opt.getInt("unReadAmount"));
					// The total is the sum of every row's count, so rows of 3 and 2 give 5.
					activity.unReadCount += msg.getUnReadAmount();
					activity.messages.add(msg);
				}
				activity.adapter.notifyDataSetChanged();
			} else {
				activity.toast(activity.getString(R.string.load_error));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
