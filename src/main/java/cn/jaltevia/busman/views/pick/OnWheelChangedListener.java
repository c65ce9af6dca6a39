package cn.jaltevia.busman.views.pick;

/**
 * 滚轮当前条目改变监听器
 */
public interface OnWheelChangedListener {

    /**
     * 当前条目改变时触发
     * @param wheel 滚轮
     * @param oldValue 原来的条目索引
     * @param newValue 新的条目索引
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
