/*
 * Drives the change-password screen as a newly registered user, whose password is 12345678. It
 * steps through each field check, then a rejection from the server, then a successful change. The
 * submit helper fills all three fields, taps submit and reports which field, if any, got an error.
 */
package cn.jaltevia.busman.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import cn.jaltevia.busman.FindPasswordActivity;
import cn.jaltevia.busman.R;
import cn.jaltevia.busman.SignedInTestCase;
import cn.jaltevia.busman.common.AppSettings;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class UpdatePasswordActivityTest extends SignedInTestCase {

    private UpdatePasswordActivity activity;

    /**
     * Errors are cleared before each tap, so a field still marked from an earlier submit is not
     * mistaken for a new failure. The result is the first flagged field in the order old, new,
     * confirm, or null when none is flagged.
     */
    private EditText submit(String old, String fresh, String confirm) {
        EditText[] fields = {activity.findViewById(R.id.update_pwd_old), activity.findViewById(R.id.update_pwd_new),
                activity.findViewById(R.id.update_pwd_new_confirm)};
        String[] values = {old, fresh, confirm};
        for (int i = 0; i < 3; i++) {
            fields[i].setText(values[i]);
            fields[i].setError(null);
        }
        activity.findViewById(R.id.common_submit).performClick();
        for (EditText field : fields) {
            if (field.getError() != null) {
                return field;
            }
        }
        return null;
    }

    @Test
    public void checksTheFieldsChangesThePasswordAndRelaunches() {
        activity = Robolectric.setupActivity(UpdatePasswordActivity.class);
        // Empty input flags the first field.
        assertEquals(activity.getString(R.string.input_cannot_empty), submit("", "", "").getError().toString());
        // An old password of three characters is refused locally, before any request.
        assertEquals(activity.getString(R.string.old_password_error), submit("123", "", "").getError().toString());
        assertEquals(activity.getString(R.string.new_format_error), submit("12345678", "876", "").getError().toString());
        // A confirmation one character short of the new password is caught as a mismatch.
        assertEquals(activity.getString(R.string.password_not_match), submit("12345678", "87654321", "8765432").getError().toString());

        // This input is well formed but has the wrong old password, so only the server can refuse
        // it, and its answer comes as a toast.
        submit("11111111", "87654321", "87654321");
        waitFor(() -> activity.getString(R.string.update_password_failed).equals(ShadowToast.getTextOfLatestToast()));

        submit("12345678", "87654321", "87654321");
        // After a success, the screen finishes with result 1111, signs the user out locally, and
        // the server then accepts the new password.
        waitFor(() -> activity.isFinishing());
        assertEquals(1111, shadowOf(activity).getResultCode());
        assertFalse(AppSettings.getInstance().isLogin());
        assertEquals(0, call("login", "phone", phone, "password", "87654321").optInt("errCode", -1));
    }

    @Test
    public void forgotPasswordOpensFindPassword() {
        activity = Robolectric.setupActivity(UpdatePasswordActivity.class);
        // The forgotten-password link starts the find-password screen.
        activity.findViewById(R.id.pwd_forget).performClick();
        assertEquals(FindPasswordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
