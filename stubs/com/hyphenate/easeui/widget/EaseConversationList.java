// Stand-in for the chat UI kit's EaseConversationList: a ListView of the logged-in user's
// conversations with messages (chat rooms have their own page), the latest first; each row shows
// the other user's nickname, the unread count and the last text. Rows are built in code.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.controller.EaseUI;

import java.util.ArrayList;
import java.util.List;

public class EaseConversationList extends ListView {
    private final List<EMConversation> conversations = new ArrayList<>();
    private final BaseAdapter adapter = new BaseAdapter() {
        public int getCount() {
            return conversations.size();
        }

        public EMConversation getItem(int position) {
            return conversations.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            row.setPadding(24, 24, 24, 24);
            EMConversation conversation = conversations.get(position);
            int unread = conversation.getUnreadMsgCount();
            Object body = conversation.getLastMessage().getBody();
            row.setText(EaseUI.getInstance().nickOf(conversation.getUserName()) + (unread > 0 ? " (" + unread + ")" : "")
                    + "\n" + (body instanceof EMTextMessageBody ? ((EMTextMessageBody) body).getMessage() : ""));
            return row;
        }
    };

    public EaseConversationList(Context context) {
        super(context);
        setAdapter(adapter);
    }

    public EMConversation getItem(int position) {
        return position < conversations.size() ? conversations.get(position) : null;
    }

    /**
     * Here refresh rebuilds the list from EMClient itself, ordered by reversing the map's
     * iteration order with no sort by time; in the UI kit the conversation fragment sorts the list
     * by last message time and hands it in through init, and refresh only redraws.
     */
    public void refresh() {
        conversations.clear();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values())
            if (conversation.getType() != EMConversation.EMConversationType.ChatRoom && conversation.getLastMessage() != null)
                conversations.add(0, conversation);
        adapter.notifyDataSetChanged();
    }
}
