package cn.jaltevia.busman.widget.pullrefresh;

/**
 * 下拉刷新监听器
 */
public interface OnRefreshListener {

    void onRefresh();
}
