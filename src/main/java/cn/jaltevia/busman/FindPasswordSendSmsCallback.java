package cn.jaltevia.busman;

import android.util.Log;

import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

import cn.jaltevia.busman.api.SignedRequestParams;

class FindPasswordSendSmsCallback implements Callback.CommonCallback<JSONObject>
{

   FindPasswordSendSmsCallback(FindPasswordActivity activity)
   {
      this.activity = activity;
   }

   @Override
   public void onSuccess(JSONObject response)
   {
      try
      {
         int i = response.getInt("errCode");
         Log.i(SignedRequestParams.TAG, (new StringBuilder("sendSmsMsg-")).append(activity.getString(0x7f0b02de)).append(response.getInt("errCode")).append(activity.getString(0x7f0b02df)).append(response.getString("errMsg")).toString());
         if(i == 0)
            activity.toast(activity.getString(0x7f0b02ce));
         else
         {
            activity.toast(activity.getString(0x7f0b02cb));
            activity.handler.sendEmptyMessage(2);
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
   }

   final FindPasswordActivity activity;
}
