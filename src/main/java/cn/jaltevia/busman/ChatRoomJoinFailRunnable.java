/*
 * Runs after a failed chat-room join. It clears the stored joined flag and, only when the saved
 * chat-room id is empty, asks the activity to fetch the machine info again.
 */
package cn.jaltevia.busman;

import cn.jaltevia.busman.common.AppSettings;

import com.hyphenate.easeui.model.EasePreferenceManager;

class ChatRoomJoinFailRunnable implements Runnable {
    final ChatRoomJoinCallback callback;

    ChatRoomJoinFailRunnable(ChatRoomJoinCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // 标记为未加入聊天室
        EasePreferenceManager.getInstance().setJoinChatRoom(false);
        // 没有聊天室id时，重新从服务器读取数据
        if(AppSettings.getInstance().getChatroomId().isEmpty()){
            callback.activity.getMechineInfo();
        }
    }
}
