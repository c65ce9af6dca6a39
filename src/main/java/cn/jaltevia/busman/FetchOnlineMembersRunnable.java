/*
 * Background task that runs after a chat room join. It marks the room as joined, fetches the room
 * and its member list from the chat server, and asks the receiver to fetch user info for each
 * member openId.
 */
package cn.jaltevia.busman;

import android.util.Log;

import cn.jaltevia.busman.common.AppSettings;

import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.model.EasePreferenceManager;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;

class FetchOnlineMembersRunnable implements Runnable {
    final JoinChatRoomCallback joinCallback;

    FetchOnlineMembersRunnable(JoinChatRoomCallback joinCallback) {
        this.joinCallback = joinCallback;
    }

    @Override
    public void run() {
        try {
            EasePreferenceManager.getInstance().setJoinChatRoom(true);
            // This is a blocking network call, so it stays off the main thread; true also asks for
            // the member list.
            EMChatRoom room = EMClient.getInstance().chatroomManager().fetchChatRoomFromServer
                    (AppSettings.getInstance().getChatroomId(), true);
            List<String> members = room.getMemberList();
            if(members != null) {
                int size = members.size();
                for(int i = 0; i < size; i++) {
                    String openId = members.get(i);
                    Log.d("HX", openId + "--在线");
                    joinCallback.receiver.fetchUserInfo(openId);
                }
            }
        } catch (HyphenateException e) {
            // A HyphenateException here skips every member, while the joined flag set above stays
            // true.
            e.printStackTrace();
        }
    }
}
