/*
 * Once the comment dialog is showing, makes its editor focusable, focuses it and asks the input
 * method to show the soft keyboard for it.
 */
package cn.jaltevia.busman;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

class CommentDialogShowListener implements DialogInterface.OnShowListener {
    final AlbumWebViewActivity activity;

    CommentDialogShowListener(AlbumWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Waiting for onShow means the editor sits in a visible window when focus and the keyboard
        // are requested.
        activity.dialog.commentEditor.setFocusable(true);
        activity.dialog.commentEditor.setFocusableInTouchMode(true);
        activity.dialog.commentEditor.requestFocus();
        InputMethodManager manager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(activity.dialog.commentEditor, InputMethodManager.SHOW_IMPLICIT);
    }
}
