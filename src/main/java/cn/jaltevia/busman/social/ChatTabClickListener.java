package cn.jaltevia.busman.social;

import android.view.View;

/**
 * Set on chatTab (the history_tab view): shows page 0, the chat room.
 */
class ChatTabClickListener implements View.OnClickListener {
    final GroupChatActivity activity;

    ChatTabClickListener(GroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(0);
    }
}
