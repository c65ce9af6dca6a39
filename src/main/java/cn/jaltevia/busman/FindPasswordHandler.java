package cn.jaltevia.busman;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

class FindPasswordHandler extends Handler
{

   FindPasswordHandler(FindPasswordActivity activity)
   {
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message message)
   {
      switch(message.what)
      {
      case 1:
      {
         // code verified: continue to setting the new password
         Intent intent = new Intent(activity, SetNewPasswordActivity.class);
         intent.putExtra("phone", activity.phone);
         activity.startActivity(intent);
         activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
         activity.finish();
         break;
      }
      case 2:
         // sending failed: reset the send button
         activity.sendCodeButton.setText(activity.getString(0x7f0b01a8));
         activity.sendCodeButton.setClickable(true);
         activity.countdownText.setVisibility(View.GONE);
         if(activity.countDownTimer != null)
            activity.countDownTimer.cancel();
         break;
      default:
         break;
      }
   }

   final FindPasswordActivity activity;
}
