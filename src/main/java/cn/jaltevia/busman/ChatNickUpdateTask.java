/*
 * Sends the nickname stored in AppSettings to the Hyphenate chat client as the current user's
 * nickname, packaged as a Runnable so a thread can run it.
 */
package cn.jaltevia.busman;

import cn.jaltevia.busman.common.AppSettings;

import com.hyphenate.chat.EMClient;

class ChatNickUpdateTask implements Runnable {
    final FragmentChatLoginCallback listener;

    ChatNickUpdateTask(FragmentChatLoginCallback listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        EMClient.getInstance().updateCurrentUserNick(AppSettings.getInstance().getNicName());
    }
}
