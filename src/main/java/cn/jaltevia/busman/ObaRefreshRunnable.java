package cn.jaltevia.busman;

class ObaRefreshRunnable implements Runnable
{
    final AlbumLoadMoreListener refresher;

    ObaRefreshRunnable(AlbumLoadMoreListener refresher)
    {
        this.refresher = refresher;
    }

    @Override
    public void run()
    {
        // Reloads the activity's currentPage rather than advancing to the next page.
        this.refresher.activity.loadAlbums(this.refresher.activity.currentPage, false);
    }
}
