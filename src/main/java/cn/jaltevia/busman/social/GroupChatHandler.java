package cn.jaltevia.busman.social;

import android.os.Handler;
import android.os.Message;

import cn.jaltevia.busman.hx.ChatHelper;

import com.hyphenate.easeui.domain.EaseUser;

/**
 * Message 1 saves an EaseUser contact on a new thread. Message 2 joins the chat room, once its id
 * is stored.
 */
class GroupChatHandler extends Handler {
    final GroupChatActivity activity;

    GroupChatHandler(GroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                final EaseUser easeUser = (EaseUser) msg.obj;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        ChatHelper.getInstance().saveUser(easeUser);//后台保存contacts
                    }
                }).start();
                break;
            case 2:
                activity.joinChatRoom();
                break;
        }
    }
}
