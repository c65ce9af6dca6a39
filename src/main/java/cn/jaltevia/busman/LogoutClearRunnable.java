package cn.jaltevia.busman;

import cn.jaltevia.busman.common.AppSettings;
import cn.jaltevia.busman.db.UserInfoDao;
import cn.jaltevia.busman.hx.ChatHelper;

class LogoutClearRunnable implements Runnable
{
    final ChatMessageHandler handler;

    LogoutClearRunnable(ChatMessageHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public void run()
    {
        // Chat logout comes before UserInfoDao is cleared and the login; the whole run is on a worker thread.
        ChatHelper.getInstance().logout();
        // 清空数据库
        UserInfoDao.clear();
        // 退出OBA账号，登录常用账号
        handler.receiver.loginHuanxin(AppSettings.getInstance().getOpenId(), "BusmanOba");
    }
}
