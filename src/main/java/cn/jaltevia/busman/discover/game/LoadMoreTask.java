/*
 * Runs one second after a load-more gesture and requests the activity's current pageNo, which
 * GameListCallback advances after each non-empty page.
 */
package cn.jaltevia.busman.discover.game;

class LoadMoreTask implements Runnable {
    final LoadMoreListener listener;

    LoadMoreTask(LoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.loadGameList(listener.activity.pageNo, false);
    }
}
