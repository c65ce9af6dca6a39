package cn.jaltevia.busman.message;

import android.os.Handler;

class MessageActivityHandler extends Handler {
	final MessageActivity activity;

	MessageActivityHandler(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(android.os.Message msg) {
		switch (msg.what) {
		case 1:
			activity.pageNo++;
			activity.adapter.notifyDataSetChanged();
			activity.listView.setSelection(activity.messages.size() -1);
			break;		
		case 2:
			if (activity.cachedMessages != null && activity.cachedMessages.size() != 0)
				break;
			activity.loadFromServer(1);
			break;
		}
	}
}
