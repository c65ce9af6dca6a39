/*
 * Sets the chat client's current-user nickname to the stored nicName, which AppSettings replaces
 * with the stored phone when no nicName is set.
 */
package cn.jaltevia.busman;

import cn.jaltevia.busman.common.AppSettings;

import com.hyphenate.chat.EMClient;

class UpdateNickRunnable implements Runnable {
    final ChatLoginCallback loginCallback;
    UpdateNickRunnable(ChatLoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void run() {
        EMClient.getInstance().updateCurrentUserNick(AppSettings.getInstance().getNicName());
    }
}
