/*
 * Writes the date picked in a date picker into UserInfoFragment's birthday field and shows it in
 * the birthday view.
 */
package cn.jaltevia.busman.me;

import java.util.Locale;

import cn.jaltevia.busman.views.pick.OnDateSelectedListener;

class DateSelectedListener implements OnDateSelectedListener {
    final UserInfoFragment fragment;

    DateSelectedListener(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSelected(int year, int month, int day) {
        // Same yyyy-MM-dd form that the birthday row parses.
        fragment.birthday = String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
        // The month is printed as given, so (1990, 3, 7) shows as 1990-03-07.
        fragment.birthdayView.setText(fragment.birthday);
    }
}
