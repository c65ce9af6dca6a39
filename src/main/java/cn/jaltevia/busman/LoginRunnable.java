package cn.jaltevia.busman;

import android.util.Log;

import org.xutils.common.util.MD5;
import org.xutils.x;

import cn.jaltevia.busman.api.SignatureBuilder;
import cn.jaltevia.busman.api.SignedRequestParams;
import cn.jaltevia.busman.views.LoadingDialog;

class LoginRunnable
   implements Runnable
{

   LoginRunnable(LoginActivity activity, LoadingDialog dialog)
   {
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public void run()
   {
      SignedRequestParams params = SignedRequestParams.getInstance("login");
      params.addParameter("phone", activity.phone);
      params.addParameter("password", activity.password);
      params.addParameter("sign", MD5.md5(SignatureBuilder.buildSignature(params.getQueryStringParams())));
      params.setAsJsonContent(true);
      params.setBodyContent(params.toJSONString());
      Log.i(SignedRequestParams.TAG, "login request");
      x.http().post(params, new PasswordLoginCallback(this, dialog));
   }

   final LoginActivity activity;
   private final LoadingDialog dialog;
}
