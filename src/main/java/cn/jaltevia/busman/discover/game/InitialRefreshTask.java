/*
 * Posted once from initListView: shows the refresh spinner and requests page 1, which fills the
 * empty list on success.
 */
package cn.jaltevia.busman.discover.game;

class InitialRefreshTask implements Runnable {
    final GameActivity activity;

    InitialRefreshTask(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(true);
        activity.loadGameList(1, false);
    }
}
