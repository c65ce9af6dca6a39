/*
 * Shows a paged list of photo albums with pull-to-refresh and load-more, and opens a tapped album
 * in AlbumWebViewActivity. Every fetch goes through loadPage, which builds a signed JSON request
 * and posts it with a callback that receives the page number. refresh resets pageNo to 1 and shows
 * the spinner before loading. The SDK mode from MyApplication.getSdkMode picks the endpoint, the
 * title and the detail URL. A change in that mode, seen on resume or through onWifiChanged,
 * triggers a delayed reload.
 */
package cn.jaltevia.busman;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.jaltevia.busman.adapter.AlbumAdapter;
import cn.jaltevia.busman.api.SignatureBuilder;
import cn.jaltevia.busman.api.SignedRequestParams;
import cn.jaltevia.busman.model.Album;
import cn.jaltevia.busman.widget.pullrefresh.RefreshLayout;

import com.analytics.agent.AnalyticsAgent;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.MD5;
import org.xutils.x;

public class AlbumActivity extends BaseActivity {
    RefreshLayout refreshLayout;
    ListView listView;
    View footerView;
    List<Album> albums;
    AlbumAdapter adapter;
    /**
     * Paging state kept on the activity; refresh sets it back to 1 before loading the first page.
     */
    int pageNo = 1;
    private int pageSize = 20;
    /**
     * Snapshot of the SDK mode the list was last loaded under; comparing it with the current mode
     * decides whether the list must be reloaded.
     */
    private int networkType;

    /**
     * The pageNo parameter shadows the field, and it is the value sent in the request and handed
     * to AlbumListCallback.
     */
    final void loadPage(int pageNo, final boolean isUpdate) {
        SignedRequestParams params;
        // LAN mode calls the local getAlbumList endpoint; any other mode calls the remote
        // getRelatedPicList endpoint.
        if (isLan()) {
            params = SignedRequestParams.getLocalInstance("getAlbumList");
        } else {
            params = SignedRequestParams.getInstance("getRelatedPicList");
        }
        params.addParameter("pageNo", pageNo);
        params.addParameter("pageSize", pageSize);
        params.addParameter("fileSource", "photograph");
        // The signature covers only the parameters added so far, so sign must be added last; a
        // parameter added after this line would be sent unsigned.
        params.addParameter("sign", MD5.md5(SignatureBuilder.buildSignature(params.getQueryStringParams())));

        params.setAsJsonContent(true);
        // The body is the JSON of every parameter, sign included.
        params.setBodyContent(params.toJSONString());
        Log.i(SignedRequestParams.TAG, params.toJSONString());
        x.http().post(params, new AlbumListCallback(AlbumActivity.this, pageNo));
    }

    public void initViews() {
        listView = (ListView) findViewById(R.id.listView1);
        refreshLayout = (RefreshLayout) findViewById(R.id.swipe_container);
        albums = new ArrayList<Album>();
        adapter = new AlbumAdapter(AlbumActivity.this, albums, MyApplication.getHtmlBaseUrl(), openId);

        // An empty header view takes list position 0, which is why the click handler ignores
        // position 0 and subtracts the header count.
        listView.addHeaderView(new View(AlbumActivity.this));
        listView.setAdapter(adapter);
        listView.setAdapter(adapter);
        footerView = getLayoutInflater().inflate(R.layout.list_footer_loading, null);

        refreshLayout.setChildView(listView);
        refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new AlbumRefreshListener(AlbumActivity.this).onRefresh();
            }
        });
        refreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                new AlbumLoadMoreListener(AlbumActivity.this).onLoad();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the empty header, which has no album behind it.
                if (position < 1)
                    return;

                // Turns a list position into an adapter index: with the one header added above, a
                // tap on position 3 reads item 2.
                position = position - listView.getHeaderViewsCount();
                Album selectedAlbum = (Album) adapter.getItem(position);

                Intent intent = new Intent(AlbumActivity.this, AlbumWebViewActivity.class);

                String html = selectedAlbum.getHtml();
                String htmlUrl = "";
                if (isLan()) {
                    // In LAN mode every album opens the same local page, identified only by
                    // openId; otherwise the album's own html path is used.
                    htmlUrl = MyApplication.getHtmlBaseUrl() + "busmanapp/html/local/5.0/photographpageview.html?openid=" + openId;
                } else {
                    htmlUrl = MyApplication.getHtmlBaseUrl() + "busmanapp/html/" + html + "?openid=" + openId;
                }
                // Appends a 10-character slice of html taken from 24 to 14 characters before its
                // end; for a 40-character html that is substring(16, 26), so html needs at least
                // 24 characters.
                if(html!=null)
                    htmlUrl +="&content_id="+html.substring(html.length()-24,html.length()-14);
                intent.putExtra("url", htmlUrl);
                intent.putExtra("item", selectedAlbum);
                // AlbumWebViewActivity sends this item type with its love request and passes it to
                // the JS bridge.
                intent.putExtra("itemType", "1");

                AlbumActivity.this.startActivity(intent);
            }
        });
    }

    public void refresh() {
        // Posted so it runs on the UI thread once refreshLayout is ready, which lets the spinner
        // show when refresh is called from onCreate.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                // 显示刷新进度图标
                refreshLayout.setRefreshing(true);
                // 加载首页
                pageNo = 1;
                loadPage(1, true);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_list);
        // initViews must run first because refresh uses refreshLayout.
        initViews();
        refresh();

        setBackVisible(View.VISIBLE);
        // Recorded after the first load is queued, so the first onResume sees no mode change and
        // does not start a second load.
        networkType = MyApplication.getSdkMode();
    }

    @Override
    protected void onPause() {
        AnalyticsAgent.onPageEnd("欧巴相册");
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The mode may change while the activity is paused; if it has, reload after one second and
        // record the new mode so the reload happens only once.
        if (networkType != MyApplication.getSdkMode()) {
            refreshLayout.postDelayed(new Runnable() {
                public void run() {
                    refresh();
                }
            }, 1000);
            networkType = MyApplication.getSdkMode();
        }
        if (isLan()) {
            setCommonTitle("本车相册");
        } else {
            setCommonTitle("欧巴相册");
        }

        // Pairs with onPageEnd in onPause under the same page name.
        AnalyticsAgent.onPageStart("欧巴相册");
    }

    @Override
    public void onWifiChanged(int type) {
        // Only a type that differs from the recorded one reloads the list and updates the title;
        // repeated reports of the same type do nothing.
        if (networkType != type) {
            refreshLayout.postDelayed(new Runnable() {
                public void run() {
                    refresh();
                }
            }, 1000);
            networkType = type;
            if (isLan()) {
                setCommonTitle("本车相册");
            } else {
                setCommonTitle("欧巴相册");
            }
        }

    }
}
