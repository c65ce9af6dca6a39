/*
 * Reacts to the RefreshLayout's load-more gesture by showing a footer and, one second later,
 * running LoadMoreTask.
 */
package cn.jaltevia.busman.discover.game;

import android.os.Handler;
import android.view.View;

import cn.jaltevia.busman.widget.pullrefresh.OnLoadListener;

class LoadMoreListener implements OnLoadListener {
    final GameActivity activity;

    LoadMoreListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoad() {
        // The footer is shown only when there are rows; GameListCallback.onFinished hides and
        // removes it for pages above 1.
        if (activity.games != null && activity.games.size() > 0) {
            activity.listView.addFooterView(activity.footerView);
            activity.footerView.setVisibility(View.VISIBLE);
        }
        new Handler().postDelayed(new LoadMoreTask(this), 1000);
    }
}
