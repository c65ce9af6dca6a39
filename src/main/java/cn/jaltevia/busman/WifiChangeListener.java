/*
 * Callback interface that receives a new network type as an int.
 */
package cn.jaltevia.busman;

public interface WifiChangeListener {
    void onWifiChanged(int networkType);
}
