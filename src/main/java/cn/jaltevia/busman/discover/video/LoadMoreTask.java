/*
 * Requests the activity's current pageNo. VideoListCallback advances pageNo after each non-empty
 * page, so repeated loads walk forward one page at a time.
 */
package cn.jaltevia.busman.discover.video;

class LoadMoreTask implements Runnable {
    final LoadMoreListener listener;

    LoadMoreTask(LoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.loadVideos(listener.activity.pageNo, false);
    }
}
