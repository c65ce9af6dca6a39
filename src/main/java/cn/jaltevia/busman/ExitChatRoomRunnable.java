/*
 * Runs after a failed chat room join. It clears the joined flag in EasePreferenceManager and, when
 * no chat room id is stored, has the receiver fetch machine info to get one.
 */
package cn.jaltevia.busman;

import cn.jaltevia.busman.common.AppSettings;

import com.hyphenate.easeui.model.EasePreferenceManager;

class ExitChatRoomRunnable implements Runnable {
    final JoinChatRoomCallback joinCallback;

    ExitChatRoomRunnable(JoinChatRoomCallback joinCallback) {
        this.joinCallback = joinCallback;
    }

    @Override
    public void run() {
        EasePreferenceManager.getInstance().setJoinChatRoom(false);
        if(AppSettings.getInstance().getChatroomId().isEmpty()) {//此时无聊天室ID
            joinCallback.receiver.fetchMachineInfo();
        }
    }
}
