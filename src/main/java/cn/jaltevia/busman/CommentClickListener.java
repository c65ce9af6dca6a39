/*
 * Handles the comment dialog's buttons. Cancel closes the dialog. Submit sends non-empty text to
 * the page's comment.reply JavaScript function, unless the activity's network type differs from
 * the SDK mode.
 */
package cn.jaltevia.busman;

import android.view.View;
import android.widget.Toast;

import cn.jaltevia.busman.views.ClickHandler;

class CommentClickListener implements ClickHandler {
    final AlbumWebViewActivity activity;

    CommentClickListener(AlbumWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.cancel_btn:
            activity.dialog.dismiss();
			break;

		case R.id.up_btn:
			String msg = activity.dialog.commentEditor.getText().toString();
			// An empty comment keeps the dialog open; the other submit paths dismiss it.
			if (msg.isEmpty()) {
				Toast.makeText(activity, "评论不能为空", Toast.LENGTH_SHORT).show();
				break;
			}
			if (activity.networkType != MyApplication.getSdkMode()) {
                Toast.makeText(activity, "当前网络状态发生改变，暂时不能评论", Toast.LENGTH_SHORT).show();
            } else {
				// keep the comment inside the quoted JavaScript string
				msg = msg.replace("\\", "\\\\").replace("'", "\\'").replace("\r", "\\r");
				// Runs after the escapes and turns each newline into an HTML <br> line break.
				msg = msg.replaceAll("\\n", "<br>");
                activity.webView.loadUrl("javascript:window.comment.reply('" + msg + "')");
			}
            activity.dialog.dismiss();
			break;

		default:
			break;
		}
	}
}
