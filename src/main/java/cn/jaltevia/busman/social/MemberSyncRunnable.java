package cn.jaltevia.busman.social;

import cn.jaltevia.busman.common.AppSettings;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;

/**
 * Loads the info of every member of the chat room. Runs on its own thread: the room is fetched
 * synchronously.
 */
class MemberSyncRunnable implements Runnable {
    final GroupChatActivity activity;

    MemberSyncRunnable(GroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            List<String> members = EMClient.getInstance().chatroomManager().fetchChatRoomFromServer(AppSettings.getInstance().getChatroomId(), true).getMemberList();
            if (members != null) {
                for (String username : members)
                    activity.loadUserInfo(username);
            }
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
    }
}
