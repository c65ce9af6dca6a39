/*
 * Adds load-more to a pull-to-refresh layout. Once setChildView attaches it to a ListView, it
 * receives that list's scroll events, and when scrolling stops at the bottom it calls the
 * registered load listener. Two flags gate the call. The public refreshing field follows every
 * setRefreshing call. The loading field is set true just before onLoad and stays true until the
 * caller passes false to setLoading, so a bottom stop triggers no further load while one is
 * pending.
 */
package cn.jaltevia.busman.widget.pullrefresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 下拉刷新（SwipeRefreshLayout），列表滑到底时加载更多
 */
public class RefreshLayout extends SwipeRefreshLayout implements AbsListView.OnScrollListener {

    public interface OnRefreshListener extends cn.jaltevia.busman.widget.pullrefresh.OnRefreshListener {}

    public interface OnLoadListener extends cn.jaltevia.busman.widget.pullrefresh.OnLoadListener {}

    /**
     * 是否正在刷新
     */
    public boolean refreshing;
    private boolean loading; // 是否正在加载更多
    private cn.jaltevia.busman.widget.pullrefresh.OnLoadListener onLoadListener;

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChildView(ListView listView) {
        // This replaces any scroll listener the list already had, so the list's scroll events now
        // reach only this layout.
        listView.setOnScrollListener(this);
    }

    public void setOnLoadListener(cn.jaltevia.busman.widget.pullrefresh.OnLoadListener listener) {
        onLoadListener = listener;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // The field is stored before the super call so that onScrollStateChanged sees the new
        // state. The field is public, and callers read it to tell when a refresh has ended.
        this.refreshing = refreshing;
        super.setRefreshing(refreshing);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 停在底部时加载更多，刷新或加载中不重复触发
        if (scrollState == SCROLL_STATE_IDLE && !view.canScrollVertically(1)
                && !loading && !refreshing && onLoadListener != null) {
            // canScrollVertically(1) is false when the list cannot move further down, which means
            // its last row is in view. Setting loading before onLoad keeps later idle events from
            // calling onLoad again.
            setLoading(true);
            onLoadListener.onLoad();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
}
