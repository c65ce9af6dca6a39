/*
 * Stores each toggle of the notify switch in InfoDialog layout 9 in the app settings singleton,
 * along with the current wall-clock time in milliseconds.
 */
package cn.jaltevia.busman.views;

import android.widget.CompoundButton;

import cn.jaltevia.busman.common.AppSettings;

class NotifySwitchListener implements CompoundButton.OnCheckedChangeListener {
    final InfoDialog owner;

    NotifySwitchListener(InfoDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean newIsChecked) {
        AppSettings.getInstance().setControlRobot(newIsChecked);
        AppSettings.getInstance().setControlRobotTimes(System.currentTimeMillis());
    }
}
