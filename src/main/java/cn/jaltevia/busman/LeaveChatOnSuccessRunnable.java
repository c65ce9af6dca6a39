/*
 * Runs on its own thread after the USEROFFLINE command is sent. It leaves the chat room named in
 * AppSettings, logs out of the chat client, and then blanks the stored room id.
 */
package cn.jaltevia.busman;

import android.util.Log;

import cn.jaltevia.busman.common.AppSettings;

import com.hyphenate.chat.EMClient;

class LeaveChatOnSuccessRunnable implements Runnable
{
    final SendCallback callback;

    LeaveChatOnSuccessRunnable(SendCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void run()
    {
        String roomId = AppSettings.getInstance().getChatroomId();
        EMClient.getInstance().chatroomManager().leaveChatRoom(roomId);
        //退出账号
        EMClient.getInstance().logout(true);
        AppSettings.getInstance().setChatroomId("");
        Log.d("HX", "退出环信！");
    }
}
