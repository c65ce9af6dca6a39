/*
 * Marks the app as no longer on its first run. It then sends the navigate message when the
 * activity's hasLogin flag is set, and otherwise opens login after a delay.
 */
package cn.jaltevia.busman;

import cn.jaltevia.busman.common.AppSettings;

class SplashInitRunnable implements Runnable
{
    final SplashActivity activity;

    SplashInitRunnable(SplashActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        // 修改首次使用标识
        AppSettings.getInstance().setFirstIn(false);
        // 如果用户已登录
        if (this.activity.hasLogin)
            this.activity.sendNavigateMessage();
        else
            this.activity.openLoginAfterDelay();
    }
}
