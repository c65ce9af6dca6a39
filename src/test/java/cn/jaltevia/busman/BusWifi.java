package cn.jaltevia.busman;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

/** The phone joins a Wi-Fi network, as the system tells the app's receivers. */
public final class BusWifi {
    /** The bus's free Wi-Fi. */
    public static void connect() {
        join("欧巴公交免费wifi");
    }

    /** Returns when the app has heard of it: its mode is the network's. */
    public static void join(String ssid) {
        Context app = RuntimeEnvironment.getApplication();
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        send(NetworkInfo.DetailedState.CONNECTED, NetworkInfo.State.CONNECTED);
        int mode = ssid.contains("欧巴公交免费wifi") ? 1 : 2;
        Server.await(() -> MyApplication.getSdkMode() == mode);
    }

    /** The Wi-Fi drops, and no network is joined yet. */
    public static void drop() {
        send(NetworkInfo.DetailedState.DISCONNECTED, NetworkInfo.State.DISCONNECTED);
    }

    private static void send(NetworkInfo.DetailedState detail, NetworkInfo.State state) {
        NetworkInfo network = ShadowNetworkInfo.newInstance(detail, ConnectivityManager.TYPE_WIFI, 0, true, state);
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, network));
    }
}
