/*
 * Paged video list with pull-to-refresh and load-more. setupList binds an adapter over videoList
 * and posts InitialRefreshTask. The refresh paths reset pageNo to 1, while load-more reuses the
 * current pageNo. Each request goes through loadVideos, and its VideoListCallback fills videoList
 * and increments pageNo. networkType caches MyApplication.getSdkMode(), and a change seen in
 * onWifiChanged or onResume reloads page 1 after one second.
 */
package cn.jaltevia.busman.discover.video;

import android.os.Bundle;
import android.os.Handler;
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

public class VideoActivity extends BaseActivity {

    private int networkType;
    RefreshLayout refreshLayout;
    private View emptyView;
    ListView listView;
    View footerView;
    List<VideoItem> videoList;
    VideoAdapter adapter;
    /**
     * The next page to request. It starts at 1, VideoListCallback advances it after a non-empty
     * page, and refreshes reset it to 1.
     */
    int pageNo = 1;
    private int pageSize = 20;

    Handler handler = new VideoListHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        initViews();
        setupList();

        // Read after setup, so the first load does not depend on it. Later comparisons use this
        // cached value.
        networkType = MyApplication.getSdkMode();
    }

    @Override
    public void onWifiChanged(int newType) {
        // Only an actual change of mode reloads. The new value is stored at once, so repeated
        // callbacks during the one-second delay do not post again.
        if (networkType != newType) {
            refreshLayout.postDelayed(new WifiRefreshTask(this), 1000);
            networkType = newType;
        }
    }

    private void initViews() {
        setCommonTitle(getString(R.string.video_list));
        setBackVisible(View.VISIBLE);
        listView = (ListView) findViewById(R.id.video_list);
        emptyView = findViewById(R.id.view_empty);
        refreshLayout = (RefreshLayout) findViewById(R.id.refresh_layout_video);
        // Inflated without a parent. LoadMoreListener adds it as a list footer only while more
        // items are loading.
        footerView = getLayoutInflater().inflate(R.layout.list_footer, null);

        refreshLayout.setChildView(listView);
        refreshLayout.setOnRefreshListener(new VideoRefreshListener(this));
        refreshLayout.setOnLoadListener(new LoadMoreListener(this));
    }

    /**
     * Builds the getVideoList request with page and pageSize, computes a signature over the query
     * parameters, adds its MD5 as sign, then posts the request. The result goes to a
     * VideoListCallback bound to this page.
     */
    final void loadVideos(int page, boolean news) {
        SignedRequestParams params = SignedRequestParams.getLocalInstance("getVideoList");
        params.addParameter("pageNo", page);
        params.addParameter("pageSize", pageSize);
        // 无论有还是没有参数，都要有签名参数sign
        String sign = SignatureBuilder.buildSignature(params.getQueryStringParams());
        // sign is added last because the signature is computed over the parameters added before
        // it.
        params.addParameter("sign", MD5.md5(sign));
        Log.i(SignedRequestParams.TAG, params.toJSONString());
        // 抓取数据
        x.http().post(params, new VideoListCallback(this, page));
    }

    private void setupList() {
        videoList = new ArrayList<>();
        adapter = new VideoAdapter(this, videoList);
        listView.setAdapter(adapter);
        refreshLayout.post(new InitialRefreshTask(this));
        listView.setOnItemClickListener(new VideoItemClickListener(this));
    }

    @Override
    protected void onPause() {
        AnalyticsAgent.onPageEnd("视频列表");
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (networkType != MyApplication.getSdkMode()) {
            refreshLayout.postDelayed(new RefreshTask(this), 1000);
            networkType = MyApplication.getSdkMode();
        }
        AnalyticsAgent.onPageStart("视频列表");
    }
}
