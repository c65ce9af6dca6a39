/*
 * Background task that saves one chat contact through ChatHelper; BaseHandler starts it on a new
 * thread for message 1.
 */
package cn.jaltevia.busman;

import cn.jaltevia.busman.hx.ChatHelper;

import com.hyphenate.easeui.domain.EaseUser;

class AddUserRunnable implements Runnable {
    final BaseHandler handler;
    private final EaseUser user;

    AddUserRunnable(BaseHandler handler, EaseUser user) {
        this.handler = handler;
        this.user = user;
    }

    @Override
    public void run() {
        ChatHelper.getInstance().saveContact(user);
    }
}
