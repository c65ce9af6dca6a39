/*
 * Starts a load-more on the album list. When rows already exist it adds and shows the footer view,
 * then after one second runs AlbumLoadMoreTask, which loads the activity's current pageNo.
 */
package cn.jaltevia.busman;

import android.os.Handler;
import android.view.View;

import cn.jaltevia.busman.widget.pullrefresh.OnLoadListener;

class AlbumLoadMoreListener implements OnLoadListener {
    final AlbumActivity activity;

    AlbumLoadMoreListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoad() {
        // The footer shows below existing rows; AlbumListCallback removes it for pages above 1.
        if (activity.albums != null && activity.albums.size() > 0) {
            activity.listView.addFooterView(activity.footerView);
            activity.footerView.setVisibility(View.VISIBLE);
        }
        // The task goes to a new Handler on the calling thread, so loadPage runs about one second
        // after the footer appears.
        new Handler().postDelayed(new AlbumLoadMoreTask(this), 1000);
    }
}
