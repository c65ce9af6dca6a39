/*
 * Shows a paged list of articles fetched by a signed JSON POST. Pull-to-refresh reloads page 1 and
 * load-more asks for currentPage. initViews wires the refresh layout and list to listener classes
 * that hold this activity, and setupList posts a first load that calls loadArticles.
 * ArticleListCallback fills the shared articles list, advances currentPage and notifies the
 * adapter. networkState records the SDK mode, so a change seen in onResume or reported through
 * onWifiChanged triggers a delayed reload of page 1.
 */
package cn.jaltevia.busman.discover.article;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import cn.jaltevia.busman.BaseActivity;
import cn.jaltevia.busman.MyApplication;
import cn.jaltevia.busman.R;
import cn.jaltevia.busman.api.SignatureBuilder;
import cn.jaltevia.busman.api.SignedRequestParams;
import cn.jaltevia.busman.widget.pullrefresh.RefreshLayout;

import com.analytics.agent.AnalyticsAgent;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.MD5;
import org.xutils.x;

public class ArticleActivity extends BaseActivity {

    /**
     * Next page number to request. It starts at 1, RefreshTask resets it to 1, and
     * ArticleListCallback increments it after each non-empty page.
     */
    int currentPage = 1;
    private int pageSize = 20;
    /**
     * SDK mode last seen, compared in onResume and onWifiChanged to detect a switch.
     */
    private int networkState;

    RefreshLayout refreshLayout;
    ListView listView;
    View footerView;

    ArticleAdapter adapter;
    List<ArticleItem> articles;

    private void initViews() {
        refreshLayout = (RefreshLayout) findViewById(R.id.refresh_layout);
        listView = (ListView) findViewById(R.id.article_list);
        // Inflated once, then added to and removed from the list around each later page by
        // LoadMoreListener and ArticleListCallback.
        footerView = getLayoutInflater().inflate(R.layout.footer_layout, null);
        setBackVisible(View.VISIBLE);

        refreshLayout.setChildView(listView);
        refreshLayout.setOnRefreshListener(new ArticleRefreshListener(this));
        refreshLayout.setOnLoadListener(new LoadMoreListener(this));
        listView.setOnItemClickListener(new ArticleClickListener(this));
    }

    /**
     * Builds the request for one page, picking the local or the regular endpoint by isLan(), and
     * posts it. The callback gets pageNo so it can tell a first page from a later one.
     */
    final void loadArticles(final int pageNo, final boolean show) {
        SignedRequestParams params;
        if(isLan()) {
            params = SignedRequestParams.getLocalInstance("getArticleList");
        }else {
            params = SignedRequestParams.getInstance("getArticleList");
        }
        params.addParameter("pageNo", pageNo);
        params.addParameter("pageSize", pageSize);
        // The signature covers only the query parameters added so far. pageNo and pageSize must
        // come before this line; "sign" itself is added once the signature is built.
        params.addParameter("sign", MD5.md5(SignatureBuilder.buildSignature(params.getQueryStringParams())));
        params.setAsJsonContent(true);
        // The same parameters, sign included, are also sent as the JSON body.
        params.setBodyContent(params.toJSONString());
        Log.i(SignedRequestParams.TAG, params.toJSONString());
        x.http().post(params, new ArticleListCallback(this, pageNo));
    }

    private void setupList() {
        articles = new ArrayList<>();
        adapter  = new ArticleAdapter(this, articles);

        listView.setAdapter(adapter);
        // Posting queues the first load to run on the UI thread after onCreate returns, once the
        // layout can show the spinner.
        refreshLayout.post(new InitialRefreshTask(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article);

        initViews();
        setupList();
        setCommonTitle(getString(R.string.title_cms_article));
        // Captured here so the first onResume sees no change and does not start a second load
        // beside InitialRefreshTask.
        networkState = MyApplication.getSdkMode();
    }

    @Override
    protected void onPause() {
        AnalyticsAgent.onPageEnd("文章列表");
        super.onPause();
    }

    @Override
    protected void onResume() {
        if(networkState != MyApplication.getSdkMode()) {
            // A mode that changed while paused reloads page 1 one second later. Storing the new
            // mode keeps the next resume from repeating the reload.
            refreshLayout.postDelayed(new ResumeRefreshTask(this), 1000);
            networkState = MyApplication.getSdkMode();
        }
        AnalyticsAgent.onPageStart("文章列表");
        super.onResume();
    }

    @Override
    public void onWifiChanged(int networkState) {
        // Same rule as onResume, for a change reported while visible. A repeated report of the
        // same value does nothing.
        if(this.networkState != networkState) {
            this.refreshLayout.postDelayed(new WifiRefreshTask(this), 1000);
            this.networkState = networkState;
        }
    }
}
