/*
 * Runs the countdown on the password screen's main-thread handler. Message 1 locks the submit view
 * and starts a Timer-driven CountdownTask. Message 2 is sent by that task on each tick and shows
 * the remaining seconds on the submit view.
 */
package cn.jaltevia.busman.me;

import android.os.Handler;
import android.os.Message;

import java.util.Timer;

import cn.jaltevia.busman.R;

class CountdownHandler extends Handler {

            final UpdatePasswordActivity activity;

            CountdownHandler(UpdatePasswordActivity updatePasswordActivity) {
                activity = updatePasswordActivity;
            }

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        // 开始倒计时
                        activity.submitView.setClickable(false);
                        Timer timer = new Timer();
                        // The first tick fires after 100 ms, then once a second. The task gets the
                        // timer so it can cancel it itself when the count runs out.
                        timer.schedule(new CountdownTask(this, timer), 100, 1000);
                        break;

                    case 2:
                        activity.submitView.setText(activity.secondsLeft + activity.getString(R.string.retires_second));
                        break;
                }
            }
        }
