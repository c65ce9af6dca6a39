/*
 * Handles the result of joining the chat room for the receiver. On success it sends a USERONLINE
 * command and starts a thread that loads the online members. Error 201 logs in to the chat server
 * again with the stored openId, and any other error starts a thread that clears the joined flag.
 */
package cn.jaltevia.busman;

import android.util.Log;

import cn.jaltevia.busman.common.AppSettings;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;

class JoinChatRoomCallback implements EMValueCallBack {
    final WifiReceiver receiver;

    JoinChatRoomCallback(WifiReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onSuccess(Object data) {
        onRoomJoined((EMChatRoom) data);
    }

    public void onRoomJoined(EMChatRoom value) {
        Log.d("HX", "加入聊天室成功");
        receiver.sendCmdInBackground("USERONLINE");
        new Thread(new FetchOnlineMembersRunnable(this))
                .start();//后台获取当前在线用户
    }

    @Override
    public void onError(int error, String errorMsg) {
        if (error == 201) {
            receiver.loginHuanxin(AppSettings.getInstance().getOpenId(), "BusmanOba");
        } else {
            new Thread(new ExitChatRoomRunnable(this))
                    .start();
        }
    }
}
