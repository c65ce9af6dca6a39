/*
 * Listens for the birth-date picker and stores the formatted date in the activity before showing
 * it in birthdayText.
 */
package cn.jaltevia.busman;

import cn.jaltevia.busman.views.pick.OnDateSelectedListener;

/**
 * 出生日期选择：保存为 yyyy-MM-dd 并显示。
 */
class DateSelectListener implements OnDateSelectedListener {
    final RegisterUserInfoActivity activity;

    DateSelectListener(RegisterUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(int year, int month, int day) {
        // Month and day are zero-padded to two digits and the year is not padded, so 2001, 3, 7
        // becomes 2001-03-07.
        activity.birthday = String.format("%d-%02d-%02d", year, month, day);
        activity.birthdayText.setText(activity.birthday);
    }
}
