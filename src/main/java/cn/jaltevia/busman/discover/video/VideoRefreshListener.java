/*
 * Receives the pull-to-refresh callback and, after a one-second delay on a Handler, runs
 * RefreshPageTask to reset paging and reload the first page.
 */
package cn.jaltevia.busman.discover.video;

import android.os.Handler;

import cn.jaltevia.busman.widget.pullrefresh.OnRefreshListener;

class VideoRefreshListener implements OnRefreshListener {
    final VideoActivity activity;

    VideoRefreshListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // 开始刷新
        new Handler().postDelayed(new RefreshPageTask(this), 1000);
    }
}
