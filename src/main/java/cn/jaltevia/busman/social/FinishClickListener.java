/*
 * Click listener that closes the group chat screen it was created with by finishing that activity.
 */
package cn.jaltevia.busman.social;

import android.view.View;

/**
 * 返回按钮
 */
class FinishClickListener implements View.OnClickListener {
    final GroupChatActivity activity;

    FinishClickListener(GroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
