/*
 * Follows one passenger through a whole session against the test Server. An account is registered
 * and marked signed in, the chat account is created from the profile screen, the chat SDK is
 * started again, and then the home screen is shown. Joining the bus network through BusWifi must
 * set mode 1, put the user in the chat room and the member store, and let a chat-room command
 * rename them. A drop changes nothing. Another network switches to mode 2, logs the chat out and
 * clears the room, and the paused home screen catches up when it resumes.
 */
package cn.jaltevia.busman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import cn.jaltevia.busman.common.AppSettings;
import cn.jaltevia.busman.db.UserInfoDao;
import cn.jaltevia.busman.hx.ChatHelper;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BusWifiTest {

    @Test
    public void busWifiJoinsTheChatRoomAndOtherWifiLeavesIt() throws Exception {
        Server.get();
        // The phone and password here must match the profile intent built below, since that screen
        // creates the chat account from them.
        final String openId = Api.register("13800000801", "pass0801");
        Api.call("modifyProfile", "openid", openId, "nickName", "乘客", "sex", 1);
        AppSettings.getInstance().setLogin(true);
        AppSettings.getInstance().setOpenId(openId);
        // the chat account comes from the registration's profile page; then the app starts again
        Intent profile = new Intent().putExtra("phone", "13800000801").putExtra("password", "pass0801");
        Robolectric.buildActivity(RegisterUserInfoActivity.class, profile).setup();
        // Chat sign-up finishes off the main thread, so the test polls the log tag for the success
        // line before starting the SDK on the new account.
        Server.await(() -> ShadowLog.getLogsForTag("HX").stream().anyMatch(log -> log.msg.equals("注册成功！")));
        ((MyApplication) RuntimeEnvironment.getApplication()).initChatSdk();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = screen.get();

        BusWifi.join("欧巴公交免费wifi");
        // join already waited for mode 1, but the member record is written later, so it is polled
        // separately.
        Server.await(() -> UserInfoDao.getUserInfoById(openId) != null);
        assertTrue(EMClient.getInstance().chatroomManager().fetchChatRoomFromServer("room-oba-0001", true)
                .getMemberList().contains(openId));
        assertEquals(1, MyApplication.getSdkMode());
        assertEquals(Server.get().url() + "/appbe/public/h5/html/", MyApplication.getHtmlBaseUrl());
        assertEquals(home.connectedText, home.statusText.getText().toString());
        assertEquals(1, UserInfoDao.getUserInfoById(openId).getStatus());
        Server.await(() -> ChatHelper.getInstance().getUser(openId) != null
                && "乘客".equals(ChatHelper.getInstance().getUser(openId).getNick()));

        // a member's USERMODIFY command renames it in the contacts and the member store
        EMMessage modify = EMMessage.createSendMessage(EMMessage.Type.CMD);
        modify.setChatType(EMMessage.ChatType.ChatRoom);
        modify.addBody(new EMCmdMessageBody("USERMODIFY"));
        // The receipt is the chat room id the settings saved when the room was joined; the user
        // attribute carries the openid and the new nick.
        modify.setReceipt(AppSettings.getInstance().getChatroomId());
        modify.setAttribute("user", new JSONObject().put("username", openId).put("nick", "小乘客"));
        EMClient.getInstance().chatManager().sendMessage(modify);
        // the member store is saved after the contact
        Server.await(() -> "小乘客".equals(UserInfoDao.getUserInfoById(openId).getUserName()));
        assertEquals("小乘客", ChatHelper.getInstance().getUser(openId).getNick());

        // a drop alone keeps LAN mode: home stays connected and shows no map dialog again
        home.mapDialog = null;
        BusWifi.drop();
        // Runs the pending broadcast on the main looper so the receivers have handled the drop
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(home.connectedText, home.statusText.getText().toString());
        assertNull(home.mapDialog);

        // only the resumed screen hears a change; home catches up when it is resumed
        screen.pause();
        BusWifi.join("home");
        // The logout completes asynchronously, so it is polled; the paused screen still shows
        // connected even though the mode is already 2.
        Server.await(() -> !EMClient.getInstance().isLoggedInBefore());
        assertEquals(2, MyApplication.getSdkMode());
        assertEquals(home.connectedText, home.statusText.getText().toString());
        screen.resume();
        assertEquals("欧巴未连接", home.statusText.getText().toString());
        assertEquals("", AppSettings.getInstance().getChatroomId());
        assertNull(ChatHelper.getInstance().getUser(openId));
    }
}
