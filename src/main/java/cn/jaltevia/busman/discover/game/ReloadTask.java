/*
 * Runs one second after a pull-to-refresh; puts pageNo back to 1 and reloads page 1, so load-more
 * then counts from 2.
 */
package cn.jaltevia.busman.discover.game;

class ReloadTask implements Runnable {
    final PullRefreshListener listener;

    ReloadTask(PullRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.pageNo = 1;
        listener.activity.loadGameList(1, true);
    }
}
