/*
 * When the comment dialog appears, makes its editor focusable, focuses it and asks the input
 * method to show the keyboard.
 */
package cn.jaltevia.busman.discover.article;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

class CommentInputShowListener implements DialogInterface.OnShowListener {
    final ArticleWebViewActivity activity;

    CommentInputShowListener(ArticleWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        activity.commentDialog.commentEditor.setFocusable(true);
        activity.commentDialog.commentEditor.setFocusableInTouchMode(true);
        activity.commentDialog.commentEditor.requestFocus();
        InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks the request as not explicitly made by the user, so the input method
        // may decline it.
        imm.showSoftInput(activity.commentDialog.commentEditor, InputMethodManager.SHOW_IMPLICIT);
    }
}
