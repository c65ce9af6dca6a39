/*
 * Click listener that finishes the activity it was built with, whatever view was clicked.
 */
package cn.jaltevia.busman;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final BaseActivity activity;

    FinishClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
