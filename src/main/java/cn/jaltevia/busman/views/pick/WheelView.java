/*
 * Self-drawn picker. setViewAdapter builds all item views up front, outside the view tree;
 * onMeasure takes the widest item and visibleItems rows of the tallest; onDraw paints the items
 * near currentItem, shifted by scrollOffset. Each half row dragged steps currentItem and notifies
 * the change listeners, and scroll listeners hear when a gesture starts and ends.
 */
package cn.jaltevia.busman.views.pick;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.jaltevia.busman.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮：竖直排列适配器的全部条目，当前条目停在中间，上下拖动切换条目
 */
public class WheelView extends View {

    private List<View> items = new ArrayList<View>(); // 全部条目，不挂到窗口上，只在onDraw里画出
    private int visibleItems = 5; // 可见条目数
    private int currentItem;
    /**
     * Row height in pixels. It only grows until the next adapter reset, and 0 disables drawing and
     * touch.
     */
    private int itemHeight;
    private float scrollOffset; // 拖动中当前条目偏离中间的距离
    private float lastY;
    private final Paint linePaint = new Paint();
    private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(getResources().getColor(R.color.blue_title));
        linePaint.setStrokeWidth(2);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        items.clear();
        itemHeight = 0;
        int count = adapter.getItemsCount();
        for (int i = 0; i < count; i++) {
            items.add(adapter.getItemView(i, null, null));
        }
        // Keeps the old index if it still fits and otherwise clamps it, without notifying
        // listeners. An empty adapter gives 0.
        currentItem = Math.max(0, Math.min(currentItem, count - 1));
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 设置当前条目，超出范围时取最近的条目，改变时通知监听器
     */
    public void setCurrentItem(int index) {
        // For example, index 40 on a 31-item wheel becomes 30, and with no items any index becomes
        // 0.
        index = Math.max(0, Math.min(index, items.size() - 1));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 每格高度取最高的条目
        int width = 0;
        for (View item : items) {
            item.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            width = Math.max(width, item.getMeasuredWidth());
            itemHeight = Math.max(itemHeight, item.getMeasuredHeight());
        }
        // For example, 40 px rows and 5 visible items ask for 200 px, which resolveSize then fits
        // to the parent's constraint.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(itemHeight * visibleItems, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (itemHeight == 0) {
            return;
        }
        // Top of the middle row, for example 80 for a 200 px view with 40 px rows.
        float centerTop = (getHeight() - itemHeight) / 2f;
        // One extra item past each visible edge is drawn, so rows sliding in during a drag are
        // already painted. With 5 visible items, half is 3.
        int half = visibleItems / 2 + 1;
        for (int i = Math.max(0, currentItem - half); i <= Math.min(currentItem + half, items.size() - 1); i++) {
            // 字号可能已被改过，画之前重新测量，条目在自己的格子里居中
            View item = items.get(i);
            item.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.UNSPECIFIED);
            // A taller item raises the row height and requests a new layout, so all rows stay
            // equal.
            if (item.getMeasuredHeight() > itemHeight) {
                itemHeight = item.getMeasuredHeight();
                requestLayout();
            }
            item.layout(0, 0, getWidth(), item.getMeasuredHeight());
            canvas.save();
            // Each item is offset from the middle row by whole rows plus the drag, then centred in
            // its row. For example, the next item, 30 px tall in 40 px rows, moves to centerTop +
            // 40 + scrollOffset + 5.
            canvas.translate(0, centerTop + (i - currentItem) * itemHeight + scrollOffset + (itemHeight - item.getMeasuredHeight()) / 2f);
            item.draw(canvas);
            canvas.restore();
        }
        // 中间条目上下各画一条线
        canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
        canvas.drawLine(0, centerTop + itemHeight, getWidth(), centerTop + itemHeight, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (itemHeight == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                for (OnWheelScrollListener listener : scrollingListeners) {
                    listener.onScrollingStarted(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += event.getY() - lastY;
                lastY = event.getY();
                // 向下拖过半个条目换到上一条，向上拖过半个条目换到下一条
                while (scrollOffset > itemHeight / 2f && currentItem > 0) {
                    // For example, with 40 px rows, a 55 px downward drag from item 3 steps to
                    // item 2 and leaves 15 px.
                    scrollOffset -= itemHeight;
                    setCurrentItem(currentItem - 1);
                }
                while (scrollOffset < -itemHeight / 2f && currentItem < items.size() - 1) {
                    scrollOffset += itemHeight;
                    setCurrentItem(currentItem + 1);
                }
                // At the first or last item the loops stop, so this clamp keeps the offset within
                // half a row.
                scrollOffset = Math.max(-itemHeight / 2f, Math.min(scrollOffset, itemHeight / 2f));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 松手后当前条目回到中间
                scrollOffset = 0;
                for (OnWheelScrollListener listener : scrollingListeners) {
                    listener.onScrollingFinished(this);
                }
                invalidate();
                break;
        }
        // Returns true for every event once rows are measured, so the wheel keeps receiving the
        // whole gesture.
        return true;
    }
}
