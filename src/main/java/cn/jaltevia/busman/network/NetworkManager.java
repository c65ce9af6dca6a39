/*
 * An eagerly created singleton for the whole process. init keeps the application context rather
 * than the caller's, so holding it does not keep an activity alive.
 */
package cn.jaltevia.busman.network;

import android.content.Context;

/**
 * 网络管理：保存应用上下文，供网络相关组件使用
 */
public class NetworkManager {
    private static final NetworkManager instance = new NetworkManager();
    private Context context;

    public static NetworkManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
