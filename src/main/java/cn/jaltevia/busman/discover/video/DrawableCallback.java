/*
 * Receives a loaded thumbnail as a Drawable and sets it as the background of the play activity's
 * video view. onError, onCancelled and onFinished do nothing.
 */
package cn.jaltevia.busman.discover.video;

import android.graphics.drawable.Drawable;

import org.xutils.common.Callback;

class DrawableCallback implements Callback.CommonCallback<Drawable> {
    final PlayActivity activity;

    DrawableCallback(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Drawable result) {
        activity.videoView.setBackgroundDrawable(result);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
