/*
 * Chat-server login callback for BaseFragmentActivity. On success it loads all groups and
 * conversations, queues ChatNickUpdateTask on the UI thread and joins the chat room. On error code
 * 204 it registers the account with the username and password kept from construction.
 */
package cn.jaltevia.busman;

import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

class FragmentChatLoginCallback implements EMCallBack {
    private final String password;
    private final String username;
    final BaseFragmentActivity activity;

    FragmentChatLoginCallback(BaseFragmentActivity activity, String username, String password) {
        this.activity = activity;
        this.username = username;
        this.password = password;
    }

    @Override
    public void onError(int code, String error) {
        Log.d("HX", "登录失败-" + code + "：" + error);
        // Every other error code is only logged, and the login is not retried.
        if (code == 204) {
            //注册
            activity.registerHX(username, password);
        }
    }

    @Override
    public void onProgress(int progress, String status) {

    }

    @Override
    public void onSuccess() {
        EMClient.getInstance().groupManager().loadAllGroups();
        EMClient.getInstance().chatManager().loadAllConversations();
        Log.d("HX", "登录聊天服务器成功！");
        activity.runOnUiThread(new ChatNickUpdateTask(this));
        activity.joinChatRoom();
    }
}
