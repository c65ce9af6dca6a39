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
        // Loads the activity's pageNo without advancing it; AlbumListCallback advances it.
        this.refresher.activity.loadPage(this.refresher.activity.pageNo, false);
    }
}
