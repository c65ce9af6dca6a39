/*
 * Shows one type of system message as a pull-to-refresh list, taking the type id and title from
 * the launching intent. Messages are fetched page by page through a signed getSystemMsgList
 * request whose reply goes to MessageListCallback. Read messages of the same type can also be
 * loaded from the local xUtils database into the same list. Deletion goes through delSystemMsg and
 * DeleteMsgCallback, and on leaving, readCount and deleteCount are returned to the caller along
 * with the type id.
 */
package cn.jaltevia.busman.message;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.jaltevia.busman.BaseActivity;
import cn.jaltevia.busman.R;
import cn.jaltevia.busman.api.SignatureBuilder;
import cn.jaltevia.busman.api.SignedRequestParams;
import cn.jaltevia.busman.db.DbConfig;
import cn.jaltevia.busman.db.Message;
import cn.jaltevia.busman.views.InfoDialog;
import cn.jaltevia.busman.widget.pullrefresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.common.util.MD5;
import org.xutils.ex.DbException;
import org.xutils.x;

public class MessageActivity extends BaseActivity {
    final static private String TAG = MessageActivity.class.getSimpleName();

    List<Message> messages;
    List<Message> cachedMessages;
    MessageListAdapter adapter;

    ListView listView;
    RefreshLayout refreshLayout;
    private ImageView backButton;
    TextView titleView;
    private View footerView;
    private View emptyView;
    private ProgressBar footerProgress;


    /**
     * Comes from the intent extra typeId, 0 when absent, and serves as both the request parameter
     * and the database filter.
     */
    int typeId; //消息类型
    String title;
    /**
     * Page counter sent with each list request, starting at 1; each request asks for pageSize (20)
     * messages.
     */
    int pageNo = 1;
    private int pageSize = 20;
    /**
     * readCount and deleteCount go back to the caller under the extras read and deleteCount when
     * the activity closes.
     */
    int readCount = 0;
    int deleteCount = 0;
    int[] location = new int[2];

    DbManager db;

    InfoDialog dialog;
    int selectedPosition;
    WindowManager windowManager;
    WindowManager.LayoutParams dialogParams;

    Handler handler = new MessageActivityHandler(this);

    private void initViews() {
        listView = (ListView) findViewById(R.id.message_list);
        refreshLayout = (RefreshLayout) findViewById(R.id.refresh_container);
        backButton = (ImageView) findViewById(R.id.bt_back);
        titleView = (TextView) findViewById(R.id.tv_title);

        backButton.setVisibility(View.VISIBLE);
        titleView.setText(title);

        footerView = LayoutInflater.from(this).inflate(R.layout.list_item_footer, null);
        emptyView = LayoutInflater.from(this).inflate(R.layout.list_item_empty, null);
        footerProgress = (ProgressBar) footerView.findViewById(R.id.list_footer_progress_bar);
        footerView.setBackgroundColor(getResources().getColor(R.color.my_background_color));
        // The footer with its progress bar is added as a non-selectable item before the adapter is
        // set.
        listView.addFooterView(footerView, null, false);

        refreshLayout.setChildView(listView);
        refreshLayout.setOnRefreshListener(new MessageRefreshListener(this));
        backButton.setOnClickListener(this);
    }

    /**
     * readStatus is sent in the request body and is also passed to MessageListCallback together
     * with this activity.
     */
    void loadFromServer(int readStatus) {
        SignedRequestParams sqp = SignedRequestParams.getInstance("getSystemMsgList");
        sqp.addParameter("openid", openId);
        sqp.addParameter("pageNo", pageNo);
        sqp.addParameter("pageSize", pageSize);
        sqp.addBodyParameter("type", String.valueOf(typeId));
        sqp.addBodyParameter("readStatus", String.valueOf(readStatus));
        // The signature covers the parameters that getQueryStringParams returns at this point, so
        // any parameter added later is not hashed; its MD5 is then added as sign, and the JSON
        // body is built only after that.
        String sign = SignatureBuilder.buildSignature(sqp.getQueryStringParams());
        sqp.addParameter("sign", MD5.md5(sign));
        sqp.setAsJsonContent(true);
        sqp.setBodyContent(sqp.toJSONString());
        Log.i(SignedRequestParams.TAG, sqp.toJSONString());
        x.http().post(sqp, new MessageListCallback(this, readStatus));
    }

    /**
     * Uses the same signing order as loadFromServer, with msgId as the only extra parameter.
     */
    void deleteMessage(long msgId) {
        SignedRequestParams sqp = SignedRequestParams.getInstance("delSystemMsg");
        sqp.addParameter("openid", openId);
        sqp.addParameter("msgId", msgId);
        String sign = SignatureBuilder.buildSignature(sqp.getQueryStringParams());
        sqp.addParameter("sign", MD5.md5(sign));
        sqp.setAsJsonContent(true);
        sqp.setBodyContent(sqp.toJSONString());
        Log.i(SignedRequestParams.TAG, sqp.toJSONString());
        x.http().post(sqp, new DeleteMsgCallback(this));
    }

    private void initList() {
        messages = new ArrayList<>();
        adapter = new MessageListAdapter(this, messages);
        View headerView = new View(this);
        // An empty header view takes list position 0, so list positions run one ahead of indexes
        // into messages.
        listView.addHeaderView(headerView);
        listView.setAdapter(adapter);
        // The posted MessageInitTask runs later on the UI thread, after the rest of this setup in
        // onCreate has finished.
        refreshLayout.post(new MessageInitTask(this));

        listView.setOnItemClickListener(new MessageItemClickListener(this));
        listView.setOnItemLongClickListener(new MessageItemLongClickListener(this));
    }

    /**
     * Reads at most 10 read messages (readStatus 1) of this type ordered by pushTime, appends them
     * after whatever messages already holds, and moves the selection toward the end of the list.
     */
    final void loadFromDb() {
        db = x.getDb(DbConfig.getDaoConfig());
        try {
            cachedMessages = db.selector(Message.class)
                    .where("typeId", "=", typeId)
                    .and("readStatus","=",1)
                    .orderBy("pushTime")
                    .limit(10).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (cachedMessages != null) {
            messages.addAll(cachedMessages);
            adapter.notifyDataSetChanged();
            listView.setSelection(messages.size() - 1);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_back:
                // The back button and the back key build the same result: the read and deleteCount
                // counters plus the type id, with RESULT_OK.
                Intent i = new Intent();
                i.putExtra("read", readCount);
                i.putExtra("deleteCount", deleteCount);
                i.putExtra("typeId",typeId);
                this.setResult(RESULT_OK, i);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message2);
        // The extras must be read before initViews, which puts title into the title view.
        typeId = getIntent().getIntExtra("typeId", 0);
        title = getIntent().getStringExtra("title");
        initViews();
        initList();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent i = new Intent();
            i.putExtra("read", readCount);
            i.putExtra("deleteCount", deleteCount);
            i.putExtra("typeId",typeId);
            this.setResult(RESULT_OK, i);
            finish();
        }
        return false;
    }
}
