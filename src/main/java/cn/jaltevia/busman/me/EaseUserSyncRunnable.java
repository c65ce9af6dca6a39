/*
 * Runs off the main thread and writes the current user's avatar URL and nickname into the chat
 * library's contact store through ChatHelper. This keeps the local chat profile in line with the
 * saved profile.
 */
package cn.jaltevia.busman.me;

import com.hyphenate.easeui.domain.EaseUser;

import cn.jaltevia.busman.hx.ChatHelper;

class EaseUserSyncRunnable implements Runnable {
        final UserInfoFragment fragment;
        private final String avatarUrl;
        private final String nickName;

        EaseUserSyncRunnable(UserInfoFragment userInfoFragment, String remoteAvatar, String userNick) {
            fragment = userInfoFragment;
            avatarUrl = remoteAvatar;
            nickName = userNick;
        }

        @Override
        public void run() {
            // The contact is keyed by the fragment's openId, which is read when the task runs
            // rather than when it is built.
            EaseUser easeUser = new EaseUser(fragment.openId);
            easeUser.setAvatar(avatarUrl);
            easeUser.setNick(nickName);
            easeUser.setNickname(nickName);
            // The nickname is also passed as the initial letter, so the whole nickname is stored
            // there, not just its first character.
            easeUser.setInitialLetter(nickName);
            ChatHelper.getInstance().saveContact(easeUser);
            ChatHelper.getInstance().getUserManager().updateUser(easeUser);
        }
    }
