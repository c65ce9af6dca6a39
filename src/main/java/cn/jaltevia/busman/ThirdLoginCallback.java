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

   ThirdLoginCallback(LoginActivity activity, PlatformDb platform)
   {
      this.activity = activity;
      this.platform = platform;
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
            String phone = json.getString("phone");
            if(phone.isEmpty())
            {
               // no phone bound to this account yet
               Intent intent = new Intent(activity, BindPhoneActivity.class);
               intent.putExtra("openId", json.getString("openid"));
               activity.startActivityForResult(intent, 9999);
               activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
               activity.finish();
            } else
            {
               AppSettings.getInstance().setLogin(true);
               AppSettings.getInstance().setOpenId(json.getString("openid").toLowerCase());
               AppSettings.getInstance().setPhone(phone);
               AppSettings.getInstance().setNicName(platform.getUserName());
               int sex;
               if(platform.getUserGender().equals("m"))
                  sex = 1;
               else
                  sex = 2;
               AppSettings.getInstance().setSex(sex);
               Intent intent = new Intent(activity, MainActivity.class);
               activity.startActivity(intent);
               activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
               activity.finish();
            }
         } else
         {
            activity.toast(activity.getString(0x7f0b02c0));
         }
      }
      catch(JSONException e)
      {
         e.printStackTrace();
      }
   }

   @Override
   public void onError(Throwable e, boolean isOnCallback)
   {
      if(e instanceof SocketTimeoutException)
         activity.toast(activity.getString(0x7f0b02c6));
      else
         activity.toast(activity.getString(0x7f0b02ca));
   }

   @Override
   public void onCancelled(Callback.CancelledException e)
   {
   }

   @Override
   public void onFinished()
   {
      if(activity.weiboPlatform != null)
         activity.weiboPlatform.removeAccount(true);
      if(activity.wechatPlatform != null)
         activity.wechatPlatform.removeAccount(true);
      if(activity.qzonePlatform != null)
         activity.qzonePlatform.removeAccount(true);
      ShareSDK.removeCookieOnAuthorize(true);
   }

   final LoginActivity activity;
   private final PlatformDb platform;
}
