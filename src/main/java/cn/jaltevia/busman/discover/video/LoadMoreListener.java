/*
 * Reacts to the refresh layout's load-more gesture. When items already exist it adds and shows the
 * list footer, then after one second it runs LoadMoreTask to fetch the next page.
 */
package cn.jaltevia.busman.discover.video;

import android.os.Handler;
import android.view.View;

import cn.jaltevia.busman.widget.pullrefresh.OnLoadListener;

class LoadMoreListener implements OnLoadListener {
    final VideoActivity activity;

    LoadMoreListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoad() {
        // With an empty list no footer is added. For pages above 1, VideoListCallback.onFinished
        // hides the footer and removes it again.
        if (activity.videoList != null && activity.videoList.size() > 0) {
            activity.listView.addFooterView(activity.footerView);
            activity.footerView.setVisibility(View.VISIBLE);
        }
        // 开始加载更多
        new Handler().postDelayed(new LoadMoreTask(this), 1000);
    }
}
