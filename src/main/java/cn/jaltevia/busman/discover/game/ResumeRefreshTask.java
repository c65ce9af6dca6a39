/*
 * Posted one second after onResume finds the network mode changed; shows the spinner and reloads
 * page 1, which replaces the list.
 */
package cn.jaltevia.busman.discover.game;

class ResumeRefreshTask implements Runnable {
    final GameActivity activity;

    ResumeRefreshTask(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(true);
        activity.loadGameList(1, false);
    }
}
