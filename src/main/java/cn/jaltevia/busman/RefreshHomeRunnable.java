package cn.jaltevia.busman;

import cn.jaltevia.busman.util.WifiHelper;
import cn.jaltevia.busman.common.AppSettings;

class RefreshHomeRunnable implements Runnable
{

   RefreshHomeRunnable(MainActivity activity, WifiHelper wifiHelper, String ssid)
   {
      this.activity = activity;
      this.wifiHelper = wifiHelper;
      this.ssid = ssid;
   }

   @Override
   public void run()
   {
      if(wifiHelper.connectWifi(ssid, "", 1))
      {
         activity.videoImage.setAlpha(1.0F);
         activity.connectView.setAlpha(1.0F);
         activity.groupChatImage.setAlpha(1.0F);
         if(activity.connectingAnimation != null && activity.connectingAnimation.isRunning())
            activity.connectingAnimation.stop();
         activity.connectView.setBackgroundResource(0x7f020227);
         activity.statusText.setText(activity.connectedText);
         if(!AppSettings.getInstance().getControlRobot())
            activity.showMapDialog();
         else
         if(activity.isOfflineMapExpired())
         {
            AppSettings.getInstance().setControlRobot(false);
            activity.showMapDialog();
         }
      }
   }

   final MainActivity activity;
   private final WifiHelper wifiHelper;
   private final String ssid;
}
