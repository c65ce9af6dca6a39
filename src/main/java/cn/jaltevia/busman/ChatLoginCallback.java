/*
 * Handles the result of a chat-server login. A failure with code 204 falls back to registering the
 * same username and password through the activity. A success loads all groups and conversations
 * into memory, then moves on to the nickname and chat-room steps. Progress reports are ignored.
 */
package cn.jaltevia.busman;

import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

class ChatLoginCallback implements EMCallBack {
    final BaseActivity activity;
    private final String username;
    private final String password;

    ChatLoginCallback(BaseActivity activity, String username, String password) {
        this.activity = activity;
        this.username = username;
        this.password = password;
    }

    @Override
    public void onError(int code, String error) {
        Log.d("HX", "登录失败-" + code + "：" + error);
        // Only this code leads to registration; every other failure is just logged.
        if (code == 204) {// 账户不存在
            activity.registerHX(username, password);
        }
    }

    @Override
    public void onProgress(int progress, String status) {
    }

    @Override
    public void onSuccess() {
        // 加载所有会话到内存
        EMClient.getInstance().groupManager().loadAllGroups();
        EMClient.getInstance().chatManager().loadAllConversations();
        Log.d("HX", "登录聊天服务器成功！");

        // 更新当前用户的nickname
        // The nickname update is handed to the UI thread before the chat room is joined.
        activity.runOnUiThread(new UpdateNickRunnable(this));
        activity.joinChatRoom();
    }
}
