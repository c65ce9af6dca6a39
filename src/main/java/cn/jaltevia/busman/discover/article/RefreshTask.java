/*
 * Runs a pull-to-refresh by resetting currentPage to 1 before requesting page 1. The callback's
 * increment then leaves it at 2 after a non-empty reply.
 */
package cn.jaltevia.busman.discover.article;

class RefreshTask implements Runnable {
    final ArticleRefreshListener refreshListener;

    RefreshTask(ArticleRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void run() {
        refreshListener.activity.currentPage = 1;
        refreshListener.activity.loadArticles(1, true);
    }
}
