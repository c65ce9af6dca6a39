/*
 * Shows a paged list of games fetched from the getGameList endpoint and opens one in
 * GameWebViewActivity on click. initViews connects the RefreshLayout to PullRefreshListener and
 * LoadMoreListener. initListView builds the adapter over the shared games list and posts the first
 * page-1 load. loadGameList and loadGameAdvertising send signed JSON POSTs through xUtils.
 * GameListCallback fills games and advances pageNo, and for each row GameAdCallback later adds its
 * ad image. A change in the SDK network mode, seen in onResume or onWifiChanged, reloads page 1
 * after one second.
 */
package cn.jaltevia.busman.discover.game;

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

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.MD5;
import org.xutils.x;

public class GameActivity extends BaseActivity {
    RefreshLayout refreshLayout;
    ListView listView;
    View footerView;
    List<GameItem> games;
    GameAdapter adapter;
    Handler handler = new GameHandler(this);
    /**
     * Last network mode read from MyApplication.getSdkMode(); onResume and onWifiChanged compare
     * against it to decide whether to reload.
     */
    private int networkState;
    /**
     * Page the next load-more asks for: GameListCallback adds one after each non-empty reply and
     * ReloadTask sets it back to 1.
     */
    int pageNo = 1;
    private int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        initViews();
        initListView();
        networkState = MyApplication.getSdkMode();
    }

    private void initViews() {
        setCommonTitle(getString(R.string.title_main_5));
        setBackVisible(View.VISIBLE);
        listView = (ListView) findViewById(R.id.list_common);
        refreshLayout = (RefreshLayout) findViewById(R.id.refresh_common);
        footerView = getLayoutInflater().inflate(R.layout.footer_default, null);
        refreshLayout.setChildView(listView);
        refreshLayout.setOnRefreshListener(new PullRefreshListener(this));
        refreshLayout.setOnLoadListener(new LoadMoreListener(this));
    }

    private void initListView() {
        games = new ArrayList<GameItem>();
        adapter = new GameAdapter(this, games);
        // An empty header row sits above the games, so list positions are one higher than indices
        // in games.
        listView.addHeaderView(new View(this));
        listView.setAdapter(adapter);
        listView.setAdapter(adapter);
        // Posted to the layout's queue, so the spinner and the page-1 request run after onCreate
        // returns.
        refreshLayout.post(new InitialRefreshTask(this));
        listView.setOnItemClickListener(new ItemClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // reload the list when the network changed while the screen was hidden
        if (networkState != MyApplication.getSdkMode()) {
            refreshLayout.postDelayed(new ResumeRefreshTask(this), 1000);
            networkState = MyApplication.getSdkMode();
        }
        com.b.a.b_2.a("游戏列表");
    }

    @Override
    protected void onPause() {
        com.b.a.b_2.b("游戏列表");
        super.onPause();
    }


    /**
     * pageNo here is the page sent to the server, not the field; GameListCallback gets the same
     * number to decide between replacing and appending.
     */
    void loadGameList(final int pageNo, boolean showFootView) {
        SignedRequestParams params;
        if (isLan()) {
            params = SignedRequestParams.getLocalInstance("getGameList");
        } else {
            params = SignedRequestParams.getInstance("getGameList");
        }
        params.addParameter("pageNo", pageNo);
        params.addParameter("pageSize", pageSize);
        // the request is signed with the MD5 of its query parameters
        String newSign = SignatureBuilder.buildSignature(params.getQueryStringParams());
        params.addParameter("sign", MD5.md5(newSign));
        params.setAsJsonContent(true);
        // The JSON body carries every parameter including sign, and the same JSON is logged.
        params.setBodyContent(params.toJSONString());
        Log.i(SignedRequestParams.TAG, params.toJSONString());
        x.http().post(params, new GameListCallback(this, pageNo));
    }


    /**
     * position must be the game's current index in games, because GameAdCallback reads the item in
     * its constructor.
     */
    void loadGameAdvertising(long gameId, final int position) {
        SignedRequestParams params;
        if (isLan()) {
            params = SignedRequestParams.getLocalInstance("getGameAdvertising");
        } else {
            params = SignedRequestParams.getInstance("getGameAdvertising");
        }

        params.addParameter("gameId", gameId);
        params.addParameter("sign", MD5.md5(SignatureBuilder.buildSignature(params.getQueryStringParams())));
        params.setAsJsonContent(true);
        params.setBodyContent(params.toJSONString());
        Log.i(SignedRequestParams.TAG, params.toJSONString());
        x.http().post(params, new GameAdCallback(this, position));
    }

    @Override
    public void onWifiChanged(int type) {
        if (networkState != type) {
            refreshLayout.postDelayed(new RefreshTask(this), 1000);
            networkState = type;
        }
    }
}
