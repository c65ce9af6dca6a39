/*
 * Fetches the chat room whose id is stored in AppSettings from the server, along with its member
 * list, and calls activity.loadUserInfo for each member id in list order. It reaches the activity
 * through the JoinRoomCallback that started it.
 */
package cn.jaltevia.busman;

import cn.jaltevia.busman.common.AppSettings;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;

class RoomMembersLoader implements Runnable {
    final JoinRoomCallback callback;

    RoomMembersLoader(JoinRoomCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // The true argument asks for the members too. A null list is skipped, and a
            // HyphenateException is only printed, so in both cases no member is loaded.
            List<String> members = EMClient.getInstance().chatroomManager().fetchChatRoomFromServer(AppSettings.getInstance().getChatroomId(), true).getMemberList();
            if (members != null) {
                String username;
                int size = members.size();
                for (int i = 0; i < size; i++) {
                    username = members.get(i);
                    callback.activity.loadUserInfo(username);
                }
            }
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
    }
}
