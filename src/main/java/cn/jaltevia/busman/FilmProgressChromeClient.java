/*
 * Shows a WebView's load progress in the activity's progress bar. At 100 the bar is hidden; below
 * that, it is made visible again if hidden and is never set below 10.
 */
package cn.jaltevia.busman;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class FilmProgressChromeClient extends WebChromeClient {

    final FilmActivity activity;

    FilmProgressChromeClient(FilmActivity activity) {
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
            // Low values are raised so the bar shows it has started: a progress of 3 is drawn as
            // 10, while 45 stays 45.
            if (newProgress < 10) {
                activity.progressBar.setProgress(10);
            } else {
                activity.progressBar.setProgress(newProgress);
            }
        }
    }

}
