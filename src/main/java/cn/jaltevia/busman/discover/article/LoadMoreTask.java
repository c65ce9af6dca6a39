/*
 * Requests the page numbered by the activity's currentPage, read when the task runs, not when
 * load-more fired.
 */
package cn.jaltevia.busman.discover.article;

class LoadMoreTask implements Runnable {
    final LoadMoreListener loadMoreListener;

    LoadMoreTask(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public void run() {
        loadMoreListener.activity.loadArticles(loadMoreListener.activity.currentPage, false);
    }
}
