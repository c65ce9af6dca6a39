/*
 * Fades pages by their offset: alpha is 1 minus the distance from the center, floored at 0. A page
 * at 0 is opaque, one at -0.5 is half transparent, and one at or beyond ±1 is invisible.
 */
package cn.jaltevia.busman.social;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 切换页面时，离开的页面淡出，进入的页面淡入。
 */
class ChatPageTransformer implements ViewPager.PageTransformer {
    final GroupChatActivity activity;

    ChatPageTransformer(GroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(Math.max(0f, 1 - Math.abs(position)));
    }
}
