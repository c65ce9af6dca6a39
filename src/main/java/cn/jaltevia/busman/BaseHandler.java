/*
 * Main-thread handler for an activity. Message 1 carries an EaseUser that is saved as a contact on
 * a new background thread, and message 2 makes the activity join its chat room. Other codes are
 * ignored.
 */
package cn.jaltevia.busman;

import android.os.Handler;
import android.os.Message;

import com.hyphenate.easeui.domain.EaseUser;

class BaseHandler extends Handler {
    final BaseActivity activity;

    BaseHandler(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                EaseUser easeUser = (EaseUser) msg.obj;
                new Thread(new AddUserRunnable(this, easeUser))
                        .start();//后台保存contacts
                break;
            case 2:
                activity.joinChatRoom();
                break;
        }
    }
}
