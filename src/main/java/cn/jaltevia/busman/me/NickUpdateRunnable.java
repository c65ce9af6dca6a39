/*
 * Sends the fragment's current nickName to the chat server as the logged-in user's nick, off the
 * main thread.
 */
package cn.jaltevia.busman.me;

import com.hyphenate.chat.EMClient;

class NickUpdateRunnable implements Runnable {
        final UserInfoHandler handler;

        NickUpdateRunnable(UserInfoHandler userInfoHandler) {
            handler = userInfoHandler;
        }

        @Override
        public void run() {
            EMClient.getInstance().updateCurrentUserNick(handler.fragment.nickName);
        }
    }
