package cn.jaltevia.busman.message;

class NewsRefreshTask implements Runnable {
	final NewsActivity activity;

	NewsRefreshTask(NewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refreshLayout.setRefreshing(true);
		activity.loadUnreadCount();
	}
}
