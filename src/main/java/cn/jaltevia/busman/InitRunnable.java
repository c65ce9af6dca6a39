package cn.jaltevia.busman;

class InitRunnable
   implements Runnable
{

   InitRunnable(MainActivity mainactivity)
   {
      activity = mainactivity;
   }

   @Override
   public void run()
   {
      activity.fetchUnreadSystemMsg();
   }

   final MainActivity activity;
}
