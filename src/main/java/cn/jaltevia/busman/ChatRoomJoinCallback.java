/*
 * Reacts to the outcome of a chat-room join for a BaseActivity: success starts
 * ChatRoomMemberFetcher, error 201 logs in to chat again with the activity's openId, and other
 * errors run ChatRoomJoinFailRunnable.
 */
package cn.jaltevia.busman;

import android.util.Log;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;

class ChatRoomJoinCallback implements EMValueCallBack {
    final BaseActivity activity;

    ChatRoomJoinCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object value) {
        onJoinSuccess((EMChatRoom) value);
    }

    @Override
    public void onError(int error, String errorMsg) {
        Log.d("HX", "加入聊天室失败--"+error+"--"+errorMsg);
        if(error==201) {
            // 登录环信
            activity.loginHX(activity.openId,"HX_PASSWORD_PLACEHOLDER");
        }else{
            new Thread(new ChatRoomJoinFailRunnable(this)).start();
        }
    }

    public void onJoinSuccess(EMChatRoom value) {
        Log.d("HX", "加入聊天室成功");
        // Runs on its own thread because the member fetch is a blocking server call.
        new Thread(new ChatRoomMemberFetcher(this)).start();
    }
}
