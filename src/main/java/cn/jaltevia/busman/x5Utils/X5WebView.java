/*
 * A WebView that turns on JavaScript when it is built and loads every link inside itself. An
 * overload of setWebChromeClient ties a ProgressBar to page loading. The bar hides when loading
 * completes and shows again when a new load reports progress below 100.
 */
package cn.jaltevia.busman.x5Utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * 游戏和菜单页用的 WebView：打开 js，页面里的链接留在本视图中打开。
 * 没有 X5 内核（见 QbSdk），由系统 WebView 承担。
 */
public class X5WebView extends WebView {

    @SuppressLint("SetJavaScriptEnabled")
    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets this WebView load the URL itself instead of passing it to
                // another app.
                return false;
            }
        });
    }

    /**
     * 用进度条显示加载进度：到 100 隐藏，不足 10 按 10 显示
     */
    public void setWebChromeClient(final ProgressBar progressBar) {
        // This overload takes a ProgressBar rather than a client and replaces any chrome client
        // set before.
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (View.GONE == progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    // For example, progress 3 shows as 10 and 45 shows as 45. A bar hidden by an
                    // earlier 100 becomes visible again at the next value below 100.
                    progressBar.setProgress(Math.max(newProgress, 10));
                }
            }
        });
    }
}
