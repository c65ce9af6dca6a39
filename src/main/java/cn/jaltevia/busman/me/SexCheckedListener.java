/*
 * Keeps fragment.sex in step with the sex radio group: 1 for the male button, 2 for the female
 * button, and 0 for any other id, including the -1 reported when the group is cleared.
 */
package cn.jaltevia.busman.me;

import android.widget.RadioGroup;

class SexCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final UserInfoFragment fragment;

    SexCheckedListener(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == fragment.maleButton.getId()) {
            fragment.sex = 1;
        } else if (checkedId == fragment.femaleButton.getId()) {
            fragment.sex = 2;
        } else {
            fragment.sex = 0;
        }
    }
}
