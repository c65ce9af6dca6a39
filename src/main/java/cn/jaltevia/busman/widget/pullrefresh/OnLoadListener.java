/*
 * Callback that RefreshLayout invokes when a scrolled list comes to rest at its end.
 */
package cn.jaltevia.busman.widget.pullrefresh;

/**
 * 上拉加载更多监听器
 */
public interface OnLoadListener {

    void onLoad();
}
