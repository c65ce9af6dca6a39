package cn.jaltevia.busman.social;

import android.view.View;

import cn.jaltevia.busman.R;
import cn.jaltevia.busman.db.UserInfo;
import cn.jaltevia.busman.views.ClickHandler;

/**
 * Clicks on a member's card in the chat room: 私聊 opens a one-to-one chat with the member. Follow
 * (heading_btn) has no server method, so it does nothing.
 */
class UserCardClickListener implements ClickHandler {
    final GroupChatActivity activity;
    private final UserInfo user;

    UserCardClickListener(GroupChatActivity activity, UserInfo user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.chat_nan) {
            activity.profileDialog.dismiss();
            PrivateChatActivity.start(activity, user.getOpenId());
        }
    }
}
