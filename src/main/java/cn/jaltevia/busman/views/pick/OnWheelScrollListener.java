package cn.jaltevia.busman.views.pick;

/**
 * 滚轮滚动监听器
 */
public interface OnWheelScrollListener {

    /**
     * 手指按下开始滚动时触发
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * 手指抬起滚动结束时触发
     */
    void onScrollingFinished(WheelView wheel);
}
