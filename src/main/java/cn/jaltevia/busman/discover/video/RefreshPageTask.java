/*
 * Runs one second after a pull-to-refresh. It resets pageNo to 1 and reloads page 1, which makes
 * VideoListCallback clear the list before adding the new entries.
 */
package cn.jaltevia.busman.discover.video;

class RefreshPageTask implements Runnable {
    final VideoRefreshListener refreshListener;

    RefreshPageTask(VideoRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void run() {
        refreshListener.activity.pageNo = 1;
        refreshListener.activity.loadVideos(1, true);
    }
}
