/*
 * Handles the reply to the find-password send-SMS request. An errCode of 0 toasts one string
 * resource. Any other code toasts another and posts message 2 to the activity's handler. Transport
 * errors toast by exception type.
 */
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
         int errCode = response.getInt("errCode");
         // errCode and errMsg are both read here, so a reply missing either one throws
         // JSONException. The exception is only printed, and no toast or handler message follows.
         Log.i(SignedRequestParams.TAG, "sendSmsMsg-" + activity.getString(0x7f0b02de) + response.getInt("errCode") + activity.getString(0x7f0b02df) + response.getString("errMsg"));
         if(errCode == 0)
            activity.toast(activity.getString(0x7f0b02ce));
         else
         {
            activity.toast(activity.getString(0x7f0b02cb));
            activity.handler.sendEmptyMessage(2);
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
      // Only a SocketTimeoutException takes the first string; every other throwable takes the
      // second.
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
   }

   final FindPasswordActivity activity;
}
