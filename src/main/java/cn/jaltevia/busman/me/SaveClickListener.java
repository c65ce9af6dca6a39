/*
 * Forwards a tap on the save control to the embedded UserInfoFragment, which saves only if its
 * fields differ from the cached profile.
 */
package cn.jaltevia.busman.me;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
        final UserCenterActivity activity;

        SaveClickListener(UserCenterActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.userInfoFragment.checkAndSave();
        }
    }
