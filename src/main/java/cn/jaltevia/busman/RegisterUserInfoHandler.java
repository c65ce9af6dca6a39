/*
 * On message 3 it binds the avatar URL carried in msg.obj to the avatar view and submits the
 * profile with that URL. Every other message is ignored.
 */
package cn.jaltevia.busman;

import android.os.Handler;
import android.os.Message;

import org.xutils.x;

/**
 * 完善资料页消息：3 头像已上传（obj 为头像地址），显示头像并保存到资料。
 */
class RegisterUserInfoHandler extends Handler {
    final RegisterUserInfoActivity activity;

    RegisterUserInfoHandler(RegisterUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 3) {
            // msg.obj must be a String, or the cast throws ClassCastException.
            String url = (String) msg.obj;
            x.image().bind(activity.avatarView, url);
            activity.submitProfile(url);
        }
    }
}
