/*
 * Pull-to-refresh task that resets the activity's pageNo to 1 and reloads page 1 with loadPage's
 * second argument true, where load-more passes false.
 */
package cn.jaltevia.busman;

class AlbumPullRefreshTask
   implements Runnable
{

   AlbumPullRefreshTask(AlbumRefreshListener listener)
   {
      owner = listener;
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
