/*
 * Runs RegisterActivity follow-ups on the thread whose Looper created the handler. Message 1
 * registers. Message 2 restores the send button, hides the countdown and cancels the timer. Any
 * other code is ignored.
 */
package cn.jaltevia.busman;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 注册页消息：1 验证码已验证，注册；2 验证码发送失败，恢复发送按钮。
 */
class RegisterHandler extends Handler {
    final RegisterActivity activity;

    RegisterHandler(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.register();
                break;
            case 2:
                activity.sendCodeButton.setText(activity.getString(R.string.send_sms));
                activity.sendCodeButton.setClickable(true);
                activity.countdownText.setVisibility(View.GONE);
                // Cancelling stops the running timer's later ticks and onFinish. The null check
                // covers a failure before any timer was started.
                if (activity.countDownTimer != null) {
                    activity.countDownTimer.cancel();
                }
                break;
            default:
                break;
        }
    }
}
