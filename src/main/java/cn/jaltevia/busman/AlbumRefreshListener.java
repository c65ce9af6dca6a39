/*
 * Answers a pull-to-refresh gesture by posting AlbumPullRefreshTask, which holds this listener and
 * its AlbumActivity, to run one second later.
 */
package cn.jaltevia.busman;

import android.os.Handler;

import cn.jaltevia.busman.widget.pullrefresh.OnRefreshListener;

class AlbumRefreshListener implements OnRefreshListener {
    final AlbumActivity activity;

    AlbumRefreshListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        new Handler().postDelayed(new AlbumPullRefreshTask(this), 1000);
    }
}
