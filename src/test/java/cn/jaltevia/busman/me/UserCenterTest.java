/*
 * Edits a signed-in user's profile through the user-centre screen and its info fragment. The edits
 * cover the nickname dialog, the birthday and road pickers and the gender choice. The profile is
 * then saved and read back from the server. The test goes on to an avatar upload started by the
 * fragment's activity result, and then to the results the screen returns when closed or after a
 * password change.
 */
package cn.jaltevia.busman.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import cn.jaltevia.busman.R;
import cn.jaltevia.busman.SignedInTestCase;
import cn.jaltevia.busman.common.AppSettings;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class UserCenterTest extends SignedInTestCase {

    @Test
    public void editsAndSavesTheProfile() throws Exception {
        UserCenterActivity activity = Robolectric.setupActivity(UserCenterActivity.class);
        UserInfoFragment fragment = activity.userInfoFragment;
        TextView masked = activity.findViewById(R.id.phone);
        // The phone number is masked from index 3 up to index 7, so the first three and the last
        // four digits stay visible.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), masked.getText().toString());

        activity.findViewById(R.id.head_layout).performClick();
        // The edit dialog opens asynchronously, so the test waits for it before touching its
        // editor.
        waitFor(() -> fragment.actionDialog.isShowing());
        // a longer name pasted over the selected one
        EditText nickname = fragment.actionDialog.nicknameEditor;
        nickname.setText("小欧");
        nickname.selectAll();
        // Replacing the two selected characters with four checks that the dialog keeps text longer
        // than the selection.
        nickname.getText().replace(0, 2, "小欧巴士");
        fragment.actionDialog.findViewById(R.id.nickname_update).performClick();
        assertEquals("小欧巴士", fragment.nickNameView.getText().toString());

        activity.findViewById(R.id.birthday_layout).performClick();
        // The picker is confirmed untouched, so its preset date is what the fragment shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.picker_confirm).performClick();
        assertEquals("1991-01-12", fragment.birthdayView.getText().toString());

        activity.findViewById(R.id.road_layout).performClick();
        Dialog roads = ShadowDialog.getLatestDialog();
        ((EditText) roads.findViewById(R.id.pick_input)).setText("B1路");
        roads.findViewById(R.id.picker_confirm).performClick();
        // Female is stored as sex 2, as checked after saving.
        activity.findViewById(R.id.gender_female).performClick();

        activity.findViewById(R.id.user_info_action).performClick();
        // Saving is asynchronous; the nickname reaching the settings marks the end of the save.
        waitFor(() -> "小欧巴士".equals(AppSettings.getInstance().getNicName()));
        // The fields are read from the server itself, not from the screen, so this checks what was
        // actually sent.
        JSONObject saved = call("getUserProfile", "openid", openId).getJSONObject("userInfo");
        assertEquals("小欧巴士", saved.getString("nickName"));
        assertEquals(2, saved.getInt("sex"));
        assertEquals("1991-01-12", saved.getString("birthday"));
        assertEquals("B1路", saved.getString("road"));

        // a new avatar: the selector leaves head.png, which is uploaded and saved in the profile
        File head = new File(Environment.getExternalStorageDirectory(), "BUSMAN_OBA/head/.nomedia/head.png");
        head.getParentFile().mkdirs();
        Files.copy(new File("stubs/server/files/album.png").toPath(), head.toPath());
        // Request code 6666 with RESULT_OK is the selector's answer the fragment acts on; it
        // uploads head.png.
        fragment.onActivityResult(6666, Activity.RESULT_OK, null);
        // The local avatar path is set only after the upload finishes, which is why the test waits
        // on it.
        waitFor(() -> !AppSettings.getInstance().getLocalAvatar().isEmpty());
        String avatar = call("getUserProfile", "openid", openId).getJSONObject("userInfo").getString("avatar");
        // The stored avatar must be a URL under this server's upload path, and the same URL is
        // kept in the settings.
        assertTrue(avatar, avatar.startsWith(server.url() + "/upload/"));
        assertEquals(avatar, AppSettings.getInstance().getAvatar());

        activity.findViewById(R.id.toolbar_back).performClick();
        // Back closes the screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());

        // a changed password (1111 from its screen) is handed on to the home screen
        fragment.onActivityResult(5555, 1111, null);
        // The fragment overrides the result with the code the password screen returned.
        assertEquals(1111, shadowOf(activity).getResultCode());
    }
}
