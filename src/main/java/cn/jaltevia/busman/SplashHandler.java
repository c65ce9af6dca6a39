/*
 * Main-thread messages for SplashActivity. What 1 loads the ad image, shows it with the skip
 * button and starts the countdown. What 2 opens MainActivity after 2000 ms.
 */
package cn.jaltevia.busman;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import org.xutils.x;

class SplashHandler extends Handler
{

    final SplashActivity activity;

    SplashHandler(SplashActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 1:
                x.image().bind(this.activity.adImage, this.activity.advertisement.getImageUrl());
                this.activity.adImage.setVisibility(View.VISIBLE);
                this.activity.skipButton.setVisibility(View.VISIBLE);
                this.activity.countDownTimer.start();
                break;
            case 2:
                // new Handler() binds to the looper of the thread running handleMessage, so the
                // delayed navigation runs on that same thread.
                new Handler().postDelayed(new SplashNavigateRunnable(this), 2000);
                break;
        }
    }
}
