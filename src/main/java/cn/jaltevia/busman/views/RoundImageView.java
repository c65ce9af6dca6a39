/*
 * ImageView clipped to a rounded rectangle that covers the whole view. onSizeChanged rebuilds the
 * path, and each onDraw applies it.
 */
package cn.jaltevia.busman.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片：按圆角矩形裁剪后再画图片
 */
public class RoundImageView extends ImageView {

    /**
     * 圆角半径，单位dp
     */
    private static final int RADIUS_DP = 8;

    private final Path clipPath = new Path();

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The dp radius is scaled by screen density, so at density 2.0 it becomes 16 px.
        float radius = RADIUS_DP * getResources().getDisplayMetrics().density;
        clipPath.reset();
        clipPath.addRoundRect(new RectF(0, 0, w, h), radius, radius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // save and restore confine the clip to this view's drawing, so later drawing on the same
        // canvas is not clipped.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
