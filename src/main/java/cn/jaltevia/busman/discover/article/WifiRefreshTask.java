/*
 * Reloads page 1 with the spinner shown; onWifiChanged posts it one second after the activity sees
 * a new network mode.
 */
package cn.jaltevia.busman.discover.article;

class WifiRefreshTask implements Runnable {
    final ArticleActivity activity;

    WifiRefreshTask(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(true);
        activity.loadArticles(1, false);
    }
}
