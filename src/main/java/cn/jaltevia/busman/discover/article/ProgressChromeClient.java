/*
 * Mirrors page load progress in the activity's progress bar. The bar is hidden at 100 and shown
 * again for any later progress below 100.
 */
package cn.jaltevia.busman.discover.article;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient {
    final ArticleWebViewActivity activity;
    ProgressChromeClient(ArticleWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);
        if (newProgress == 100) {
            activity.progressBar.setVisibility(View.GONE);
        } else {
            if (View.GONE == activity.progressBar.getVisibility()) {
                activity.progressBar.setVisibility(View.VISIBLE);
            }
            // Values below 10 are raised to 10, so 3 shows as 10 while 45 shows as 45; the bar
            // never looks empty.
            if (newProgress < 10)
                activity.progressBar.setProgress(10);
            else
                activity.progressBar.setProgress(newProgress);
        }
    }

}
