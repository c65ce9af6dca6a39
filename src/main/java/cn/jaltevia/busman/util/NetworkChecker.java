/*
 * Holds the ConnectivityManager fetched at construction. isWifiConnected returns true only for a
 * connected active network of Wi-Fi type, and false for mobile data or no active network.
 */
package cn.jaltevia.busman.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态检查
 */
public class NetworkChecker {
    private final ConnectivityManager connectivityManager;

    public NetworkChecker(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public boolean isWifiConnected() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
