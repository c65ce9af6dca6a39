/*
 * Saves each toggle of the switch in InfoDialog layout 10 to the app settings singleton as the
 * Wi-Fi auto-connect flag.
 */
package cn.jaltevia.busman.views;

import android.widget.CompoundButton;

import cn.jaltevia.busman.common.AppSettings;

class ConfigSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final InfoDialog owner;

    ConfigSwitchListener(InfoDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean newIsChecked) {
        AppSettings.getInstance().setWifiAutoConnect(newIsChecked);
    }
}
