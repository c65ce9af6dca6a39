/*
 * First load after creation: shows the refresh spinner and requests page 1, which replaces the
 * list when it arrives.
 */
package cn.jaltevia.busman.discover.article;

class InitialRefreshTask implements Runnable {
    final ArticleActivity activity;

    InitialRefreshTask(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(true);
        activity.loadArticles(1, false);
    }
}
