/*
 * Robolectric tests for the account screens: login, registration with an SMS code, the profile
 * form, password reset, and binding a phone to a Weibo or QQ login. Each test first calls
 * Server.get(), creates any accounts it needs through Api.register, and drives the screens by
 * typing and clicking. It then checks field errors, toasts, the next activity started and what
 * AppSettings holds. Answers arrive asynchronously, so checks go through Server.await, and delayed
 * work is run by moving the main looper's clock forward.
 */
package cn.jaltevia.busman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import cn.jaltevia.busman.api.SignedRequestParams;
import cn.jaltevia.busman.common.AppSettings;
import cn.jaltevia.busman.multiImageSelector.MultiImageSelectorActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Returns null when the field has no error set.
     */
    private static CharSequence error(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getError();
    }

    /** A click, with the toasts before it forgotten. */
    private static void click(Activity activity, int id) {
        // Clearing first means awaitToast and shownToastCount see only toasts caused by this
        // click, not a matching one left from an earlier step.
        ShadowToast.reset();
        activity.findViewById(id).performClick();
    }

    private static void awaitToast(String text) {
        Server.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The next screen the activity opens, once it has opened one. */
    private static Intent next(Activity activity) {
        // The peek does not consume the intent; the call that follows does. Each call therefore
        // returns the next started intent in turn.
        Server.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Checking the target class before building reports a wrong next screen here rather than
        // as a later, less clear failure.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The delayed request goes out, then its answer arrives. */
    private static void afterDelay() {
        // Moves the main looper's clock one second forward, running every task posted for that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void loginChecksFieldsAndAccountThenOpensMain() {
        Server.get();
        String openId = Api.register("13800000201", "pass1234");
        // Starts logged out, so the isLogin checks below show what each login attempt changed.
        AppSettings.getInstance().setLogin(false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An empty phone is checked first. At the second click the password field has never been
        // typed into, which produces the password error.
        type(login, R.id.edit_login_phone, "");
        click(login, R.id.btn_login);
        assertEquals(login.getString(R.string.error_account_empty), error(login, R.id.edit_login_phone));
        type(login, R.id.edit_login_phone, "13800000201");
        click(login, R.id.btn_login);
        assertEquals(login.getString(R.string.error_password_empty), error(login, R.id.edit_login_password));

        // an unknown account: a toast, no login
        type(login, R.id.edit_login_phone, "13800000299");
        type(login, R.id.edit_login_password, "pass1234");
        click(login, R.id.btn_login);
        afterDelay();
        // Exactly one toast appears, since the click cleared older ones, and the login flag stays
        // false.
        Server.await(() -> ShadowToast.shownToastCount() == 1);
        assertFalse(AppSettings.getInstance().isLogin());

        // The password typed before is still in its field, so only the phone changes here.
        type(login, R.id.edit_login_phone, "13800000201");
        click(login, R.id.btn_login);
        afterDelay();
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        assertTrue(AppSettings.getInstance().isLogin());
        assertEquals(openId, AppSettings.getInstance().getOpenId());
        assertEquals("13800000201", AppSettings.getInstance().getPhone());
        // the app's request log leaves the password out
        assertTrue(ShadowLog.getLogsForTag(SignedRequestParams.TAG).stream().noneMatch(log -> log.msg.contains("pass1234")));
    }

    @Test
    public void registerSendsAndVerifiesTheSmsCodeThenOpensTheProfilePage() {
        Server.get();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // With no phone typed, sending a code gives the empty-phone error. The ten-digit number
        // typed next is refused as illegal.
        click(register, R.id.send_code_button);
        assertEquals(register.getString(R.string.error_phone_empty), error(register, R.id.phone_edit));
        type(register, R.id.phone_edit, "2380000030");
        click(register, R.id.send_code_button);
        assertEquals(register.getString(R.string.error_phone_illegal), error(register, R.id.phone_edit));

        type(register, R.id.phone_edit, "13800000301");
        click(register, R.id.send_code_button);
        awaitToast(register.getString(R.string.sms_sent_successfully));
        // One second after the send toast, the countdown reads 59s and the send button is not
        // clickable.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59s", register.countdownText.getText().toString());
        assertFalse(register.sendCodeButton.isClickable());

        String code = Server.get().smsCode("13800000301", "register");
        // Picks a code that surely differs from the real one: 000001 if the real code is 000000,
        // otherwise 000000.
        type(register, R.id.sms_code_input, code.equals("000000") ? "000001" : "000000");
        click(register, R.id.next_button);
        awaitToast(register.getString(R.string.sms_not_verified));

        type(register, R.id.sms_code_input, code);
        click(register, R.id.next_button);
        // Only the matching code moves on, to the profile screen, which receives the phone and a
        // password as extras.
        Intent profile = next(register);
        assertEquals(RegisterUserInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("13800000301", profile.getStringExtra("phone"));
        // For this phone, the expected password is its last eight digits, 00000301.
        assertEquals("00000301", profile.getStringExtra("password"));
        // Logging in with that pair returns the openid the app already stored, so the account
        // exists with this password.
        assertEquals(Api.call("login", "phone", "13800000301", "password", "00000301").optString("openid"),
                AppSettings.getInstance().getOpenId());

        // Sixty more seconds end the countdown, and the send button is clickable again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(register.sendCodeButton.isClickable());
    }

    @Test
    public void profilePageSavesNicknameGenderBirthdayRouteAndAvatarThenLogsIn() throws Exception {
        Server.get();
        // The account is registered and its openid stored, but the login flag is false. The final
        // isLogin check therefore shows that the submit logged the user in.
        AppSettings.getInstance().setOpenId(Api.register("13800000401", "80000401"));
        AppSettings.getInstance().setLogin(false);
        Intent intent = new Intent().putExtra("phone", "13800000401").putExtra("password", "80000401");
        RegisterUserInfoActivity info = Robolectric.buildActivity(RegisterUserInfoActivity.class, intent).setup().get();
        // Submits with missing fields fail in order: the nickname comes first, then the gender.
        click(info, R.id.submit_button);
        assertEquals("昵称不能为空", error(info, R.id.nickname_edit));
        type(info, R.id.nickname_edit, "小明");
        click(info, R.id.submit_button);
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        // Checking the female radio sets sex to 2.
        info.femaleRadio.setChecked(true);
        assertEquals(2, info.sex);

        click(info, R.id.birthday_layout);
        // Confirming the picker without touching it stores its preset date.
        ShadowDialog.getLatestDialog().findViewById(R.id.picker_confirm).performClick();
        assertEquals("1991-01-12", info.birthdayText.getText().toString());
        // The route dialog takes typed text, and confirming copies 216 into the route field.
        click(info, R.id.road_layout);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.pick_input)).setText("216");
        ShadowDialog.getLatestDialog().findViewById(R.id.picker_confirm).performClick();
        assertEquals("216", info.roadEdit.getText().toString());

        // the avatar: one of the phone's pictures becomes the head file, is uploaded and saved
        File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "bus.png");
        // Creates DCIM if needed and copies a picture there, so the selector's grid has an entry
        // at position 0.
        picture.getParentFile().mkdirs();
        Files.copy(new File("stubs/server/files/album.png").toPath(), picture.toPath());
        click(info, R.id.user_avatar_image);
        // The avatar click starts the selector. open builds the selector from that same intent
        // after checking its class.
        Intent pick = shadowOf(info).getNextStartedActivity();
        MultiImageSelectorActivity selector = open(MultiImageSelectorActivity.class, pick);
        GridView grid = (GridView) selector.findViewById(R.id.grid);
        // Picking the first cell finishes the selector and writes the picture as head.png under a
        // .nomedia folder.
        grid.performItemClick(null, 0, 0);
        assertTrue(selector.isFinishing());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "BUSMAN_OBA/head/.nomedia/head.png").isFile());
        // Delivers RESULT_OK to the profile screen directly, which starts the upload. The stored
        // avatar must then point under the server's /upload/ path.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, null);
        awaitToast(info.getString(R.string.save_head_success));
        assertTrue(AppSettings.getInstance().getAvatar().startsWith(Server.get().url() + "/upload/"));

        // With every field set, submit opens the main screen, and AppSettings holds each value
        // entered above.
        click(info, R.id.submit_button);
        assertEquals(MainActivity.class.getName(), next(info).getComponent().getClassName());
        assertTrue(AppSettings.getInstance().isLogin());
        assertEquals("小明", AppSettings.getInstance().getNicName());
        assertEquals(2, AppSettings.getInstance().getSex());
        assertEquals("1991-01-12", AppSettings.getInstance().getBirthday());
        assertEquals("216", AppSettings.getInstance().getLines());
    }

    @Test
    public void findPasswordVerifiesTheCodeAndSetsANewPassword() {
        Server.get();
        // The account starts with an old password, which this flow replaces.
        Api.register("13800000501", "oldpass1");
        FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        type(find, R.id.edit_phone, "13800000501");
        click(find, R.id.btn_send_sms);
        awaitToast(find.getString(R.string.sms_sent_successfully));
        String code = Server.get().smsCode("13800000501", "findPwd");
        // Uses the same wrong-code choice as the registration test. The real code then opens the
        // new-password screen.
        type(find, R.id.edit_sms_code, code.equals("000000") ? "000001" : "000000");
        click(find, R.id.btn_submit);
        awaitToast(find.getString(R.string.sms_not_verified));
        type(find, R.id.edit_sms_code, code);
        click(find, R.id.btn_submit);
        SetNewPasswordActivity set = open(SetNewPasswordActivity.class, next(find));

        // A five-character password gets the invalid-password error. A confirmation that differs
        // gets the confirm error.
        type(set, R.id.password_new, "12345");
        click(set, R.id.submit);
        assertEquals(set.getString(R.string.error_invalid_password), error(set, R.id.password_new));
        type(set, R.id.password_new, "newpass1");
        type(set, R.id.password_confirm, "newpass2");
        click(set, R.id.submit);
        assertEquals(set.getString(R.string.error_invalid_confirm_password), error(set, R.id.password_confirm));
        type(set, R.id.password_confirm, "newpass1");
        click(set, R.id.submit);
        awaitToast(set.getString(R.string.success_set_pwd));
        assertTrue(set.isFinishing());
        // optInt defaults to -1, so a reply without errCode fails just as an error code would.
        // Only 0 passes, meaning the new password logs in.
        assertEquals(0, Api.call("login", "phone", "13800000501", "password", "newpass1").optInt("errCode", -1));
    }

    @Test
    public void bindPhoneAsksForTheLoginPasswordOfABoundPhoneAndSendsIt() {
        Server.get();
        // The phone already has an account with password secret12. Its openid is kept to compare
        // against after binding.
        String owner = Api.register("13800000701", "secret12");
        AppSettings.getInstance().setLogin(false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // a new Weibo account, as a new QQ one, asks to bind a phone
        click(login, R.id.btn_weibo);
        // The Weibo button leads to the bind screen with a non-empty openId extra and closes the
        // login screen.
        Intent weibo = next(login);
        assertEquals(BindPhoneActivity.class.getName(), weibo.getComponent().getClassName());
        assertFalse(weibo.getStringExtra("openId").isEmpty());
        assertTrue(login.isFinishing());

        // A fresh login screen is needed because the previous one finished. The QQ button also
        // leads to the bind screen.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.btn_qq);
        BindPhoneActivity bind = open(BindPhoneActivity.class, next(login));
        type(bind, R.id.edit_phone, "13800000701");
        click(bind, R.id.btn_send_sms);
        awaitToast(bind.getString(R.string.sms_sent_successfully));
        // The code is the one the server issued for the thirdAccountBind purpose, so verification
        // passes.
        type(bind, R.id.edit_sms_code, Server.get().smsCode("13800000701", "thirdAccountBind"));

        // the phone has an account with another password: 1046 asks for it
        click(bind, R.id.btn_register);
        // The code verifies, but without the account's password the bind is refused. The password
        // field gets the error, and no screen opens.
        awaitToast(bind.getString(R.string.sms_successfully_verified));
        afterDelay();
        Server.await(() -> "手机号码被绑定，请输入正确的登录密码".equals(String.valueOf(error(bind, R.id.edit_password))));
        assertNull(shadowOf(bind).peekNextStartedActivity());

        // With the owner's password, the bind logs in as the phone's existing account rather than
        // the new social one.
        type(bind, R.id.edit_password, "secret12");
        click(bind, R.id.btn_register);
        awaitToast(bind.getString(R.string.sms_successfully_verified));
        afterDelay();
        assertEquals(MainActivity.class.getName(), next(bind).getComponent().getClassName());
        assertEquals(owner, AppSettings.getInstance().getOpenId());
        assertTrue(AppSettings.getInstance().isLogin());

        // the QQ account is bound now: its login opens the home screen
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A later QQ login goes straight to the main screen without asking to bind.
        click(login, R.id.btn_qq);
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
    }
}
