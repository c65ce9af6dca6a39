package cn.jaltevia.busman;

class CountdownStarter
   implements Runnable
{

   CountdownStarter(AlbumRefreshListener albumrefreshlistener)
   {
      owner = albumrefreshlistener;
   }

   @Override
   public void run()
   {
      // start over from the first page
      owner.activity.pageNo = 1;
      owner.activity.loadPage(1, true);
   }

   final AlbumRefreshListener owner;
}
