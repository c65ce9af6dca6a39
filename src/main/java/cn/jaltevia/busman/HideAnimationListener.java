/*
 * Hides the title view when the shrink animation started by WebViewHandler ends. GONE also frees
 * the title's layout space. Start and repeat events are ignored.
 */
package cn.jaltevia.busman;

import android.view.View;
import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {
    final WebViewHandler handler;

    HideAnimationListener(WebViewHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onAnimationStart(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {
        handler.activity.titleView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}
}
