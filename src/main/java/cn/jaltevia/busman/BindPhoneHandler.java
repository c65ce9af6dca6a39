/*
 * Makes UI changes on the phone-binding screen, chosen by msg.what: 1 shows progress, 2 resets the
 * send-code button and stops the countdown, 3 restores the form, and 4 puts an error on the
 * password field. Any other code is ignored. BindPhoneCallback posts 3 and 4 after a failed bind.
 */
package cn.jaltevia.busman;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class BindPhoneHandler extends Handler {
    final BindPhoneActivity activity;

    BindPhoneHandler(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch(msg.what) {
            case 1:
                activity.showProgress();
                break;
            case 2:
                // This undoes the countdown the same way SmsCountdownTimer.onFinish does.
                activity.sendCodeButton.setText(activity.getString(R.string.send_sms));
                activity.sendCodeButton.setClickable(true);
                activity.countdownText.setVisibility(View.GONE);
                // The countdown may never have been started, so it is checked for null before
                // cancel.
                if (activity.countDownTimer != null) {
                    activity.countDownTimer.cancel();
                }
                break;
            case 3:
                activity.footerView.setVisibility(View.VISIBLE);
                activity.progressLayout.setVisibility(View.GONE);
                activity.submitButton.setText(activity.getString(R.string.bind));
                // The label and the tag are reset together, so they stay in step.
                activity.submitButton.setTag("bind");
                // falls through to also flag the password field
            case 4:
                activity.passwordEdit.setError("手机号码被绑定，请输入正确的登录密码");
                break;
            default:
                break;
        }
    }
}
