/*
 * Routes clicks from the nickname edit dialog: cancel only dismisses it, while update first copies
 * the typed content into the fragment's nickname view.
 */
package cn.jaltevia.busman.me;

import android.view.View;

import cn.jaltevia.busman.R;
import cn.jaltevia.busman.views.ClickHandler;

class DialogClickListener implements ClickHandler {

    final UserInfoFragment fragment;

    DialogClickListener(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nickname_cancel:
                fragment.actionDialog.dismiss();
                break;
            case R.id.nickname_update:
                // Only the displayed nickname changes here, and the content is read before dismiss
                // is called.
                fragment.nickNameView.setText(fragment.actionDialog.getContent());
                fragment.actionDialog.dismiss();
                break;
            default:
                break;
        }
    }
}
