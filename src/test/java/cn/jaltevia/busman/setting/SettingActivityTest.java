/*
 * Drives SettingActivity under Robolectric. One test asks for an update twice: the first time it
 * installs the offered package, the second time it ignores that version. The other test opens
 * feedback, then confirms logout. Both read their results from the intents Robolectric records and
 * from the AppSettings singleton.
 */
package cn.jaltevia.busman.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.jaltevia.busman.R;
import cn.jaltevia.busman.SignedInTestCase;
import cn.jaltevia.busman.common.AppSettings;
import cn.jaltevia.busman.services.DownloadService;
import cn.jaltevia.busman.views.InfoDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class SettingActivityTest extends SignedInTestCase {

    @Test
    public void updateCheckOffersTheNewVersionToInstallOrIgnore() throws Exception {
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        activity.findViewById(R.id.setting_update).performClick();
        // updateDialog is set only when the asynchronous version check answers, so waiting for it
        // to be non-null waits for the server.
        waitFor(() -> activity.updateDialog != null);
        // value_two is the install choice. It starts DownloadService with the package URL from the
        // test server.
        activity.updateDialog.findViewById(R.id.value_two).performClick();
        Intent download = shadowOf(activity).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        assertEquals(server.url() + "/files/busman.apk", download.getStringExtra("packageUrl"));

        // The first dialog is kept so the wait below can tell when the second check has made a new
        // one; the old non-null dialog would otherwise pass at once.
        InfoDialog first = activity.updateDialog;
        activity.findViewById(R.id.setting_update).performClick();
        waitFor(() -> activity.updateDialog != first);
        activity.updateDialog.findViewById(R.id.check_box).performClick();
        // With the box ticked, value_one stores the offered version (expected to be 2) as the last
        // version and closes the dialog.
        activity.updateDialog.findViewById(R.id.value_one).performClick();
        assertEquals(2, AppSettings.getInstance().getLastVersion());
        assertFalse(activity.updateDialog.isShowing());
    }

    @Test
    public void logoutAndFeedback() {
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        activity.findViewById(R.id.setting_feedback).performClick();
        assertEquals(FeedBackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.setting_logout).performClick();
        // The logout confirmation is the latest dialog, and value_two confirms it. That clears the
        // login flag and finishes the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.value_two).performClick();
        assertFalse(AppSettings.getInstance().isLogin());
        assertTrue(activity.isFinishing());
    }
}
