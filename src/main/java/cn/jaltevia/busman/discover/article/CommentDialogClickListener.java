/*
 * Handles the comment dialog's buttons. cancel_btn sends non-empty text to the page through
 * window.comment.reply, provided the activity's networkState matches the current SDK mode.
 * Non-empty text then dismisses the dialog, whether or not it was sent. up_btn only dismisses the
 * dialog.
 */
package cn.jaltevia.busman.discover.article;

import android.view.View;
import android.widget.Toast;

import cn.jaltevia.busman.MyApplication;
import cn.jaltevia.busman.R;
import cn.jaltevia.busman.views.ClickHandler;

class CommentDialogClickListener implements ClickHandler {
    final ArticleWebViewActivity activity;

    CommentDialogClickListener(ArticleWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.cancel_btn:
                String content = activity.commentDialog.commentEditor.getText().toString();
                // Empty text keeps the dialog open; text of only spaces passes this check.
                if(content.isEmpty()) {
                    Toast.makeText(activity, "评论不能为空", Toast.LENGTH_SHORT).show();
                }else {
                    if (activity.networkState != MyApplication.getSdkMode()) {
                        Toast.makeText(activity, "当前网络状态发生改变，暂时不能评论", Toast.LENGTH_SHORT).show();
                    }else {
                        // Escape the text for the single-quoted JavaScript string literal
                        String value = content.replace("\\", "\\\\").replace("'", "\\'")
                                .replaceAll("\\n", "<br>");
                        // Example: it's ok, then a newline, becomes it\'s ok<br>. Backslashes are
                        // doubled first, so the backslashes added before quotes are not doubled
                        // again.
                        activity.webView.loadUrl("javascript:window.comment.reply('" + value + "')");
                    }
                    // The dialog is dismissed and experience is requested even when the network
                    // check refused to send.
                    activity.commentDialog.dismiss();

                    activity.getExperience("review_article", (int)activity.itemId);
                }
                break;
            case R.id.up_btn:
                activity.commentDialog.dismiss();
                break;
            default:
                break;
        }
    }
}
