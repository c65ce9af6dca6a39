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

   LoginRunnable(LoginActivity loginactivity, LoadingDialog loadingdialog)
   {
      activity = loginactivity;
      dialog = loadingdialog;
   }

   @Override
   public void run()
   {
      SignedRequestParams requestparams = SignedRequestParams.getInstance("login");
      requestparams.addParameter("phone", activity.phone);
      requestparams.addParameter("password", activity.password);
      requestparams.addParameter("sign", MD5.md5(SignatureBuilder.buildSignature(requestparams.getQueryStringParams())));
      requestparams.setAsJsonContent(true);
      requestparams.setBodyContent(requestparams.toJSONString());
      Log.i(SignedRequestParams.TAG, "login request");
      x.http().post(requestparams, new PasswordLoginCallback(this, dialog));
   }

   final LoginActivity activity;
   private final LoadingDialog dialog;
}
