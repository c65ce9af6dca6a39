/*
 * Timer for InfoDialog layout 3. Each tick rewrites the dialog's countdownView with the caption
 * and the whole seconds left. On finish it cancels the dialog's countdown field.
 */
package cn.jaltevia.busman.views;

import android.os.CountDownTimer;

class ExpiryCountdown extends CountDownTimer {
    final InfoDialog owner;

    public ExpiryCountdown(InfoDialog owner, long countdown, long interval) {
        super(countdown, interval);
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        owner.countdown.cancel();
    }

    @Override
    public void onTick (long msUntilCountdown) {
        // Integer division truncates, so 12500 ms left shows as the caption followed by "12s".
        owner.countdownView.setText(owner.getCaption() + " " + msUntilCountdown / 1000 + "s");
    }
}
