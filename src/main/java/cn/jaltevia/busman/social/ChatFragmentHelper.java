package cn.jaltevia.busman.social;

import cn.jaltevia.busman.db.UserInfo;
import cn.jaltevia.busman.db.UserInfoDao;

import com.hyphenate.easeui.ui.EaseChatFragment;

/**
 * A tap on a sender's avatar in the chat room shows that member's card.
 */
class ChatFragmentHelper implements EaseChatFragment.EaseChatFragmentHelper {
    final GroupChatActivity activity;

    ChatFragmentHelper(GroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAvatarClick(String username) {
        UserInfo user = UserInfoDao.getUserInfoById(username);
        if (user != null)
            activity.showProfileDialog(user);
    }
}
