package cn.jaltevia.busman.message;

import cn.jaltevia.busman.widget.pullrefresh.OnRefreshListener;

class NewsRefreshListener implements OnRefreshListener {
	final NewsActivity activity;

	NewsRefreshListener(NewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.loadUnreadCount();
	}
}
