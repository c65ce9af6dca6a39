/*
 * Wraps MainActivity.fetchUnreadSystemMsg in a Runnable so it can be posted or scheduled.
 */
package cn.jaltevia.busman;

class FetchUnreadMsgRunnable
   implements Runnable
{

   FetchUnreadMsgRunnable(MainActivity activity)
   {
      this.activity = activity;
   }

   @Override
   public void run()
   {
      activity.fetchUnreadSystemMsg();
   }

   final MainActivity activity;
}
