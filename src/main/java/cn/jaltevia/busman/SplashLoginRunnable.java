/*
 * Replaces the splash with LoginActivity. It reuses the activity's mainIntent for the target,
 * fades between the screens and finishes the splash, so Back does not return to it.
 */
package cn.jaltevia.busman;

class SplashLoginRunnable implements Runnable
{
    final SplashActivity activity;

    SplashLoginRunnable(SplashActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        this.activity.mainIntent.setClass(this.activity, LoginActivity.class);
        this.activity.startActivity(this.activity.mainIntent);
        this.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        this.activity.finish();
    }
}
