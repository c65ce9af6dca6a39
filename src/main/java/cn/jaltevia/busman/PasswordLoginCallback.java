/*
 * Handles the password-login reply for LoginRunnable's activity. An errCode of 0 stores the login
 * flag, the lowercased openid and the phone, then opens MainActivity and finishes. Codes 1011 or
 * 1012 get one fixed message, 1046 another, and the rest a string resource. The dialog is
 * dismissed in finally and again in onFinished.
 */
package cn.jaltevia.busman;

import android.content.Intent;
import android.util.Log;

import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

import cn.jaltevia.busman.api.SignedRequestParams;
import cn.jaltevia.busman.common.AppSettings;
import cn.jaltevia.busman.views.LoadingDialog;

class PasswordLoginCallback implements Callback.CommonCallback<JSONObject>
{

   PasswordLoginCallback(LoginRunnable parent, LoadingDialog dialog)
   {
      this.parent = parent;
      this.dialog = dialog;
   }

   @Override
   public void onSuccess(JSONObject response)
   {
      try
      {
         int errCode = response.getInt("errCode");
         Log.i(SignedRequestParams.TAG, "login-" + parent.activity.getString(0x7f0b02de) + response.getInt("errCode") + parent.activity.getString(0x7f0b02df) + response.getString("errMsg"));
         if(errCode == 0)
         {
            AppSettings.getInstance().setLogin(true);
            // setLogin(true) has already been saved when getString reads openid, so a reply
            // without openid leaves the flag set without navigating. The openid is stored
            // lowercased, as the register callbacks also do.
            AppSettings.getInstance().setOpenId(response.getString("openid").toLowerCase());
            AppSettings.getInstance().setPhone(parent.activity.phone);
            Intent intent = new Intent(parent.activity, MainActivity.class);
            parent.activity.startActivity(intent);
            parent.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            parent.activity.finish();
         } else
         if(errCode == 1011 || errCode == 1012)
            parent.activity.toast("\u624B\u673A\u53F7\u4E0D\u5B58\u5728");
         else
         if(errCode == 1046)
            parent.activity.toast("\u5BC6\u7801\u9519\u8BEF");
         else
            parent.activity.toast(parent.activity.getString(0x7f0b02c0));
      }
      catch(JSONException e)
      {
         e.printStackTrace();
         // The finally block still runs after this return, so the dialog closes on a malformed
         // reply too.
         return;
      }
      finally
      {
         parent.activity.dismisDialog(dialog);
      }
   }

   @Override
   public void onError(Throwable e, boolean isOnCallback)
   {
      if(e instanceof SocketTimeoutException)
         parent.activity.toast(parent.activity.getString(0x7f0b02c6));
      else
         parent.activity.toast(parent.activity.getString(0x7f0b02ca));
   }

   @Override
   public void onCancelled(Callback.CancelledException e)
   {
   }

   @Override
   public void onFinished()
   {
      // Repeats the dismissal for the success path. On the onError path this call is the only
      // dismissal.
      parent.activity.dismisDialog(dialog);
   }

   final LoginRunnable parent;
   private final LoadingDialog dialog;
}
