/*
 * Posted from onResume when the network mode has changed. It shows the spinner, resets pageNo to 1
 * and reloads the first page, replacing the list.
 */
package cn.jaltevia.busman.discover.video;

class RefreshTask implements Runnable {
    final VideoActivity activity;

    RefreshTask(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(true);
        activity.pageNo = 1;
        activity.loadVideos(1, false);
    }
}
