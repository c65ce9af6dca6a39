package cn.jaltevia.busman.message;

import android.os.Handler;

import cn.jaltevia.busman.db.Message;

class MessageDetailHandler extends Handler {
	final MessageDetailActivity activity;

	MessageDetailHandler(MessageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(android.os.Message msg) {
		switch (msg.what) {
		case 1: 
			activity.showMessage((Message) msg.obj);
			break;
		default:
			break;
		}
	}
}
