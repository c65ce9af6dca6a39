package cn.jaltevia.busman.message;

import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class MessageDetailChromeClient extends WebChromeClient {
	final MessageDetailActivity activity;

	MessageDetailChromeClient(MessageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		return super.onJsAlert(view, url, message, result);
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		if (newProgress == 100) {
			// 网页加载完成
			activity.progressBar.setVisibility(View.GONE);
		} else {
			// 加载中
			if (View.GONE == activity.progressBar.getVisibility()) {
				activity.progressBar.setVisibility(View.VISIBLE);
			}
			if (newProgress < 10) {
				activity.progressBar.setProgress(10);
			} else {
				activity.progressBar.setProgress(newProgress);
			}
		}
	}
}
