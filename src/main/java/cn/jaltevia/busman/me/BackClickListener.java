/*
 * Closes the user-centre screen with RESULT_OK when the back control is tapped, using a
 * slide-right exit animation in place of the default one.
 */
package cn.jaltevia.busman.me;

import android.app.Activity;
import android.view.View;

import cn.jaltevia.busman.R;

class BackClickListener implements View.OnClickListener {
        final UserCenterActivity activity;

        BackClickListener(UserCenterActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // The exit animation slides this screen to the right.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
            // Passing 0 as the enter animation means the screen underneath gets no animation, and
            // only the slide-out plays.
            activity.overridePendingTransition(0, R.anim.slide_to_right);
        }
    }
