/*
 * Reads the tapped row's EMConversation from the adapter. It then starts PrivateChatActivity from
 * the fragment's activity with that conversation's user name.
 */
package cn.jaltevia.busman.social;

import android.view.View;
import android.widget.AdapterView;

import com.hyphenate.chat.EMConversation;

/**
 * A tap on a conversation opens the one-to-one chat with its user.
 */
class ConversationItemClickListener implements AdapterView.OnItemClickListener {
    final ConversationListFragment fragment;

    ConversationItemClickListener(ConversationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast requires the list's adapter items to be EMConversation objects.
        EMConversation conversation = (EMConversation) parent.getItemAtPosition(position);
        PrivateChatActivity.start(fragment.getActivity(), conversation.getUserName());
    }
}
