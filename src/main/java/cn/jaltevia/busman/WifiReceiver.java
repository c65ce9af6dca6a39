/*
 * Reacts to Wi-Fi broadcasts and switches the app between two network modes. When a connection
 * comes up, an SSID containing the on-board network name selects SDK mode 1 and the LAN HTML base
 * URL, and reports the user's internet state. Any other network selects mode 2 and the remote base
 * URL, clears cached user info and sends USEROFFLINE on a background thread. The registered
 * WifiChangeListener hears 1 or 2 for each change. It also wraps chat login, registration, room
 * joining and signed info requests, each handing its reply to a callback object built with this
 * receiver.
 */
package cn.jaltevia.busman;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.util.Log;

import cn.jaltevia.busman.common.AppSettings;
import cn.jaltevia.busman.db.UserInfoDao;
import cn.jaltevia.busman.hx.ChatHelper;
import cn.jaltevia.busman.api.SignatureBuilder;
import cn.jaltevia.busman.api.SignedRequestParams;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

import org.xutils.common.util.MD5;
import org.xutils.x;

public class WifiReceiver extends BroadcastReceiver  {
    /**
     * Static, so every receiver instance shares one listener; setListener on any instance replaces
     * it for all.
     */
    private static WifiChangeListener callback;
    /**
     * Overwritten on every broadcast with the context it came with.
     */
    private Context context;

    Handler handler = new ChatMessageHandler(this);
    /**
     * 加入聊天室
     */

    final void joinChatRoom() {
        // The reply goes to JoinChatRoomCallback, built with this receiver.
        EMClient.getInstance().chatroomManager().joinChatRoom(AppSettings.getInstance().getChatroomId(),
                new JoinChatRoomCallback(this));
    }

    final void fetchUserInfo(String openId) {
        // An empty id sends nothing; a null id would throw NullPointerException here.
        if (openId.isEmpty()) {
            return;
        }
        // 获取用户信息
        SignedRequestParams requestParams = SignedRequestParams.getLocalInstance("getUserInfo");
        requestParams.addParameter("openId", openId);
        String sign = SignatureBuilder.buildSignature(requestParams.getQueryStringParams());
        requestParams.addParameter("sign", MD5.md5(sign));
        requestParams.setAsJsonContent(true);
        requestParams.setBodyContent(requestParams.toJSONString());
        Log.i(SignedRequestParams.TAG, requestParams.toJSONString());
        x.http().post(requestParams,new LocalUserProfileCallback(this, openId));
    }

    /**
     * Signs the parameters and posts them; no JSON body is set here, unlike fetchUserInfo.
     */
    final void fetchMachineInfo() {
        SignedRequestParams requestParams = SignedRequestParams.getLocalInstance("getMachineInfo");
        String sign = SignatureBuilder.buildSignature(requestParams.getQueryStringParams());
        requestParams.addParameter("sign", MD5.md5(sign));
        Log.i(SignedRequestParams.TAG, requestParams.toJSONString());
        x.http().post(requestParams,new MachineInfoCallback(this));

    }

    /**
     * Same signing steps as fetchUserInfo, but built with getInstance, keyed "openid", and with no
     * empty-id check.
     */
    final void fetchUserProfile(String openId) {
        // 获取用户信息
        SignedRequestParams requestParams = SignedRequestParams.getInstance("getUserProfile");
        requestParams.addParameter("openid", openId);
        String sign = SignatureBuilder.buildSignature(requestParams.getQueryStringParams());
        requestParams.addParameter("sign", MD5.md5(sign));
        requestParams.setAsJsonContent(true);
        requestParams.setBodyContent(requestParams.toJSONString());
        Log.i(SignedRequestParams.TAG, requestParams.toJSONString());
        x.http().post(requestParams,new RemoteUserProfileCallback(this, openId));
    }

    /**
     * 上报用户联网状态
     *
     */
    public void uploadInternetState() {
        SignedRequestParams requestParams = SignedRequestParams.getLocalInstance("setUserInternet");
        String sign = SignatureBuilder.buildSignature(requestParams.getQueryStringParams());
        requestParams.addParameter("sign", MD5.md5(sign));
        Log.i(SignedRequestParams.TAG, requestParams.toJSONString());
        x.http().post(requestParams,new SetUserInternetCallback(this));
    }

    public void setListener(WifiChangeListener callback) {
        WifiReceiver.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        // A null action would throw on the first equals call.
        String action = intent.getAction();
        if (action.equals(WifiManager.RSSI_CHANGED_ACTION)) {
            // 信号强度变化不做处理
        } else if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
            System.out.println("网络状态改变");
            NetworkInfo info = intent
                    .getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            // Only DISCONNECTED and CONNECTED are handled; intermediate states such as CONNECTING
            // fall through.
            if (info.getState().equals(NetworkInfo.State.DISCONNECTED)) {
                System.out.println("wifi网络连接断开");
                if (callback != null) {
                    callback.onWifiChanged(2);
                }

            } else if (info.getState().equals(NetworkInfo.State.CONNECTED)) {
                WifiManager wifiManager = (WifiManager) context
                        .getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                // Android usually returns the SSID wrapped in double quotes, which the contains
                // check tolerates.
                String wifiSSID = wifiInfo.getSSID();
                System.out.println("连接到网络 " + wifiInfo.getSSID());
                // 连接到车载免费wifi
                if (wifiInfo.getSSID().contains("欧巴公交免费wifi")) {
                    MyApplication.setSdkMode(1);
                    // The LAN URL can be overridden with the busman.lanHtmlUrl system property.
                    MyApplication.setHtmlBaseUrl(System.getProperty("busman.lanHtmlUrl", "http://192.168.10.2/appbe/public/h5/html/"));
                    if (callback != null) {
                        callback.onWifiChanged(1);
                    }
                    // 上报联网状态
                    uploadInternetState();
                } else {
                    MyApplication.setSdkMode(2);
                    MyApplication.setHtmlBaseUrl("http://api.transit-app.example/static/app/html/");
                    if (callback != null) {
                        callback.onWifiChanged(2);
                    }
                    // 清除本地缓存用户信息
                    UserInfoDao.clear();
                    sendCmdInBackground("USEROFFLINE");
                }
            }
        } else if (action.equals("android.net.wifi.WIFI_STATE_CHANGED")) {
            // Defaults to DISABLED when the extra is missing; both states are only logged.
            int wifiState = intent.getIntExtra(
                    WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED);
            if (wifiState == WifiManager.WIFI_STATE_DISABLED) {
                System.out.println("系统关闭wifi");
            } else if (wifiState == WifiManager.WIFI_STATE_ENABLED) {
                System.out.println("系统开启wifi");
            }
        }
    }

    /**
     * Runs SendCmdRunnable on a new thread so the command is not sent on the caller's thread.
     */
    public void sendCmdInBackground(String command){
        new Thread(new SendCmdRunnable(this,command)).start();
    }

    /**
     * 登录环信
     *
     */
    public void loginHuanxin(String username, String password) {

        // An existing session goes straight to joining the chat room; otherwise
        // WifiChatLoginCallback receives the login result along with the credentials.
        if(ChatHelper.getInstance().isLoggedIn()) {
            Log.d("HX", "已登录到环信聊天服务器！");
            // 加入聊天室
            joinChatRoom();
        }else{
            EMClient.getInstance().login(username,password,new WifiChatLoginCallback(this, username, password));

        }
    }

    /**
     * 注册环信账号
     *
     */
    public void registerHuanxin(String username, String password){

        try {
            // createAccount blocks until the server answers and reports failure by throwing; the
            // error codes are logged the same way as in RegisterErrorRunnable.
            EMClient.getInstance().createAccount(username, password);
            Log.d("HX", "注册成功！");
        } catch (HyphenateException e) {
            //注册失败
            int errorCode = e.getErrorCode();
            if(errorCode == 2){
                Log.d("HX", "注册失败-网络不可用");
            }else if(errorCode == 203){
                Log.d("HX", "注册失败-用户已经存在");
            }else if(errorCode == 202){
                Log.d("HX", "注册失败-非法权限");
            }else if(errorCode == 205){
                Log.d("HX", "注册失败-名字非法");
            }else{
                Log.d("HX", "注册失败！");
            }
        }
    }

}
