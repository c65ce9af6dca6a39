package cn.jaltevia.busman.me;

import cn.jaltevia.busman.views.OnValueSelectedListener;

class NicknameCallback implements OnValueSelectedListener {
    final UserInfoFragment fragment;

    NicknameCallback(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueSelected(String line) {
        fragment.roadView.setText(line);
    }
}
