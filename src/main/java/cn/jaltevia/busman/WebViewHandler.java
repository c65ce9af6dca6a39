/*
 * Main-thread handler for the album web view. Message 1 passes arg1 to the page's scoreingSuccess
 * JavaScript function. Message 2 plays a title animation, and HideAnimationListener hides the
 * title when it ends.
 */
package cn.jaltevia.busman;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

class WebViewHandler extends Handler {
    final AlbumWebViewActivity activity;

    WebViewHandler(AlbumWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.webView.loadUrl("javascript:window.scoreingSuccess('" + msg.arg1 + "')");
                break;
            case 2:
                // Scales from 1.5 times size down to nothing around the view's center over 2000
                // ms.
                ScaleAnimation animation = new ScaleAnimation(1.5f, 0.0f, 1.5f, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                animation.setDuration(2000);
                activity.titleView.setAnimation(animation);
                activity.titleView.setVisibility(View.VISIBLE);
                animation.setAnimationListener(new HideAnimationListener(this));
                break;
        }
    }
}
