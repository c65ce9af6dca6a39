/*
 * Shows a ticket-selling web site inside a BridgeWebView that has a default bridge handler and a
 * chrome client built with this activity. The view is paused and resumed with the activity, and it
 * is torn down on destroy.
 */
package cn.jaltevia.busman;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import cn.jaltevia.busman.jsbridge.BridgeWebView;
import cn.jaltevia.busman.jsbridge.DefaultHandler;

@SuppressLint("InflateParams")
public class FilmActivity extends BaseActivity {

    private BridgeWebView webView;


    private final String homeUrl = "http://bzkj.dis.piaowutong.cc/";

    ProgressBar progressBar;

    private void initViews() {
        setBackVisible(View.VISIBLE);
        setCommonTitle("电影票");

        webView = (BridgeWebView) findViewById(R.id.webView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);


        // Uses software layer rendering, the same as the other web page activity.
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.setDefaultHandler(new DefaultHandler());
        webView.setWebChromeClient(new FilmProgressChromeClient(this));
        // Appends the current time as the query string so each open fetches a fresh page rather
        // than a cached one.
        webView.loadUrl(homeUrl + "?" + System.currentTimeMillis());
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_film_and_flight);

        initViews();
    }

    @Override
    protected void onDestroy() {
        // Removes the child views and destroys the web view before super.onDestroy. It then drops
        // the reference so the null checks in pause and resume skip it.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Forwards pause to the web view before the activity's own pause runs.
        if (webView != null) {
            webView.onPause();
        }
        com.b.a.b_2.b("电影票");
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (webView != null) {
            webView.onResume();
        }
        com.b.a.b_2.a("电影票");
        super.onResume();
    }
}
