/*
 * Mirrors WebView load progress in the activity's progress bar, hiding the bar at 100 and showing
 * it again for the next load.
 */
package cn.jaltevia.busman;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient {
    final AlbumWebViewActivity activity;

    ProgressChromeClient(AlbumWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (newProgress == 100) {
            activity.progressBar.setVisibility(View.GONE);
        } else {
            if (View.GONE == activity.progressBar.getVisibility()) {
                activity.progressBar.setVisibility(View.VISIBLE);
            }
            // Progress below 10 is drawn as 10 so the bar shows from the start; for example 3
            // shows as 10, and 45 shows as 45.
            if (newProgress < 10) {
                activity.progressBar.setProgress(10);
            } else {
                activity.progressBar.setProgress(newProgress);
            }
        }
    }
}
