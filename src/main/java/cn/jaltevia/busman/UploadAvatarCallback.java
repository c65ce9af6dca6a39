package cn.jaltevia.busman;

import android.util.Log;

import cn.jaltevia.busman.api.SignedRequestParams;
import cn.jaltevia.busman.common.AppSettings;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

class UploadAvatarCallback implements Callback.CommonCallback<JSONObject>
{

   UploadAvatarCallback(MainActivity activity)
   {
      this.activity = activity;
   }

   @Override
   public void onSuccess(JSONObject response)
   {
      try
      {
         Log.i(SignedRequestParams.TAG, "uploadImg-" + response.toString());
         if(response.getInt("errCode") == 0)
         {
            Log.i(SignedRequestParams.TAG, "\u4E0A\u4F20\u5934\u50CF\u6210\u529F\uFF01");
            activity.userInfo.setLogoUrl(response.getString("bigFile"));
            AppSettings.getInstance().setLocalAvatar(response.getString("bigFile"));
         } else
         {
            Log.i(SignedRequestParams.TAG, "\u4E0A\u4F20\u5934\u50CF\u5931\u8D25\uFF01");
         }
      }
      catch(JSONException e)
      {
         e.printStackTrace();
         Log.i(SignedRequestParams.TAG, "\u4E0A\u4F20\u5934\u50CF\u5931\u8D25\uFF01");
      }
   }

   @Override
   public void onError(Throwable ex, boolean isOnCallback)
   {
   }

   @Override
   public void onCancelled(Callback.CancelledException cex)
   {
   }

   @Override
   public void onFinished()
   {
      activity.handler.sendEmptyMessage(6);
   }

   final MainActivity activity;
}
