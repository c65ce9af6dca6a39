package cn.jaltevia.busman.message;

import cn.jaltevia.busman.widget.pullrefresh.OnRefreshListener;

class MessageRefreshListener implements OnRefreshListener {
	final MessageActivity activity;

	MessageRefreshListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.loadFromServer(0);
	}
}
