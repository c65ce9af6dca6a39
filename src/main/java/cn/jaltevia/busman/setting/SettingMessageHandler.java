/*
 * Shows SettingActivity's update dialog from messages posted by LastVersionCallback.
 */
package cn.jaltevia.busman.setting;

import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

class SettingMessageHandler extends Handler {
    final SettingActivity activity;

    SettingMessageHandler(SettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only what 1, which carries the version JSONObject, is handled; other codes are ignored.
        switch (msg.what) {
            case 1:
                activity.showUpdateDialog((JSONObject) msg.obj);
                break;
        }
    }
}
