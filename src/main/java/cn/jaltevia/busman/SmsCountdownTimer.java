/*
 * Runs the SMS resend countdown on the bind screen. Each tick disables the send button and shows
 * the whole seconds left. When the countdown finishes, the button is enabled again and the
 * countdown text is hidden.
 */
package cn.jaltevia.busman;

import android.os.CountDownTimer;
import android.view.View;

class SmsCountdownTimer extends CountDownTimer {
    final BindPhoneActivity activity;

    public SmsCountdownTimer(BindPhoneActivity activity,long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.sendCodeButton.setText(activity.getString(R.string.send_sms));
        activity.sendCodeButton.setClickable(true);
        activity.countdownText.setVisibility(View.GONE);
        activity.countDownTimer.cancel();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The clickable flag is only changed when it is still set, so repeated ticks leave it
        // alone.
        if (activity.sendCodeButton.isClickable()) {
            activity.sendCodeButton.setClickable(false);
        }
        // Integer division drops the remainder: 59500 ms left shows as "59s".
        activity.countdownText.setText(millisUntilFinished / 1000 + "s");
    }
}
