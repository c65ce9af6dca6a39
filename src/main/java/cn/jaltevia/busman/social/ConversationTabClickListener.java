package cn.jaltevia.busman.social;

import android.view.View;

/**
 * Set on conversationTab (the chat_tab view): shows page 1, the conversation list.
 */
class ConversationTabClickListener implements View.OnClickListener {
    final GroupChatActivity activity;

    ConversationTabClickListener(GroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(1);
    }
}
