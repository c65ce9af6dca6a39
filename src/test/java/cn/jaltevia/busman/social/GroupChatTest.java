/*
 * Tests the group chat screens against the test server and the chat service behind EMClient. The
 * helpers create extra rider accounts on both, send a private text as another rider, find views by
 * type, and fake context-menu items. EMClient is one shared login, so each step runs as whichever
 * account signed in last. That is why the tests call loginChat and logout around every action
 * taken for another rider. BusWifi.connect starts the chain that signs the user in to chat and
 * joins the room named by the machine info.
 */
package cn.jaltevia.busman.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.jaltevia.busman.BusWifi;
import cn.jaltevia.busman.LoginActivity;
import cn.jaltevia.busman.R;
import cn.jaltevia.busman.Server;
import cn.jaltevia.busman.SignedInTestCase;
import cn.jaltevia.busman.SplashActivity;
import cn.jaltevia.busman.api.SignedRequestParams;
import cn.jaltevia.busman.common.AppSettings;
import cn.jaltevia.busman.db.UserInfo;
import cn.jaltevia.busman.db.UserInfoDao;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;


public class GroupChatTest extends SignedInTestCase {
    /**
     * The room id found in the test server's machine data. The second test shows that emptying
     * that data leaves the id unset.
     */
    static final String ROOM = "room-oba-0001";

    /**
     * Open id of a second rider, created fresh before each test.
     */
    String bob;

    @Before
    public void chatAccounts() throws Exception {
        // The signed-in user also needs a chat account, named by its openId, before any chat login
        // can succeed.
        EMClient.getInstance().createAccount(openId, "x");
        bob = rider("Bob");
    }

    /** Another rider: an account with this nickname on the server and one on the chat service. */
    private String rider(String nickname) throws Exception {
        // The phone is the nickname followed by the user's phone, so each rider registers a
        // distinct number. The returned openid also names the rider's chat account.
        String id = call("register", "phone", nickname + phone, "password", "x").getString("openid");
        call("modifyProfile", "openid", id, "nickName", nickname);
        EMClient.getInstance().createAccount(id, "x");
        return id;
    }

    /**
     * Depth-first search that checks the root itself before its children and returns the first
     * view of the type, or null if none matches.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root))
            return type.cast(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null)
                return found;
        }
        return null;
    }

    /** bob's phone sends the user a private text while the user is away */
    private void bobSaysHello() {
        // The text must come from bob, so the shared chat client signs in as bob. It logs out
        // afterwards so the user can sign in later.
        loginChat(bob);
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.setChatType(EMMessage.ChatType.Chat);
        message.addBody(new EMTextMessageBody("你好"));
        message.setReceipt(openId);
        EMClient.getInstance().chatManager().sendMessage(message);
        // The wait ends when the client holds a conversation with the user, which shows the send
        // went through.
        Server.await(() -> EMClient.getInstance().chatManager().getAllConversations().containsKey(openId));
        EMClient.getInstance().logout(true);
    }

    /**
     * A dynamic proxy that answers only getItemId and getMenuInfo. Every other method gives null,
     * and for a primitive return type that throws NullPointerException.
     */
    private static MenuItem contextItem(final int id, final int position) {
        // There is no target view, and the position doubles as the row id; for position 0 the info
        // names row 0, id 0.
        final ContextMenu.ContextMenuInfo info = new AdapterView.AdapterContextMenuInfo(null, position, position);
        return (MenuItem) Proxy.newProxyInstance(MenuItem.class.getClassLoader(), new Class<?>[] {MenuItem.class},
                (proxy, method, args) -> method.getName().equals("getItemId") ? id
                        : method.getName().equals("getMenuInfo") ? info : null);
    }

    @Test
    public void groupChatShowsTheRoomAndThePrivateConversations() throws Exception {
        // Sent before the user signs in, so the conversation list later holds exactly one
        // conversation with one unread text.
        bobSaysHello();
        // on the bus the Wi-Fi chain signs the user in to the chat and the room the box names
        BusWifi.connect();
        // Waits for both the chat login and, as the chat service reports it, the user's membership
        // of the room.
        Server.await(() -> EMClient.getInstance().isLoggedInBefore()
                && EMClient.getInstance().chatroomManager().fetchChatRoomFromServer(ROOM, true).getMemberList().contains(openId));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupChatActivity.class)
                .putExtra("isPriChat", true).putExtra("unRead", 5);
        GroupChatActivity chat = Robolectric.buildActivity(GroupChatActivity.class, intent).setup().get();
        assertEquals(1, chat.viewPager.getCurrentItem());
        assertEquals(View.GONE, chat.titleText.getVisibility());
        assertEquals("5", chat.unreadBadge.getText().toString());

        // the unread broadcast recounts: bob's one text
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.jaltevia.busman.msg.unread"));
        // The recount replaces the seeded 5 with 1.
        Server.await(() -> "1".equals(chat.unreadBadge.getText().toString()));

        ListView conversations = find(chat.conversationFragment.getView(), ListView.class);
        assertEquals(1, conversations.getAdapter().getCount());
        // Row 0 is the only conversation; clicking it opens a private chat whose userId is the
        // other party.
        conversations.performItemClick(null, 0, 0);
        Intent next = shadowOf(chat).getNextStartedActivity();
        assertEquals(PrivateChatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(bob, next.getStringExtra("userId"));

        // Tabs and pager follow each other: the chat tab shows page 0 and the title, and the
        // conversation tab shows page 1.
        chat.chatTab.performClick();
        assertEquals(0, chat.viewPager.getCurrentItem());
        assertTrue(chat.chatTab.isChecked());
        assertEquals(View.VISIBLE, chat.titleText.getVisibility());
        chat.conversationTab.performClick();
        assertEquals(1, chat.viewPager.getCurrentItem());
        assertTrue(chat.conversationTab.isChecked());

        // Deleting the only conversation empties the list and hides the badge, since nothing
        // unread is left.
        chat.conversationFragment.onContextItemSelected(contextItem(R.id.delete_conversation, 0));
        assertEquals(0, conversations.getAdapter().getCount());
        assertEquals(View.GONE, chat.unreadBadge.getVisibility());

        chat.findViewById(R.id.right_btn).performClick();
        assertEquals(GroupMembersActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());

        // a page replaced in the pager's list is the one shown once the pager is told
        ArrayList<Fragment> pages = ReflectionHelpers.getField(chat, "fragments");
        pages.set(1, new ConversationListFragment());
        chat.viewPager.getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pages.get(1).isAdded());
    }

    @Test
    public void withoutAChatRoomIdNothingIsJoinedUntilTheBoxNamesOne() throws Exception {
        // put returns the old machine data, which finally restores even if the wait fails. An
        // empty map gives machine info with no room id.
        Object machine = server.data.put("machine", new HashMap<String, Object>());
        GroupChatActivity chat;
        try {
            chat = Robolectric.buildActivity(GroupChatActivity.class).setup().get();
            // The wait ends once chat is logged in and a getMachineInfo request has been logged,
            // so the activity has asked and got no room.
            Server.await(() -> EMClient.getInstance().isLoggedInBefore() && ShadowLog.getLogsForTag(SignedRequestParams.TAG)
                    .stream().anyMatch(log -> log.msg.startsWith("getMachineInfo-")));
        } finally {
            server.data.put("machine", machine);
        }
        assertEquals("", AppSettings.getInstance().getChatroomId());
        assertFalse(EMClient.getInstance().chatroomManager().fetchChatRoomFromServer(ROOM, true).getMemberList().contains(openId));

        // With the data restored, a second fetch joins ROOM and stores its id.
        chat.fetchMachineInfo();
        Server.await(() -> EMClient.getInstance().chatroomManager().fetchChatRoomFromServer(ROOM, true).getMemberList().contains(openId));
        assertEquals(ROOM, AppSettings.getInstance().getChatroomId());
    }

    @Test
    public void membersAreListedAndTheirCardOpensAPrivateChat() throws Throwable {
        // a new install: the splash seeds the db in this phone's storage, then the login screen
        // removes that folder and signs in
        AppSettings.getInstance().setFirstIn(true);
        AppSettings.getInstance().setLogin(false);
        call("modifyProfile", "openid", openId, "nickName", "Alice");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advancing the main looper's clock six seconds lets the splash's pending work run and
        // start the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // The login screen is built from the intent the splash started.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.edit_login_password)).setText("12345678");
        login.findViewById(R.id.btn_login).performClick();
        // A started activity marks the login as done.
        waitWithClock(() -> shadowOf(login).peekNextStartedActivity() != null);

        // bob and carol are on the bus; on the ride the Wi-Fi chain saves the room's members
        String carol = rider("Carol");
        // Each rider joins ROOM under its own chat login. The callbacks are empty, and the later
        // wait for saved profiles confirms the joins.
        for (String rider : new String[] {bob, carol}) {
            loginChat(rider);
            EMClient.getInstance().chatroomManager().joinChatRoom(ROOM, new EMValueCallBack<EMChatRoom>() {
                public void onSuccess(EMChatRoom room) {
                }

                public void onError(int error, String errorMsg) {
                }
            });
        }
        // The user signs back in before the Wi-Fi chain, which runs as the current login.
        loginChat(openId);
        BusWifi.connect();
        // The chain has saved all three members once each profile is in UserInfoDao.
        Server.await(() -> UserInfoDao.getUserInfoById(openId) != null && UserInfoDao.getUserInfoById(bob) != null
                && UserInfoDao.getUserInfoById(carol) != null);
        // The nickname set through modifyProfile shows that the saved profile came from the
        // server.
        assertEquals("Alice", UserInfoDao.getUserInfoById(openId).getUserName());

        // carol gets off: her phone tells the room, then leaves it
        loginChat(carol);
        EMMessage offline = EMMessage.createSendMessage(EMMessage.Type.CMD);
        offline.setChatType(EMMessage.ChatType.ChatRoom);
        offline.addBody(new EMCmdMessageBody("USEROFFLINE"));
        offline.setReceipt(ROOM);
        EMClient.getInstance().chatManager().sendMessage(offline);
        // The app handles the room command by setting carol's saved status to 0, which this wait
        // observes.
        Server.await(() -> UserInfoDao.getUserInfoById(carol).getStatus() == 0);
        EMClient.getInstance().logout(true);
        // The user must be signed in before the activity is built; without isPriChat it opens on
        // the chat tab.
        loginChat(openId);
        GroupChatActivity chat = Robolectric.buildActivity(GroupChatActivity.class).setup().get();
        assertTrue(chat.chatTab.isChecked());

        // in the room, a tap on a sender's avatar shows the member's card
        find(chat.chatFragment.getView(), EditText.class).setText("大家好");
        find(chat.chatFragment.getView(), Button.class).performClick();
        final ListView room = find(chat.chatFragment.getView(), ListView.class);
        Server.await(() -> room.getAdapter().getCount() == 1);
        ((ViewGroup) room.getAdapter().getView(0, null, room)).getChildAt(0).performClick();
        // The only message is the user's own, so the card shows the user's nickname.
        assertEquals("Alice", chat.profileDialog.getNickname());
        // chat_nan closes the card and starts a private chat with the member on it, here the user.
        chat.profileDialog.findViewById(R.id.chat_nan).performClick();
        assertFalse(chat.profileDialog.isShowing());
        assertEquals(openId, shadowOf(chat).getNextStartedActivity().getStringExtra("userId"));

        chat.findViewById(R.id.right_btn).performClick();

        GroupMembersActivity members = Robolectric.buildActivity(GroupMembersActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup().get();
        GridView grid = (GridView) members.findViewById(R.id.member_gridview);
        // Two members are listed, the user first at position 0, because carol went offline.
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(openId, ((UserInfo) grid.getAdapter().getItem(0)).getOpenId());

        // Position 1 is bob, whose card shows his nickname.
        grid.performItemClick(null, 1, 1);
        assertEquals("Bob", members.dialog.getNickname());
        members.dialog.findViewById(R.id.chat_nan).performClick();
        assertFalse(members.dialog.isShowing());

        // This local bob hides the field, so the wait below reads the field as this.bob.
        PrivateChatActivity bob = Robolectric.buildActivity(PrivateChatActivity.class,
                shadowOf(members).getNextStartedActivity()).setup().get();
        assertEquals("Bob", ((TextView) bob.findViewById(R.id.title_text)).getText().toString());
        find(bob.findViewById(R.id.container), EditText.class).setText("你好 Bob");
        find(bob.findViewById(R.id.container), Button.class).performClick();
        // The wait ends when the conversation with bob holds exactly the one text just sent.
        Server.await(() -> {
            EMConversation conversation = EMClient.getInstance().chatManager().getAllConversations().get(this.bob);
            return conversation != null && conversation.getAllMessages().size() == 1;
        });
        // The back button finishes the private chat.
        bob.findViewById(R.id.back_btn).performClick();
        assertTrue(bob.isFinishing());
    }
}
