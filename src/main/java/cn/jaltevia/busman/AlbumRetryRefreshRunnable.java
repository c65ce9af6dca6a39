/*
 * Works like the other album refresh tasks: it turns the spinner on, then the activity loads page
 * 1 again.
 */
package cn.jaltevia.busman;

class AlbumRetryRefreshRunnable implements Runnable {
    final AlbumActivity activity;

    AlbumRetryRefreshRunnable(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(true);
        activity.loadPage(1, false);
    }
}
