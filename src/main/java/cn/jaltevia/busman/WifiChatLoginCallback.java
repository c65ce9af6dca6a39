/*
 * Handles the result of logging in to the chat server for the receiver. Success loads all groups
 * and conversations, then joins the chat room. Error 204 registers with the same username and
 * password, and other errors are only logged.
 */
package cn.jaltevia.busman;

import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

class WifiChatLoginCallback implements EMCallBack {
    final WifiReceiver receiver;
    private final String username;
    private final String password;

    WifiChatLoginCallback(WifiReceiver receiver, String username, String password) {
        this.receiver = receiver;
        this.username = username;
        this.password = password;
    }

    @Override
    public void onSuccess() {
        EMClient.getInstance().groupManager().loadAllGroups();
        EMClient.getInstance().chatManager().loadAllConversations();
        Log.d("HX", "登录聊天服务器成功！");
        receiver.joinChatRoom();
    }

    @Override
    public void onProgress(int progress, String status) {}

    @Override
    public void onError(int code, String error) {
        Log.d("HX", "登录失败-" + code + "：" + error);
        if (code == 204) {
            // Registration reuses the credentials kept from this login attempt.
            receiver.registerHuanxin(username, password);
        }
    }
}
