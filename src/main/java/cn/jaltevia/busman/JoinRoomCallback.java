/*
 * Reacts to the result of joining a chat room. A failure is only logged. A success is logged and
 * starts a new thread running RoomMembersLoader, which loads each member's info through the
 * activity.
 */
package cn.jaltevia.busman;

import android.util.Log;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;

class JoinRoomCallback implements EMValueCallBack {

    final BaseFragmentActivity activity;

    JoinRoomCallback(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    public void onChatRoomJoined(EMChatRoom room) {
        Log.d("HX", "加入聊天室成功");
        new Thread(new RoomMembersLoader(this)).start();
    }

    @Override
    public void onError(int i, String s) {
        Log.d("HX", "加入聊天室失败--" + i + "--" + s);
    }

    @Override
    public void onSuccess(Object value) {
        // The raw callback type passes an Object, so the value is cast; anything other than an
        // EMChatRoom throws ClassCastException.
        this.onChatRoomJoined((EMChatRoom) value);
    }
}
