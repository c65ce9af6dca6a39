package cn.jaltevia.busman.widget.pullrefresh;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 下拉刷新监听器
 */
public interface OnRefreshListener extends SwipeRefreshLayout.OnRefreshListener {
}
