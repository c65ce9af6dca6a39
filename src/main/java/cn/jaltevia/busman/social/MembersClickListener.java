/*
 * Click listener that opens GroupMembersActivity from the group chat screen, leaving the chat
 * screen beneath it.
 */
package cn.jaltevia.busman.social;

import android.content.Intent;
import android.view.View;

/**
 * 成员列表按钮
 */
class MembersClickListener implements View.OnClickListener {
    final GroupChatActivity activity;

    MembersClickListener(GroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, GroupMembersActivity.class));
    }
}
