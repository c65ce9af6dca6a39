/*
 * Wraps the system WifiManager, taken from the application context. Scanning takes two calls:
 * scanWifi only requests a scan, and getScanResults returns whatever results the system holds at
 * that moment.
 */
package cn.jaltevia.busman.util;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.util.List;

/**
 * Wi-Fi 操作：打开、扫描、当前 SSID、连接
 */
public class WifiHelper {
    private final WifiManager wifiManager;

    public WifiHelper(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public void enableWifi() {
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
    }

    public void scanWifi() {
        wifiManager.startScan();
    }

    public List<ScanResult> getScanResults() {
        return wifiManager.getScanResults();
    }

    /** The connected network's SSID (quoted as the system gives it), or null. */
    public String getSsid() {
        return wifiManager.getConnectionInfo() == null ? null : wifiManager.getConnectionInfo().getSSID();
    }

    /**
     * 连接 Wi-Fi
     * @param type 1-无密码，其它-WPA 密码
     */
    public boolean connectWifi(String ssid, String password, int type) {
        WifiConfiguration config = new WifiConfiguration();
        // WifiConfiguration expects the SSID and passphrase inside double quotes. Type 1 sets up
        // an open network with no key management.
        config.SSID = "\"" + ssid + "\"";
        if (type == 1) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            config.preSharedKey = "\"" + password + "\"";
        }
        int networkId = wifiManager.addNetwork(config);
        // addNetwork returns -1 on failure. enableNetwork with true also disables the other
        // configured networks, so the device attempts this one.
        return networkId != -1 && wifiManager.enableNetwork(networkId, true);
    }
}
