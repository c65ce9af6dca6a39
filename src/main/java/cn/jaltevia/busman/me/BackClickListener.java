package cn.jaltevia.busman.me;

import android.view.View;

import cn.jaltevia.busman.R;

class BackClickListener implements View.OnClickListener {
        final UserCenterActivity activity;

        BackClickListener(UserCenterActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // -1 equals Activity.RESULT_OK. The exit animation slides this screen to the right.
            activity.setResult(-1);
            activity.finish();
            activity.overridePendingTransition(0, R.anim.slide_to_right);
        }
    }
