/*
 * Maps the checked radio button to the activity's sex code: 1 for the male button, 2 for the
 * female button.
 */
package cn.jaltevia.busman;

import android.widget.RadioGroup;

class GenderCheckListener implements RadioGroup.OnCheckedChangeListener {
    final RegisterUserInfoActivity activity;

    GenderCheckListener(RegisterUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id, such as -1 when the group's check is cleared, leaves sex
        // unchanged.
        if (checkedId == activity.maleRadio.getId()) {
            activity.sex = 1;
        } else if (checkedId == activity.femaleRadio.getId()) {
            activity.sex = 2;
        }
    }
}
