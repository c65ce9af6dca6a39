/*
 * Answers a pull on the RefreshLayout by posting a ReloadTask after one second on a Handler bound
 * to the calling thread's looper.
 */
package cn.jaltevia.busman.discover.game;

import android.os.Handler;

import cn.jaltevia.busman.widget.pullrefresh.OnRefreshListener;

class PullRefreshListener implements OnRefreshListener {
    final GameActivity activity;

    PullRefreshListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        new Handler().postDelayed(new ReloadTask(this), 1000);
    }
}
