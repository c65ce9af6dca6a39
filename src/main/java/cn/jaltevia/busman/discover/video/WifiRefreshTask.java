/*
 * Posted by onWifiChanged one second after the network mode changes. It shows the spinner, resets
 * pageNo to 1 and reloads page 1.
 */
package cn.jaltevia.busman.discover.video;

class WifiRefreshTask implements Runnable {
    final VideoActivity activity;

    WifiRefreshTask(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(true);
        activity.pageNo = 1;
        activity.loadVideos(1, false);
    }
}
