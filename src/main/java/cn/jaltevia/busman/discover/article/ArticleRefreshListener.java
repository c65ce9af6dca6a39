/*
 * Answers a pull-to-refresh by posting a RefreshTask one second later, on a Handler for the
 * calling thread's looper.
 */
package cn.jaltevia.busman.discover.article;

import android.os.Handler;

import cn.jaltevia.busman.widget.pullrefresh.OnRefreshListener;

class ArticleRefreshListener implements OnRefreshListener {
    final ArticleActivity activity;

    ArticleRefreshListener(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        new Handler().postDelayed(new RefreshTask(this), 1000);
    }
}
