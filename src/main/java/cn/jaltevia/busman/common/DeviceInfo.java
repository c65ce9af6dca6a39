/*
 * Collects device facts for the app. The Wi-Fi MAC address is read once by init and cached in a
 * static field. Version, model and OS values are read fresh on each call.
 */
package cn.jaltevia.busman.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;

/**
 * 设备信息：应用版本、机型、系统版本和 MAC 地址（init 后可读）
 */
public class DeviceInfo {
    /**
     * Stays empty until init runs, and init stores empty again when the system reports no address.
     */
    private static String macAddress = "";

    public static void init(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String mac = wifiManager.getConnectionInfo().getMacAddress();
        macAddress = mac == null ? "" : mac;
    }

    public static String getMacAddress() {
        return macAddress;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package gives null, which getVersionName and getVersionCode turn into an
            // empty string and 0.
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getMachineType() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
}
