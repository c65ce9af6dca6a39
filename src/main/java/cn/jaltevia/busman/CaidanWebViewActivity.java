/*
 * Full-screen web page with a progress bar and a back button. It loads a fixed page in an
 * X5WebView, forwards pause and resume to the view, and turns JavaScript off before closing.
 */
package cn.jaltevia.busman;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import cn.jaltevia.busman.x5Utils.X5WebView;

public class CaidanWebViewActivity extends BaseActivity {

    private X5WebView webView;
    private ProgressBar progressBar;
    private ImageView backButton;

    private void initViews() {
        webView = (X5WebView) findViewById(R.id.webView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        backButton = (ImageView) findViewById(R.id.image_back);

        backButton.setOnClickListener(this);

        // Starts at 10 so the bar shows some progress before the page reports any.
        progressBar.setProgress(10);

        // Renders the web view with a software layer instead of a hardware one.
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        webView.setWebChromeClient(progressBar);
        // The current time in milliseconds is appended as the query string, which gives each load
        // a distinct URL so a cached copy is not reused.
        webView.loadUrl("http://api.transit.example/static/wrc2016/?" + System.currentTimeMillis());
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.image_back:
                if (webView != null) {
                    // JavaScript is disabled before finish so scripts on the page stop running as
                    // the activity closes.
                    webView.getSettings().setJavaScriptEnabled(false);
                }
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caidan_webview);

        initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }
}
