/*
 * Countdown for the register page's SMS code. Each tick keeps the send button unclickable and
 * shows the whole seconds left. onFinish restores the send label, re-enables the button and hides
 * the countdown text.
 */
package cn.jaltevia.busman;

import android.os.CountDownTimer;
import android.view.View;

/**
 * 注册页验证码倒计时：每秒显示剩余秒数，结束后恢复发送按钮。
 */
class RegisterCountdownTimer extends CountDownTimer {
    final RegisterActivity activity;

    public RegisterCountdownTimer(RegisterActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.sendCodeButton.setText(activity.getString(R.string.send_sms));
        activity.sendCodeButton.setClickable(true);
        activity.countdownText.setVisibility(View.GONE);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (activity.sendCodeButton.isClickable()) {
            activity.sendCodeButton.setClickable(false);
        }
        // Integer division truncates: 59,400 ms left shows 59s.
        activity.countdownText.setText(millisUntilFinished / 1000 + "s");
    }
}
