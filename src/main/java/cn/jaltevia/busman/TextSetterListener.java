/*
 * Puts the value picked in a selector, a line, into RegisterUserInfoActivity's roadEdit field.
 */
package cn.jaltevia.busman;

import cn.jaltevia.busman.views.OnValueSelectedListener;

class TextSetterListener implements OnValueSelectedListener {
    final RegisterUserInfoActivity activity;

    TextSetterListener(RegisterUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueSelected(String line) {
        activity.roadEdit.setText(line);
    }
}
