package cn.jaltevia.busman.widget.pullrefresh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import cn.jaltevia.busman.R;

/**
 * 下拉刷新、上拉加载更多的容器：列表在顶部时下拉过一定距离松手就刷新，
 * 列表滑到底（或上滑松手时已在底部）时加载更多。刷新时在顶部画一个转动的圆弧。
 */
public class RefreshLayout extends FrameLayout implements AbsListView.OnScrollListener {

    public interface OnRefreshListener extends cn.jaltevia.busman.widget.pullrefresh.OnRefreshListener {}

    public interface OnLoadListener extends cn.jaltevia.busman.widget.pullrefresh.OnLoadListener {}

    /**
     * 是否正在刷新
     */
    public boolean refreshing;
    private boolean loading; // 是否正在加载更多
    private ListView childView;
    private cn.jaltevia.busman.widget.pullrefresh.OnRefreshListener onRefreshListener;
    private cn.jaltevia.busman.widget.pullrefresh.OnLoadListener onLoadListener;
    private final int touchSlop;
    private final float triggerDistance; // 下拉超过这个距离松手才刷新
    private float downY;
    private float pullDistance;
    private int arcStart; // 刷新时圆弧转到的角度
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = getResources().getDisplayMetrics().density;
        triggerDistance = 64 * density;
        paint.setColor(getResources().getColor(R.color.blue_title));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * density);
    }

    public void setChildView(ListView listView) {
        childView = listView;
        childView.setOnScrollListener(this);
    }

    public void setOnRefreshListener(cn.jaltevia.busman.widget.pullrefresh.OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadListener(cn.jaltevia.busman.widget.pullrefresh.OnLoadListener listener) {
        onLoadListener = listener;
    }

    /**
     * 显示或隐藏刷新圆弧
     */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        invalidate();
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && downY - ev.getY() > touchSlop
                && !childView.canScrollVertically(1)) {
            // 上滑松手时列表已到底（包括列表短得滚不动）
            load();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 列表已在顶部又往下拉时，由本控件接管触摸
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing
                && ev.getY() - downY > touchSlop && !childView.canScrollVertically(-1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return !refreshing;
            case MotionEvent.ACTION_MOVE:
                // 阻尼：列表只跟着移动手指距离的一半
                pullDistance = Math.max(0, (ev.getY() - downY) / 2);
                childView.setTranslationY(pullDistance);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean pulled = ev.getActionMasked() == MotionEvent.ACTION_UP && pullDistance >= triggerDistance && !refreshing;
                pullDistance = 0;
                childView.setTranslationY(0);
                if (pulled) {
                    setRefreshing(true);
                    if (onRefreshListener != null) {
                        onRefreshListener.onRefresh();
                    }
                }
                invalidate();
                break;
        }
        return true;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 快速滑动停在底部时
        if (scrollState == SCROLL_STATE_IDLE && !view.canScrollVertically(1)) {
            load();
        }
    }

    /**
     * 加载更多，刷新或加载中不重复触发
     */
    private void load() {
        if (!loading && !refreshing && onLoadListener != null) {
            setLoading(true);
            onLoadListener.onLoad();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!refreshing && pullDistance == 0) {
            return;
        }
        // 下拉时圆弧随距离变长，刷新时圆弧不停转动
        float radius = triggerDistance / 4;
        float centerY = refreshing ? triggerDistance / 2 : Math.min(pullDistance, triggerDistance) / 2;
        arcBounds.set(getWidth() / 2f - radius, centerY - radius, getWidth() / 2f + radius, centerY + radius);
        if (refreshing) {
            canvas.drawArc(arcBounds, arcStart, 270, false, paint);
            arcStart = (arcStart + 10) % 360;
            postInvalidateDelayed(16);
        } else {
            canvas.drawArc(arcBounds, -90, 360 * Math.min(1, pullDistance / triggerDistance), false, paint);
        }
    }
}
