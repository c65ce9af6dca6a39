/*
 * Shows the line picked in a selector in UserInfoFragment's road view, changing nothing else in
 * the fragment.
 */
package cn.jaltevia.busman.me;

import cn.jaltevia.busman.views.OnValueSelectedListener;

class RoadSelectedListener implements OnValueSelectedListener {
    final UserInfoFragment fragment;

    RoadSelectedListener(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueSelected(String line) {
        fragment.roadView.setText(line);
    }
}
