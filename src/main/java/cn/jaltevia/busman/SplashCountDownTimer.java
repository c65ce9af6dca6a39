/*
 * Countdown shown on the splash ad. Each tick writes the whole seconds left to the skip button.
 * When time runs out, it opens MainActivity with a fade and finishes the splash.
 */
package cn.jaltevia.busman;

import android.os.CountDownTimer;

class SplashCountDownTimer extends CountDownTimer
{
    final SplashActivity activity;

    public SplashCountDownTimer(SplashActivity activity, long millisInFuture, long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish()
    {
        //跳转主界面
        this.activity.mainIntent.setClass(this.activity, MainActivity.class);
        this.activity.startActivity(this.activity.mainIntent);
        // 渐变展示启动屏
        this.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        // 结束当前窗口
        this.activity.finish();
    }

    @Override
    public void onTick(long millisUntilFinished)
    {
        // Integer division truncates, so 2999 ms left shows as 2s.
        this.activity.skipButton.setText(millisUntilFinished / 1000 + "s跳过广告");
    }
}
