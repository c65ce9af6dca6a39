/*
 * On a load-more gesture, shows the footer when the list already has rows, then runs LoadMoreTask
 * after one second. A null or empty list gets no footer.
 */
package cn.jaltevia.busman.discover.article;

import android.os.Handler;
import android.view.View;

import cn.jaltevia.busman.widget.pullrefresh.OnLoadListener;

class LoadMoreListener implements OnLoadListener {
    final ArticleActivity activity;

    LoadMoreListener(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoad() {
        if (activity.articles != null && activity.articles.size() > 0) {
            activity.listView.addFooterView(activity.footerView);
            activity.footerView.setVisibility(View.VISIBLE);
        }
        new Handler().postDelayed(new LoadMoreTask(this), 1000);
    }
}
