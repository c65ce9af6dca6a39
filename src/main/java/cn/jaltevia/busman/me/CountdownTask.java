/*
 * Counts the password screen down on the Timer's thread, sending message 2 to the screen's handler
 * on each tick. At zero it stops the timer and finishes the screen with result 1111.
 */
package cn.jaltevia.busman.me;

import java.util.Timer;
import java.util.TimerTask;

class CountdownTask extends TimerTask {
            final CountdownHandler handler;
            private final Timer timer;

            CountdownTask(CountdownHandler countdownHandler, Timer timer) {
                handler = countdownHandler;
                this.timer = timer;
            }

            @Override
            public void run() {
                // The value is decremented before the check. Starting from 3, the ticks show 2 and
                // then 1, and the third tick ends the countdown.
                handler.activity.secondsLeft--;

                if (handler.activity.secondsLeft > 0) {
                    handler.activity.handler.sendEmptyMessage(2);
                } else {
                    // 停止倒计时
                    timer.cancel();

                    // 通知上一界面
                    handler.activity.setResult(1111);
                    handler.activity.finish();
                }
            }
        }
