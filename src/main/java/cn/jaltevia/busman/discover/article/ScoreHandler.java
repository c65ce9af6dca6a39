/*
 * Delivers score results to the page: a message with what 1 calls window.scoreingSuccess with arg1
 * as a quoted string. Other codes are ignored. The handler is built with no looper argument, so it
 * uses the creating thread's looper.
 */
package cn.jaltevia.busman.discover.article;

import android.os.Handler;
import android.os.Message;

class ScoreHandler extends Handler {
    final ArticleWebViewActivity activity;

    ScoreHandler(ArticleWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch(msg.what) {
            case 1:
                activity.webView.loadUrl("javascript:window.scoreingSuccess('" + msg.arg1 + "')");
                break;
            default:
                break;
        }
    }
}
