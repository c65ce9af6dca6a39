package cn.jaltevia.busman;

import android.content.Intent;
import android.util.Log;

import cn.jaltevia.busman.api.SignedRequestParams;
import cn.jaltevia.busman.common.AppSettings;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;

import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

class ThirdLoginCallback implements Callback.CommonCallback<JSONObject>
{

   ThirdLoginCallback(LoginActivity activity1, PlatformDb platformdb)
   {
      activity = activity1;
      platform = platformdb;
   }

   @Override
   public void onSuccess(JSONObject json)
   {
      try
      {
         int errCode = json.getInt("errCode");
         Log.i(SignedRequestParams.TAG, "thirdAccountLogin-" + json.toString());
         if(errCode == 0)
         {
            String s = json.getString("phone");
            if(s.isEmpty())
            {
               // no phone bound to this account yet
               Intent intent = new Intent(activity, BindPhoneActivity.class);
               intent.putExtra("openId", json.getString("openid"));
               activity.startActivityForResult(intent, 9999);
               activity.overridePendingTransition(0x10a0000, 0x10a0001);
               activity.finish();
            } else
            {
               AppSettings.getInstance().setLogin(Boolean.valueOf(true));
               AppSettings.getInstance().setOpenId(json.getString("openid").toLowerCase());
               AppSettings.getInstance().setPhone(s);
               AppSettings.getInstance().setNicName(platform.getUserName());
               int i;
               if(platform.getUserGender().equals("m"))
                  i = 1;
               else
                  i = 2;
               AppSettings.getInstance().setSex(i);
               Intent intent2 = new Intent(activity, MainActivity.class);
               activity.startActivity(intent2);
               activity.overridePendingTransition(0x10a0000, 0x10a0001);
               activity.finish();
            }
         } else
         {
            activity.toast(activity.getString(0x7f0b02c0));
         }
      }
      catch(JSONException jsonexception)
      {
         jsonexception.printStackTrace();
      }
   }

   @Override
   public void onError(Throwable throwable, boolean flag)
   {
      if(throwable instanceof SocketTimeoutException)
         activity.toast(activity.getString(0x7f0b02c6));
      else
         activity.toast(activity.getString(0x7f0b02ca));
   }

   @Override
   public void onCancelled(Callback.CancelledException cancellederror)
   {
   }

   @Override
   public void onFinished()
   {
      if(activity.otherPlatform != null)
         activity.otherPlatform.removeAccount(true);
      if(activity.wechatPlatform != null)
         activity.wechatPlatform.removeAccount(true);
      if(activity.qzonePlatform != null)
         activity.qzonePlatform.removeAccount(true);
      ShareSDK.removeCookieOnAuthorize(true);
   }

   final LoginActivity activity;
   private final PlatformDb platform;
}
