/*
 * Extends the EaseUI conversation list with a long-press menu that deletes a conversation, either
 * with or without its messages. After a deletion it refreshes the list and lowers the unread badge
 * of the hosting GroupChatActivity. Taps on items go to ConversationItemClickListener.
 */
package cn.jaltevia.busman.social;

import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import cn.jaltevia.busman.R;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.hyphenate.easeui.ui.EaseConversationListFragment;

public class ConversationListFragment extends EaseConversationListFragment {

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void onConnectionDisconnected() {
        super.onConnectionDisconnected();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        MenuInflater inflater = getActivity().getMenuInflater();
        inflater.inflate(R.menu.em_delete_message, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // delete_message removes the conversation together with its messages; delete_conversation
        // and any other item keep the messages.
        boolean deleteMessage = false;
        if (item.getItemId() == R.id.delete_message) {
            deleteMessage = true;
        } else if (item.getItemId() == R.id.delete_conversation) {
            deleteMessage = false;
        }
        EMConversation tobeDeleteCons = conversationListView.getItem(((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position);
        if (tobeDeleteCons == null) {
            // If there is no conversation at the pressed position, the event is consumed and
            // nothing changes.
            return true;
        }
        if (tobeDeleteCons.getType() == EMConversation.EMConversationType.GroupChat) {
            EaseAtMessageHelper.get().removeAtMeGroup(tobeDeleteCons.getUserName());
        }

        // The unread count is read before deletion, while the conversation still exists.
        int unread = tobeDeleteCons.getUnreadMsgCount();
        try {
            //delete conversation
            EMClient.getInstance().chatManager().deleteConversation(tobeDeleteCons.getUserName(), deleteMessage);
        } catch (Exception e) {
            // A failed delete is only printed, so the list still refreshes and the badge still
            // drops.
            e.printStackTrace();
        }

        // The badge update below casts the host activity, so this fragment must be hosted by a
        // GroupChatActivity.
        refresh();

        // update unread count
        ((GroupChatActivity) getActivity()).decreaseUnread(unread);
        return true;
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        // register context menu
        registerForContextMenu(conversationListView);
        // Set after super.setUpView, so this listener is the one left in place.
        conversationListView.setOnItemClickListener(new ConversationItemClickListener(this));
    }

}
