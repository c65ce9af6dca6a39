package cn.jaltevia.busman;

import android.os.Handler;
import android.os.Message;

import cn.jaltevia.busman.common.AppSettings;

import com.hyphenate.easeui.domain.EaseUser;

/**
 * Handler owned by WifiReceiver. What 1 saves a chat user, what 2 fetches the machine info, and what
 * 3 switches chat accounts.
 */
class ChatMessageHandler extends Handler
{
    final WifiReceiver receiver;

    ChatMessageHandler(WifiReceiver receiver)
    {
        this.receiver = receiver;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 1:
                //获取用户昵称、头像并设置到环信，以便聊天显示图像和头像
                EaseUser userInfo = (EaseUser) msg.obj;
                // Saving runs on a new thread so this handler's thread is not held up.
                new Thread(new SaveUserRunnable(this, userInfo)).start();
                break;
            case 2:
                //网络情况已上传，获取机器信息（聊天室）
                this.receiver.fetchMachineInfo();
                break;
            case 3:
                // 登录常用账号，退出当前OBA账号
                if (AppSettings.getInstance().isLogin())
                {
                    // Logout runs on its own thread, which then logs in again.
                    new Thread(new LogoutClearRunnable(this)).start();
                }
                break;
        }
    }
}
