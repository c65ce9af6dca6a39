package cn.jaltevia.busman;

import android.util.Log;
import android.widget.Toast;

import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

import cn.jaltevia.busman.api.SignedRequestParams;

class SaveUserCallback
   implements Callback.CommonCallback<JSONObject>
{

   SaveUserCallback(MainActivity activity)
   {
      this.activity = activity;
   }

   @Override
   public void onSuccess(JSONObject response)
   {
      try
      {
         Log.i(SignedRequestParams.TAG, "saveUser-" + response.toString());
         if(response.getInt("errCode") == 0)
            Log.i(MainActivity.TAG, "\u7528\u6237\u4FE1\u606F\u4FDD\u5B58\u6210\u529F\uFF01");
         else
            Log.i(MainActivity.TAG, "\u7528\u6237\u4FE1\u606F\u4FDD\u5B58\u5931\u8D25\uFF01");
      }
      catch(JSONException e)
      {
         e.printStackTrace();
         Log.i(MainActivity.TAG, "\u7528\u6237\u4FE1\u606F\u4FDD\u5B58\u5931\u8D25\uFF01");
      }
   }

   @Override
   public void onError(Throwable ex, boolean isOnCallback)
   {
      if(ex instanceof SocketTimeoutException)
         Toast.makeText(activity, activity.getString(0x7f0b02c6), Toast.LENGTH_SHORT).show();
      else
         Toast.makeText(activity, activity.getString(0x7f0b02ca), Toast.LENGTH_SHORT).show();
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
