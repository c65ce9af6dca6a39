package cn.jaltevia.busman;

import android.util.Log;

import java.net.SocketTimeoutException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

import cn.jaltevia.busman.api.SignedRequestParams;

class UnreadMsgCallback implements Callback.CommonCallback<JSONObject>
{

   UnreadMsgCallback(MainActivity activity)
   {
      this.activity = activity;
   }

   @Override
   public void onSuccess(JSONObject response)
   {
      try
      {
         int errCode = response.getInt("errCode");
         Log.i(SignedRequestParams.TAG, "getUserUnreadSystemMsgAmount-" + activity.getString(0x7f0b02de) + response.getInt("errCode") + activity.getString(0x7f0b02df) + response.getString("errMsg"));
         if(errCode == 0)
         {
            JSONArray list = response.getJSONArray("unReadSystemMsgList");
            if(list != null && list.length() > 0)
            {
               int count = list.length();
               for(int i = 0; i < count; i++)
               {
                  int amount = list.getJSONObject(i).getInt("unReadAmount");
                  activity.unreadSystemMsgCount = amount + activity.unreadSystemMsgCount;
               }
               // show the badge, capped at 99
               if(activity.unreadSystemMsgCount > 0)
               {
                  if(activity.unreadSystemMsgCount > 99)
                     activity.unreadSystemMsgCount = 99;
                  activity.handler.sendEmptyMessage(5);
               }
            }
         } else
         {
            activity.toast(activity.getString(0x7f0b02c5));
         }
      }
      catch(JSONException e)
      {
         e.printStackTrace();
      }
   }

   @Override
   public void onError(Throwable ex, boolean isOnCallback)
   {
      if(ex instanceof SocketTimeoutException)
         activity.toast(activity.getString(0x7f0b02c6));
      else
         activity.toast(activity.getString(0x7f0b02ca));
   }

   @Override
   public void onCancelled(Callback.CancelledException cex)
   {
   }

   @Override
   public void onFinished()
   {
   }

   final MainActivity activity;
}
