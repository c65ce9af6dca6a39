package cn.jaltevia.busman.social;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

/**
 * On the unread broadcast, recounts the unread one-to-one messages (at most 99) and shows them on
 * the conversation tab's badge, or hides it at 0.
 */
class UnreadBadgeReceiver extends BroadcastReceiver {
    final GroupChatActivity activity;

    UnreadBadgeReceiver(GroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int count = 0;
        for (EMConversation conv : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (conv.getType() == EMConversation.EMConversationType.Chat)
                count += conv.getUnreadMsgCount();
        }
        activity.unreadCount = Math.min(count, 99);
        if (count > 0)
            activity.unreadBadge.setTargetView(activity.conversationTab);
        activity.decreaseUnread(0);
    }
}
