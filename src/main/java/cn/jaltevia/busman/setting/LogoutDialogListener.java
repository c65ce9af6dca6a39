/*
 * Reacts to the buttons of SettingActivity's logout dialog: value_two logs the user out, and any
 * other view only closes the dialog.
 */
package cn.jaltevia.busman.setting;

import android.view.View;

import cn.jaltevia.busman.R;
import cn.jaltevia.busman.common.AppSettings;
import cn.jaltevia.busman.views.ClickHandler;

class LogoutDialogListener implements ClickHandler {
    final SettingActivity activity;

    LogoutDialogListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.value_two:
                // Logout runs in this order: close the dialog, clear the login flag, leave the
                // chat room and the HX session, then finish the activity; dismissing before finish
                // keeps the dialog from being left on a closing window.
                activity.logoutDialog.dismiss();
                AppSettings.getInstance().setLogin(false);
                activity.exitChatRoom();
                activity.exitHX();
                activity.finish();
                break;
            case R.id.value_one:
                activity.logoutDialog.dismiss();
                break;
            default:
                activity.logoutDialog.dismiss();
                break;
        }
    }
}
