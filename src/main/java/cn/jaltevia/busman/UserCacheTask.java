/*
 * Saves one EaseUser through ChatHelper; UserLoginHandler runs it on a new thread.
 */
package cn.jaltevia.busman;

import cn.jaltevia.busman.hx.ChatHelper;

import com.hyphenate.easeui.domain.EaseUser;

class UserCacheTask implements Runnable {
    private final EaseUser user;
    final UserLoginHandler handler;

    UserCacheTask(UserLoginHandler handler, EaseUser user) {
        this.handler = handler;
        this.user = user;
    }

    @Override
    public void run() {
        ChatHelper.getInstance().saveUser(user);
    }
}
