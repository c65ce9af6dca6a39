/*
 * Posted once the list is set up. It shows the refresh spinner and requests page 1 of the videos
 * with news set to false.
 */
package cn.jaltevia.busman.discover.video;

class InitialRefreshTask implements Runnable {
    final VideoActivity activity;

    InitialRefreshTask(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(true);
        activity.loadVideos(1, false);
    }
}
