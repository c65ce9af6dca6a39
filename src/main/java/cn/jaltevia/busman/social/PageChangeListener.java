/*
 * Keeps the group chat screen's tabs in step with its ViewPager. A selected page's index is stored
 * on the activity and passed to switchTab, and scroll progress and state changes are ignored.
 */
package cn.jaltevia.busman.social;

import android.support.v4.view.ViewPager;

/**
 * A swipe to another page checks that page's tab.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
    final GroupChatActivity activity;

    PageChangeListener(GroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.pageIndex = position;
        activity.switchTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
