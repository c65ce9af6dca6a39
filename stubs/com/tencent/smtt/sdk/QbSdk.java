// Stand-in for the X5 SDK's QbSdk. With no X5 core here, initialising reports on the main thread
// that the core init is finished and that the view is not X5: the system WebView serves.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class QbSdk {

    public enum WebviewInitType {
        FIRSTUSE_AND_PRELOAD
    }

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    public static void setTbsListener(TbsListener listener) {
    }

    public static void allowThirdPartyAppDownload(boolean allow) {
    }

    public static void initX5Environment(Context context, WebviewInitType type, final PreInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCoreInitFinished();
                callback.onViewInitFinished(false);
            }
        });
    }
}
