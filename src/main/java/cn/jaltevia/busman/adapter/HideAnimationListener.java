/*
 * Hides the like hint once the scale animation that LoveHandler starts on it ends, so the hint is
 * visible only while it shrinks; start and repeat events are ignored.
 */
package cn.jaltevia.busman.adapter;

import android.view.View;
import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {
    final LoveHandler handler;
    private final ViewHolder holder;

    HideAnimationListener(LoveHandler handler, ViewHolder holder) {
        this.handler = handler;
        this.holder = holder;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        holder.loveHintView.setVisibility(View.GONE);
    }
}
