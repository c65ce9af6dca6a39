/*
 * Handles message 1, whose obj must be an EaseUser, by saving that user on a new thread through
 * UserCacheTask. Every other code is ignored.
 */
package cn.jaltevia.busman;

import android.os.Handler;
import android.os.Message;

import com.hyphenate.easeui.domain.EaseUser;

class UserLoginHandler extends Handler {
    final BaseFragmentActivity activity;

    UserLoginHandler(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what){
            case 1:
                // An obj that is not an EaseUser throws ClassCastException here; a null obj is
                // passed on to the save as null.
                EaseUser easeUser = (EaseUser)msg.obj;
                new Thread(new UserCacheTask(this, easeUser)).start();
                break;
            default:
                break;
        }
    }
}
