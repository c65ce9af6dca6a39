/*
 * Handles the buttons of SettingActivity's update dialog for the one version described by
 * updateInfo. Depending on the dialog's ignore checkbox, it either records the offered versionNo
 * in AppSettings or starts DownloadService with the packageUrl.
 */
package cn.jaltevia.busman.setting;

import android.content.Intent;
import android.view.View;

import cn.jaltevia.busman.R;
import cn.jaltevia.busman.common.AppSettings;
import cn.jaltevia.busman.services.DownloadService;
import cn.jaltevia.busman.views.ClickHandler;

import org.json.JSONException;
import org.json.JSONObject;

class UpdateDialogListener implements ClickHandler {
    final SettingActivity activity;
    private final JSONObject updateInfo;

    UpdateDialogListener(SettingActivity activity, JSONObject updateInfo) {
        this.activity = activity;
        this.updateInfo = updateInfo;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // value_two: with ignore checked, the version is recorded and nothing downloads;
            // otherwise DownloadService is started. A missing key throws JSONException before
            // dismiss is reached, so the dialog stays open.
            case R.id.value_two:
                try {
                    if (activity.updateDialog.isIgnoreChecked()) {
                        int lastVersionNumber = updateInfo.getInt("versionNo");
                        AppSettings.getInstance().setLastVersion(lastVersionNumber);
                    } else {
                        Intent downloadIntent = new Intent(activity, DownloadService.class);
                        downloadIntent.putExtra("packageUrl", updateInfo.getString("packageUrl"));
                        activity.startService(downloadIntent);
                    }
                    activity.updateDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.value_one:
                try {
                    // value_one records the version only when forceUpdate is not 1 and ignore is
                    // checked; for example, forceUpdate 1 with the box ticked saves nothing. A
                    // missing forceUpdate also saves nothing, yet the dialog still closes below.
                    if (updateInfo.getInt("forceUpdate") != 1 && activity.updateDialog.isIgnoreChecked()) {
                        int lastVersionNumber = updateInfo.getInt("versionNo");
                        AppSettings.getInstance().setLastVersion(lastVersionNumber);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                activity.updateDialog.dismiss();
                break;
            default:
                activity.updateDialog.dismiss();
                break;
        }
    }
}
