package cn.jaltevia.busman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import cn.jaltevia.busman.common.AppSettings;
import cn.jaltevia.busman.db.UserInfoDao;
import cn.jaltevia.busman.hx.ChatHelper;

import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class BusWifiTest {

    /** The system tells the app's receivers that the phone joined this network. */
    private static void join(String ssid) {
        Context app = RuntimeEnvironment.getApplication();
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        NetworkInfo network = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, network));
    }

    @Test
    public void busWifiJoinsTheChatRoomAndOtherWifiLeavesIt() throws Exception {
        Server.get();
        final String openId = Api.register("13800000801", "pass0801");
        Api.call("modifyProfile", "openid", openId, "nickName", "乘客", "sex", 1);
        AppSettings.getInstance().setLogin(true);
        AppSettings.getInstance().setOpenId(openId);
        EMClient.getInstance().createAccount(openId, "BusmanOba");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

        join("\"欧巴公交免费wifi\"");
        Server.await(() -> UserInfoDao.getUserInfoById(openId) != null);
        assertTrue(EMClient.getInstance().chatroomManager().fetchChatRoomFromServer("room-oba-0001", true)
                .getMemberList().contains(openId));
        assertEquals(1, MyApplication.getSdkMode());
        assertEquals("http://192.168.10.2/appbe/public/h5/html/", MyApplication.getHtmlBaseUrl());
        assertEquals(home.connectedText, home.statusText.getText().toString());
        assertEquals(1, UserInfoDao.getUserInfoById(openId).getStatus());
        Server.await(() -> ChatHelper.getInstance().getUser(openId) != null
                && "乘客".equals(ChatHelper.getInstance().getUser(openId).getNick()));

        join("\"home\"");
        Server.await(() -> !EMClient.getInstance().isLoggedInBefore());
        assertEquals(2, MyApplication.getSdkMode());
        assertEquals("欧巴未连接", home.statusText.getText().toString());
        assertEquals("", AppSettings.getInstance().getChatroomId());
        assertNull(ChatHelper.getInstance().getUser(openId));
    }
}
