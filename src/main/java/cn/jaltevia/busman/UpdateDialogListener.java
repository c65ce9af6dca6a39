package cn.jaltevia.busman;

import android.content.Intent;
import android.view.View;

import cn.jaltevia.busman.common.AppSettings;
import cn.jaltevia.busman.services.DownloadService;
import cn.jaltevia.busman.views.ClickHandler;

import org.json.JSONException;
import org.json.JSONObject;

class UpdateDialogListener
   implements ClickHandler
{

   UpdateDialogListener(MainActivity activity, JSONObject updateInfo)
   {
      this.activity = activity;
      this.updateInfo = updateInfo;
   }

   @Override
   public void onClick(View view)
   {
      switch(view.getId())
      {
      case 2131099908:
         try
         {
            // a forced update cannot be skipped: quit the app
            if(updateInfo.getInt("forceUpdate") == 1)
            {
               activity.finish();
               System.exit(0);
            } else
            if(activity.upgradeDialog.isIgnoreChecked())
               AppSettings.getInstance().setLastVersion(updateInfo.getInt("versionNo"));
         }
         catch(JSONException e)
         {
            e.printStackTrace();
         }
         activity.upgradeDialog.dismiss();
         break;
      case 2131099909:
         try
         {
            if(activity.upgradeDialog.isIgnoreChecked())
            {
               AppSettings.getInstance().setLastVersion(updateInfo.getInt("versionNo"));
            } else
            {
               Intent intent = new Intent(activity, DownloadService.class);
               intent.putExtra("packageUrl", updateInfo.getString("packageUrl"));
               activity.startService(intent);
            }
            activity.upgradeDialog.dismiss();
         }
         catch(JSONException e)
         {
            e.printStackTrace();
         }
         break;
      default:
         activity.upgradeDialog.dismiss();
         break;
      }
   }

   final MainActivity activity;
   private final JSONObject updateInfo;
}
