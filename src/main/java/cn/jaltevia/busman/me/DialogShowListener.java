/*
 * Prepares the nickname editor each time the dialog appears: it fills it with the nickname
 * currently shown, focuses it with the cursor at the end, and asks for the soft keyboard.
 */
package cn.jaltevia.busman.me;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Selection;
import android.view.inputmethod.InputMethodManager;

class DialogShowListener implements DialogInterface.OnShowListener {
    final UserInfoFragment fragment;

    DialogShowListener(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        fragment.actionDialog.nicknameEditor.setText(fragment.nickNameView.getText());
        fragment.actionDialog.nicknameEditor.setFocusable(true);
        fragment.actionDialog.nicknameEditor.setFocusableInTouchMode(true);
        // Focus must be taken before showSoftInput, which shows the keyboard only for the focused
        // view; fragment.getActivity() must be non-null for the lookup below.
        fragment.actionDialog.nicknameEditor.requestFocus();
        Selection.setSelection(fragment.actionDialog.nicknameEditor.getText(),
                fragment.actionDialog.nicknameEditor.getText().length());
        //显示软键盘
        InputMethodManager imm = (InputMethodManager) fragment.getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(fragment.actionDialog.nicknameEditor, InputMethodManager.SHOW_IMPLICIT);
    }
}
