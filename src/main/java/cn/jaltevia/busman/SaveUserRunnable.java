/*
 * Saves one chat user, with the nickname and avatar that ChatMessageHandler received, through
 * ChatHelper. It is started on a worker thread for what 1.
 */
package cn.jaltevia.busman;

import cn.jaltevia.busman.hx.ChatHelper;

import com.hyphenate.easeui.domain.EaseUser;

class SaveUserRunnable implements Runnable
{
    final ChatMessageHandler handler;
    private final EaseUser user;

    SaveUserRunnable(ChatMessageHandler handler, EaseUser user)
    {
        this.handler = handler;
        this.user = user;
    }

    @Override
    public void run()
    {
        ChatHelper.getInstance().saveUser(user);
    }
}
