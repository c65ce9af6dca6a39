/*
 * Receives the X5 browser-core init events: onCoreInitFinished does nothing, and
 * onViewInitFinished only logs whether the X5 core loaded.
 */
package cn.jaltevia.busman;

import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;

/**
 * x5内核初始化回调：只记录结果，不是x5内核时使用系统WebView。
 */
class PreInitCallback implements QbSdk.PreInitCallback {
    final MyApplication application;

    PreInitCallback(MyApplication application) {
        this.application = application;
    }

    @Override
    public void onCoreInitFinished() {
    }

    @Override
    public void onViewInitFinished(boolean isX5Core) {
        Log.d("MyApplication", "x5内核加载结果：" + isX5Core);
    }
}
