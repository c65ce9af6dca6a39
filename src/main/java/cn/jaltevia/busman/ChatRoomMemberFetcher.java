/*
 * Fetches the configured chat room from the server on a background thread, then asks the joining
 * activity to load a profile for each member.
 */
package cn.jaltevia.busman;

import cn.jaltevia.busman.common.AppSettings;

import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.model.EasePreferenceManager;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;

class ChatRoomMemberFetcher implements Runnable {
    final ChatRoomJoinCallback callback;

    ChatRoomMemberFetcher(ChatRoomJoinCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // Set before the fetch, so the flag stays true even when the fetch throws.
            EasePreferenceManager.getInstance().setJoinChatRoom(true);
            EMChatRoom room = EMClient.getInstance().chatroomManager().fetchChatRoomFromServer(AppSettings
                    .getInstance().getChatroomId(),true);
            List<String> members = room.getMemberList();
            if (members != null) {
                int size = members.size();
                // One getUserProfile call per member id; for example, three members give three
                // calls, and a null list gives none.
                for (int i = 0; i < size; i++) {
                    String openId = members.get(i);
                    // 获取用户信息
                    callback.activity.getUserProfile(openId);
                }
            }
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
    }
}
