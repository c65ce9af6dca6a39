/*
 * Base adapter for WheelView. Subclasses give the item count and each item's text, and getItemView
 * inflates the item layout, fills its TextView and sizes the text by whether the index equals the
 * one passed to the constructor. Every TextView handed out is kept in a list that getItemViews
 * returns.
 */
package cn.jaltevia.busman.views.pick;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 滚轮文字适配器：用条目布局显示getItemText的文字，当前条目用大字号
 */
public abstract class AbstractWheelTextAdapter {

    private Context context;
    private int itemResourceId; // 条目布局
    private int itemTextResourceId; // 条目布局中的TextView，0表示布局本身就是TextView
    private int currentIndex; // 初始选中的条目
    private int selectedTextSize; // 选中条目的字号
    private int normalTextSize; // 普通条目的字号
    private ArrayList<View> itemViews = new ArrayList<View>(); // 已创建的条目文字控件

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource, int currentIndex, int selectedTextSize, int normalTextSize) {
        this.context = context;
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
        this.currentIndex = currentIndex;
        this.selectedTextSize = selectedTextSize;
        this.normalTextSize = normalTextSize;
    }

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    public View getItemView(int index, View cachedView, ViewGroup parent) {
        if (cachedView == null) {
            cachedView = LayoutInflater.from(context).inflate(itemResourceId, parent, false);
        }
        // With itemTextResourceId 0 the inflated root itself is cast, so such a layout must be a
        // TextView.
        TextView textView = (TextView) (itemTextResourceId == 0 ? cachedView : cachedView.findViewById(itemTextResourceId));
        textView.setText(getItemText(index));
        // The size is chosen only here, against the constructor's index, so the wheel's later
        // current item does not resize it.
        textView.setTextSize(index == currentIndex ? selectedTextSize : normalTextSize);
        // The check stops a reused cached view from being listed twice.
        if (!itemViews.contains(textView)) {
            itemViews.add(textView);
        }
        return cachedView;
    }

    public ArrayList<View> getItemViews() {
        return itemViews;
    }
}
