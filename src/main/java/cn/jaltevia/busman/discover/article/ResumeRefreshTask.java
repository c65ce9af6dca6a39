/*
 * Reloads page 1 with the spinner shown; onResume posts it when the SDK mode changed while paused.
 */
package cn.jaltevia.busman.discover.article;

class ResumeRefreshTask implements Runnable {
    final ArticleActivity activity;

    ResumeRefreshTask(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(true);
        activity.loadArticles(1, false);
    }
}
