/*
 * Sets up process-wide state when the app process starts. It stores the application context and
 * this instance in static fields and fixes the SDK mode and HTML base URL. It then initializes
 * settings, the map SDK, xUtils, networking, the chat SDK, a connectivity broadcast receiver and
 * the X5 web kernel, in that order. The static getters return null or defaults until onCreate has
 * run. The chat SDK is set up only in the process whose name equals the package name, and
 * getProcessName finds that name. onTerminate unregisters the receiver registered in onCreate.
 */
package cn.jaltevia.busman;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.util.Log;
import android.view.WindowManager;

import cn.jaltevia.busman.common.AppSettings;
import cn.jaltevia.busman.hx.ChatHelper;
import cn.jaltevia.busman.network.NetworkManager;

import com.analytics.agent.AnalyticsAgent;
import com.baidu.mapapi.SDKInitializer;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.controller.EaseUI;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsDownloader;

import java.util.List;

import org.xutils.x;

public class MyApplication extends Application {

	/**
	 * Assigned in onCreate from getApplicationContext and null before that, so callers of
	 * getAppContext must run after application start.
	 */
	private static Context appContext;
	private static MyApplication instance;
	public final String usernameKey = "username";
    public static String lastError = "";
    /**
     * Defaults to 2, and onCreate sets 2 again, so any setSdkMode call made before onCreate is
     * overwritten.
     */
    public static int sdkMode = 2;
    public static String htmlBaseUrl = "";
    private WifiReceiver wifiReceiver;
    private WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();

	public static Context getAppContext() {
		return appContext;
	}

    public static void setSdkMode(int mode){
        sdkMode = mode;
    }
    public static void setHtmlBaseUrl(String url){
        htmlBaseUrl = url;
    }
	public static MyApplication getInstance() {
		return instance;
	}

    public static int getSdkMode(){
        return sdkMode;
    }

    public static String getHtmlBaseUrl(){
        return htmlBaseUrl;
    }

    @Override
    public void onTerminate() {
        // The null check covers the case where onCreate never reached the registration of the
        // receiver.
        if(wifiReceiver != null){
            this.unregisterReceiver(wifiReceiver);
        }
        super.onTerminate();
    }

    @Override
	public void onCreate() {
		super.onCreate();

		appContext = getApplicationContext(); // 获取全局上下文
		instance = this;

        setSdkMode(2);
        setHtmlBaseUrl("http://api.transit.example/static/app/html/");

        // AppSettings.init reads the context through getAppContext, so appContext must already be
        // assigned above.
        AppSettings.init(getAppContext());  // 系统设置

        // 基础组件SDK初始化
        AnalyticsAgent.setDebugMode(true);
        SDKInitializer.initialize(this);    // 百度地图初始化
        x.Ext.init(this);                   // xUtils3初始化
        x.Ext.setDebug(true);               // true输出所有日志

        NetworkManager.getInstance().init(MyApplication.this);

        // 聊天SDK初始化
        initChatSdk();

        // 系统广播
        IntentFilter filter = new IntentFilter();
        filter.addAction(android.net.wifi.WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(android.net.wifi.WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        wifiReceiver = new WifiReceiver();
        // The same receiver instance is kept in wifiReceiver so onTerminate can unregister it.
        this.registerReceiver(wifiReceiver, filter);

        TbsDownloader.needDownload(getApplicationContext(), false);

        // Built before the X5 calls so it can be passed as the completion callback to
        // initX5Environment.
        PreInitCallback cb = new PreInitCallback(this);

        //x5内核初始化接口
        QbSdk.setTbsListener(new TbsDownloadListener(this));
        QbSdk.allowThirdPartyAppDownload(true);
        QbSdk.initX5Environment(getApplicationContext(), QbSdk.WebviewInitType.FIRSTUSE_AND_PRELOAD, cb);
	}

    public void initChatSdk(){
        int pid = android.os.Process.myPid();
        String processAppName = getProcessName(pid);
        // 非主进程不需要初始化聊天sdk
        if (processAppName == null || !processAppName.equalsIgnoreCase(appContext.getPackageName())) {
            Log.e("MyApplication", "enter the service process!");
            return;
        }else {
            EMOptions options = new EMOptions();
            EMClient.getInstance().init(appContext, options);
            EMClient.getInstance().setDebugMode(true);
            ChatHelper.getInstance().init(appContext);
            EaseUI.getInstance().init(appContext,null);
            android.util.Log.d("HX", "MyApplication init");
        }
    }

    /**
     * Scans getRunningAppProcesses linearly for the entry whose pid equals the argument and
     * returns its process name, or null when no entry matches.
     */
    private String getProcessName(int pid) {
        ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            try {
                if (procInfo.pid == pid) {
                    return procInfo.processName;
                }
            } catch (Exception e) {
            }
        }
        return null;
    }
}
