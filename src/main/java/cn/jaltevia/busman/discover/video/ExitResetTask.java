/*
 * Timer task that clears PlayActivity's static exitPending flag. This ends the window in which a
 * second back press exits.
 */
package cn.jaltevia.busman.discover.video;

import java.util.TimerTask;

class ExitResetTask extends TimerTask {
    final PlayActivity activity;

    ExitResetTask(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PlayActivity.exitPending = false;
    }
}
