package cn.jaltevia.busman;

import android.os.CountDownTimer;

class ResendCountDownTimer extends CountDownTimer
{

   public ResendCountDownTimer(FindPasswordActivity activity1, long l, long l1)
   {
      super(l, l1);
      activity = activity1;
   }

   @Override
   public void onFinish()
   {
      activity.sendCodeButton.setText(activity.getString(0x7f0b01a8));
      activity.sendCodeButton.setClickable(true);
      activity.countdownText.setVisibility(8);
      activity.countDownTimer.cancel();
   }

   @Override
   public void onTick(long l)
   {
      if(activity.sendCodeButton.isClickable())
         activity.sendCodeButton.setClickable(false);
      activity.countdownText.setText((new StringBuilder(String.valueOf((l) / 1000L))).append("s").toString());
   }

   final FindPasswordActivity activity;
}
