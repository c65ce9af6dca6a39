package cn.jaltevia.busman;

class InitRunnable
   implements Runnable
{

   InitRunnable(MainActivity activity)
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
