package cn.jaltevia.busman;

class AlbumLoadMoreTask implements Runnable
{
    final AlbumLoadMoreListener listener;

    AlbumLoadMoreTask(AlbumLoadMoreListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void run()
    {
        // Loads the activity's pageNo without advancing it; AlbumListCallback advances it.
        this.listener.activity.loadPage(this.listener.activity.pageNo, false);
    }
}
