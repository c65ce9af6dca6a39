package cn.jaltevia.busman.message;

class MessageInitTask implements Runnable {
	final MessageActivity activity;

	MessageInitTask(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refreshLayout.setRefreshing(true);
		activity.loadFromDb();
		activity.handler.sendEmptyMessage(2);
		activity.loadFromServer(0);
	}
}
