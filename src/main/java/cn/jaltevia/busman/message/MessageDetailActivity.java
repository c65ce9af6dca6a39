/*
 * Shows one system message on a detail screen, taking the message id, read flag, title and type
 * from the launching intent. A message already marked read (read extra 1) is looked up in the
 * local database and fetched through getSystemMsgInfo only if it is not found there. Any other
 * flag goes straight to the server, whose reply MessageInfoCallback handles. showMessage fills the
 * header views, loads the body into a WebView and saves the message locally, so a later visit can
 * be served from the database.
 */
package cn.jaltevia.busman.message;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.jaltevia.busman.BaseActivity;
import cn.jaltevia.busman.R;
import cn.jaltevia.busman.api.SignatureBuilder;
import cn.jaltevia.busman.api.SignedRequestParams;
import cn.jaltevia.busman.db.DbConfig;
import cn.jaltevia.busman.db.Message;

import org.xutils.DbManager;
import org.xutils.common.util.MD5;
import org.xutils.ex.DbException;
import org.xutils.x;

public class MessageDetailActivity extends BaseActivity {
    private int msgId;
    private TextView titleView;
    private TextView authorView;
    private TextView timeView;
    private WebView webView;
    private ImageView imageView;
    ProgressBar progressBar;
    int typeId;

    String title;
    /**
     * 1 means read; the intent extra read defaults to -1 when absent, and -1 is treated as unread.
     */
    int readStatus;
    private DbManager db;
    Handler handler = new MessageDetailHandler(this);

    @SuppressLint("SetJavaScriptEnabled")
    private void initViews() {
        setCommonTitle(title);
        setBackVisible(View.VISIBLE);
        authorView = (TextView) findViewById(R.id.detail_tv_from);
        webView = (WebView) findViewById(R.id.detail_wv);
        timeView = (TextView) findViewById(R.id.detail_tv_time);
        titleView = (TextView) findViewById(R.id.detail_tv_title);
        imageView = (ImageView) findViewById(R.id.detail_iv_content);
        progressBar = (ProgressBar) findViewById(R.id.progressbar_horizontal);
        // Starts the horizontal bar at 10 before any content is loaded.
        progressBar.setProgress(10);

        webView.getSettings().setDefaultTextEncodingName("UTF-8");//设置默认为utf-8
        webView.getSettings().setJavaScriptEnabled(true);//设置WebView是否允许执行JavaScript脚本，默认false，不允许
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setWebChromeClient(new MessageDetailChromeClient(this));

        //标记已读状态的消息直接从本地数据库加载
        if(readStatus == 1){
            loadFromDb();
        }else {
            loadFromServer();
        }
    }

    final void showMessage(Message object){
        titleView.setText(object.getTitle());
        // An empty author falls back to the company name string; getAuthor must not return null,
        // because equals is called on it.
        authorView.setText(getString(R.string.message_from,object.getAuthor().equals("") ? getString(R.string.company_name) : object.getAuthor()));
        timeView.setText(object.getPushTime());

        imageView.setVisibility(View.VISIBLE);

        //通过网页片段文本加载消息内容
        String content = Html.fromHtml(object.getText()).toString().replaceAll("<img","<img style=\"width:100%;height:auto\"");
        Log.i("WebView",content);
        webView.loadDataWithBaseURL("http://api.transit.example", content, "text/html", "UTF-8", "");

        //把消息更新到数据库中
        db = x.getDb(DbConfig.getDaoConfig());
        if(db != null){
            try {
                db.saveOrUpdate(object);
                Log.i("MessageDetailActivity",object.getMsgId() + "-----" +
                        object.getTitle());
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }
    
    private void loadFromDb(){
        db = x.getDb(DbConfig.getDaoConfig());
        Message message = null;
        try {
            message = db.selector(Message.class)
                    .where("msgId","=",msgId)
                    .findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        // A missing row and a DbException both end in a server request.
        if(message != null) {
            showMessage(message);
        }else {
            loadFromServer();
        }
    }

    private void loadFromServer(){
        SignedRequestParams sqp = SignedRequestParams.getInstance("getSystemMsgInfo");
        sqp.addParameter("openid", openId);
        sqp.addBodyParameter("msgId", String.valueOf(msgId));
        String sign = SignatureBuilder.buildSignature(sqp.getQueryStringParams());
        sqp.addParameter("sign", MD5.md5(sign));
        sqp.setAsJsonContent(true);
        sqp.setBodyContent(sqp.toJSONString());
        Log.i(SignedRequestParams.TAG,sqp.toJSONString());
        x.http().post(sqp, new MessageInfoCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        msgId = getIntent().getIntExtra("msgId", 0);
        readStatus = getIntent().getIntExtra("read", -1);
        title = getIntent().getStringExtra("title");
        typeId = getIntent().getIntExtra("typeId",0);
        initViews();
    }
}
