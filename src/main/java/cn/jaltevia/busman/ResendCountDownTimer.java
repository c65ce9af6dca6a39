package cn.jaltevia.busman;

import android.os.CountDownTimer;
import android.view.View;

class ResendCountDownTimer extends CountDownTimer
{

   public ResendCountDownTimer(FindPasswordActivity activity, long millisInFuture, long countDownInterval)
   {
      super(millisInFuture, countDownInterval);
      this.activity = activity;
   }

   @Override
   public void onFinish()
   {
      activity.sendCodeButton.setText(activity.getString(0x7f0b01a8));
      activity.sendCodeButton.setClickable(true);
      activity.countdownText.setVisibility(View.GONE);
      activity.countDownTimer.cancel();
   }

   @Override
   public void onTick(long millisUntilFinished)
   {
      if(activity.sendCodeButton.isClickable())
         activity.sendCodeButton.setClickable(false);
      activity.countdownText.setText(millisUntilFinished / 1000 + "s");
   }

   final FindPasswordActivity activity;
}
