package cn.jaltevia.busman;

import android.view.View;

import cn.jaltevia.busman.util.WifiHelper;
import cn.jaltevia.busman.common.AppSettings;
import cn.jaltevia.busman.views.ClickHandler;

class ConfirmClickListener
   implements ClickHandler
{

   ConfirmClickListener(MainActivity activity, WifiHelper wifiHelper, String ssid)
   {
      this.activity = activity;
      this.wifiHelper = wifiHelper;
      this.ssid = ssid;
   }

   @Override
   public void onClick(View view)
   {
      switch(view.getId())
      {
      case 2131099908:
         AppSettings.getInstance().setWifiAutoConnect(false);
         activity.wifiDialog.dismiss();
         break;
      case 2131099909:
         activity.connectWifi(wifiHelper, ssid);
         activity.wifiDialog.dismiss();
         break;
      default:
         activity.wifiDialog.dismiss();
         break;
      }
   }

   final MainActivity activity;
   private final WifiHelper wifiHelper;
   private final String ssid;
}
