/*
 * Posted by SplashHandler for what 2. It reaches SplashActivity through the handler, retargets
 * mainIntent at MainActivity, starts it with a fade and finishes the splash.
 */
package cn.jaltevia.busman;

class SplashNavigateRunnable implements Runnable
{
    final SplashHandler handler;

    SplashNavigateRunnable(SplashHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public void run()
    {
        this.handler.activity.mainIntent.setClass(this.handler.activity, MainActivity.class);
        this.handler.activity.startActivity(this.handler.activity.mainIntent);
        // 渐变展示启动屏
        this.handler.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        this.handler.activity.finish();
    }
}
