/*
 * Handles taps in the member list of GroupMembersActivity. The tapped member is remembered, and a
 * profile dialog is built with this listener as its click handler. A later click on the dialog's
 * chat_nan view closes the dialog and opens a private chat with the remembered member's openId.
 * The user field links the two steps, so onClick depends on onItemClick having run first.
 */
package cn.jaltevia.busman.social;

import android.view.View;
import android.widget.AdapterView;

import cn.jaltevia.busman.R;
import cn.jaltevia.busman.api.DateUtils;
import cn.jaltevia.busman.db.UserInfo;
import cn.jaltevia.busman.views.ClickHandler;
import cn.jaltevia.busman.views.InfoDialog;

/**
 * A tap on a member shows the member's card; 私聊 on the card opens a one-to-one chat.
 */
class MemberItemClickListener implements AdapterView.OnItemClickListener, ClickHandler {
    final GroupMembersActivity activity;
    private UserInfo user;

    MemberItemClickListener(GroupMembersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        user = activity.members.get(position);
        activity.dialog = new InfoDialog(activity, R.style.Transparent, this, 2);
        activity.dialog.setOnlineState(user.getStatus());
        activity.dialog.setAvatarUrl(user.getLogoUrl());
        activity.dialog.setNickname(user.getUserName());
        activity.dialog.setStatus(user.getSex());
        // A null or empty birthday shows age 0 instead of being passed to DateUtils.getAge.
        boolean hasBirthday = user.getBirthday() != null && !user.getBirthday().isEmpty();
        activity.dialog.setAge(hasBirthday ? DateUtils.getAge(user.getBirthday()) : 0);
        activity.dialog.show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.chat_nan) {
            activity.dialog.dismiss();
            PrivateChatActivity.start(activity, user.getOpenId());
        }
    }
}
