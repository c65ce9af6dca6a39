/*
 * Posted one second after onWifiChanged sees a new network mode; shows the spinner and reloads
 * page 1.
 */
package cn.jaltevia.busman.discover.game;

class RefreshTask implements Runnable {
    final GameActivity activity;

    RefreshTask(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(true);
        activity.loadGameList(1, false);
    }
}
