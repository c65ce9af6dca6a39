/*
 * Checks the home screen on top of SignedInTestCase, which provides openId, server, call, waitFor,
 * waitWithClock, loginChat and Done. One test covers the profile, grade, message badge and the
 * screens each button opens. Two tests set a connected Wi-Fi first and expect the upgrade offer
 * and the city's offline map download. One scans the bus SSID and follows the connect prompt, the
 * map notice and its switch. The last logs in to chat with a message waiting and, in mode 1,
 * expects the unread count, the bus-only screens and the uploaded avatar.
 */
package cn.jaltevia.busman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jaltevia.busman.common.AppSettings;
import cn.jaltevia.busman.discover.article.ArticleActivity;
import cn.jaltevia.busman.discover.game.GameActivity;
import cn.jaltevia.busman.discover.video.VideoActivity;
import cn.jaltevia.busman.me.UserCenterActivity;
import cn.jaltevia.busman.message.NewsActivity;
import cn.jaltevia.busman.services.DownloadService;
import cn.jaltevia.busman.setting.SettingActivity;
import cn.jaltevia.busman.social.GroupChatActivity;

import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.io.File;
import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.util.ReflectionHelpers;

public class MainActivityTest extends SignedInTestCase {
    /**
     * Each test runs on a new instance, so this is the application Robolectric made for that test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * getNextStartedActivity takes the intent off the queue, so each call checks only the screen
     * its own click started.
     */
    private static void assertOpens(MainActivity activity, int button, Class<?> screen) {
        activity.findViewById(button).performClick();
        assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Chat service callbacks arrive on its worker thread. */
    private void onWifi() {
        // Sets the active network to a connected Wi-Fi; the tests call this before building
        // MainActivity, so the screen sees Wi-Fi while it is created.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void showsTheProfileGradeAndBadgeAndOpensEachScreen() {
        // Sex 2 is checked below as the female icon, and the avatar URL is the image the head file
        // is downloaded from.
        call("modifyProfile", "openid", openId, "nickName", "小欧", "sex", 2, "avatar", server.url() + "/files/album.png");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        waitFor(() -> "青铜1".equals(activity.levelText.getText().toString()) && "小欧".equals(activity.nicknameText.getText().toString()));
        assertEquals(10, ((ViewGroup) activity.findViewById(R.id.iconContainer)).getChildCount());
        assertEquals(R.drawable.female, shadowOf(activity.genderIcon.getDrawable()).getCreatedFromResId());
        // The head file lies under the external storage folder, which FreshAppStart empties before
        // each test, so its existence proves this run downloaded it.
        File head = new File(Environment.getExternalStorageDirectory(), "BUSMAN_OBA/head/.nomedia/head.png");
        // Picasso holds its target weakly: a collection while it loads must not lose the avatar
        waitWithClock(() -> { System.gc(); return head.exists(); });

        // Three seconds of main looper time let the unread check run, after which the count comes
        // to 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> activity.unreadBadge != null && activity.unreadBadge.getVisibility() == View.VISIBLE);
        assertEquals(3, activity.unreadSystemMsgCount);
        // A broadcast with type -1 lowers the count by one, from 3 to 2.
        app.sendBroadcast(new Intent("cn.jaltevia.busman.msg.unread").putExtra("type", -1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.unreadSystemMsgCount);
        // Request code 88888 with an unRead of 0 hides the badge.
        activity.onActivityResult(88888, -1, new Intent().putExtra("unRead", 0));
        assertEquals(View.GONE, activity.unreadBadge.getVisibility());

        AppSettings.getInstance().setNicName("大欧");
        // Request code 66666 with result -1, the value of RESULT_OK, reloads the nickname from the
        // settings after a delay, so the new name shows after three seconds.
        activity.onActivityResult(66666, -1, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("大欧", activity.nicknameText.getText().toString());

        assertOpens(activity, R.id.userCenter, UserCenterActivity.class);
        assertOpens(activity, R.id.news_btn, NewsActivity.class);
        assertOpens(activity, R.id.setting_btn, SettingActivity.class);
        assertOpens(activity, R.id.oba_btn, WhereObaActivity.class);
        assertOpens(activity, R.id.movie_btn, FilmActivity.class);
        assertOpens(activity, R.id.image_album, AlbumActivity.class);
        assertOpens(activity, R.id.image_article, ArticleActivity.class);
        assertOpens(activity, R.id.image_game, GameActivity.class);
        assertOpens(activity, R.id.image_robot, CaidanWebViewActivity.class);
        // The mode was not set to the bus network here; the last test sets mode 1, and there the
        // same button opens VideoActivity.
        activity.findViewById(R.id.image_video).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity()); // off the bus network

        // the password was changed in the user centre (1111): the app starts again
        activity.onActivityResult(66666, 1111, null);
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onWifiOffersTheNewVersionUnlessIgnored() throws Exception {
        // Wi-Fi is made active before the screen is created, because the upgrade offer here
        // appears during setup.
        onWifi();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        waitFor(() -> activity.upgradeDialog != null);
        TextView install = activity.upgradeDialog.findViewById(R.id.value_two);
        assertEquals(activity.getString(R.string.install_now), install.getText().toString());
        install.performClick();
        Intent download = shadowOf(activity).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());

        // "later" with the box ticked ignores this version: it is not offered again
        Message reply = Message.obtain(null, 1, call("getLastVersion", "versionNo", 1).getJSONObject("lastVersionInfo"));
        activity.checkUpgrade(reply);
        activity.upgradeDialog.findViewById(R.id.check_box).performClick();
        activity.upgradeDialog.findViewById(R.id.value_one).performClick();
        assertEquals(2, AppSettings.getInstance().getLastVersion());
        // Clearing the field lets the null check show that the second call made no dialog.
        activity.upgradeDialog = null;
        activity.checkUpgrade(reply);
        assertNull(activity.upgradeDialog);
    }

    @Test
    public void onWifiDownloadsTheCityOfflineMap() throws Exception {
        onWifi();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        MKOfflineMap offlineMap = ReflectionHelpers.getField(activity, "offlineMap");
        // The first pending update is the city found by searching for 广州市, so its download was
        // started.
        assertEquals(offlineMap.searchCity("广州市").get(0).cityID, offlineMap.getAllUpdateInfo().get(0).cityID);
    }

    @Test
    public void findsTheBusWifiConnectsAndShowsTheMapNotice() throws Exception {
        WifiManager wifi = app.getSystemService(WifiManager.class);
        // One scan result with the bus SSID at a strong -40 dBm on 2412 MHz, so the screen prompts
        // during setup.
        shadowOf(wifi).setScanResults(Collections.singletonList(
                ShadowScanResult.newInstance("欧巴公交免费wifi", "00:11:22:33:44:55", "", -40, 2412)));
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertTrue(activity.wifiDialog.isShowing());
        activity.wifiDialog.findViewById(R.id.value_two).performClick();
        assertEquals("正在链接欧巴wifi", activity.statusText.getText().toString());
        // One second of looper time lets the connection finish; the map dialog then keeps the
        // robot layout invisible until its icon is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("欧巴已连接", activity.statusText.getText().toString());
        assertTrue(activity.mapDialog.isShowing());
        assertEquals(View.INVISIBLE, activity.robotLayout.getVisibility());
        activity.mapDialog.findViewById(R.id.ivDirectLineIcon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.robotLayout.getVisibility());

        // the notice switched off: no map dialog on the bus network until 30 days pass
        AppSettings.getInstance().setControlRobot(true);
        // Stamping the current time puts the switch inside its period, so mode 1 brings no dialog
        // while mode 2 shows not connected.
        AppSettings.getInstance().setControlRobotTimes(System.currentTimeMillis());
        MyApplication.setSdkMode(1);
        activity.mapDialog = null;
        activity.onWifiChanged(1);
        assertNull(activity.mapDialog);
        MyApplication.setSdkMode(2);
        activity.onWifiChanged(2);
        assertEquals("欧巴未连接", activity.statusText.getText().toString());

        // auto-connect skips the prompt
        AppSettings.getInstance().setWifiAutoConnect(true);
        MainActivity auto = Robolectric.setupActivity(MainActivity.class);
        assertNull(auto.wifiDialog);
        assertEquals("正在链接欧巴wifi", auto.statusText.getText().toString());
    }

    @Test
    public void onTheBusNetworkCountsUnreadChatsAndOpensTheBusScreens() throws Exception {
        EMClient chat = EMClient.getInstance();
        String friend = "friend-" + openId;
        chat.createAccount(friend, "");
        // Chat accounts use the lower-cased openid, so the message is addressed to that name.
        chat.createAccount(openId.toLowerCase(), "");
        loginChat(friend);
        EMMessage hello = EMMessage.createSendMessage(EMMessage.Type.TXT);
        hello.addBody(new EMTextMessageBody("你好"));
        hello.setReceipt(openId.toLowerCase());
        Done sent = new Done();
        hello.setMessageStatusCallback(sent);
        chat.chatManager().sendMessage(hello);
        // Waits for the send callback so the message is stored before the friend logs out.
        waitFor(() -> sent.done);
        chat.logout(true);
        loginChat(openId.toLowerCase());
        // Loading conversations after logging in as the user gives the home screen the one unread
        // message.
        chat.chatManager().loadAllConversations();

        call("modifyProfile", "openid", openId, "avatar", server.url() + "/files/album.png");
        // Mode 1 marks the bus network before setup, so the chat, video and robot buttons open
        // their screens here.
        MyApplication.setSdkMode(1);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        TextView unread = activity.findViewById(R.id.text_unread);
        assertEquals("1", unread.getText().toString());
        activity.findViewById(R.id.image_chat).performClick();
        Intent groupChat = shadowOf(activity).getNextStartedActivity();
        assertEquals(GroupChatActivity.class.getName(), groupChat.getComponent().getClassName());
        // The chat intent carries the same unread count the badge shows.
        assertEquals(1, groupChat.getIntExtra("unRead", 0));
        assertOpens(activity, R.id.image_video, VideoActivity.class);
        assertOpens(activity, R.id.robot_layout, RobotActivity.class);
        assertFalse(activity.findViewById(R.id.robot_tip).isShown());

        // the avatar goes to the bus box too, and then the profile with it
        waitWithClock(() -> call("getUserInfo", "openId", openId).optJSONObject("data") != null);
        String avatar = call("getUserInfo", "openId", openId).getJSONObject("data").getString("avatar");
        assertTrue(avatar, avatar.startsWith(server.url() + "/upload/"));
    }
}
