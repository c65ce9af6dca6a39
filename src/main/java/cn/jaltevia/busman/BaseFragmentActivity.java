/*
 * Counterpart of BaseActivity for screens built on EaseBaseActivity. It reads openId, passes
 * itself to WifiReceiver between resume and pause, and reports to AnalyticsAgent. It offers the
 * same signed user-info requests and chat login, room-join and registration helpers, but gives
 * this activity to callback classes of its own.
 */
package cn.jaltevia.busman;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import cn.jaltevia.busman.api.SignatureBuilder;
import cn.jaltevia.busman.api.SignedRequestParams;
import cn.jaltevia.busman.common.AppSettings;
import cn.jaltevia.busman.hx.ChatHelper;

import com.analytics.agent.AnalyticsAgent;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.ui.EaseBaseActivity;

import org.xutils.common.util.MD5;
import org.xutils.x;

public class BaseFragmentActivity extends EaseBaseActivity implements WifiChangeListener {
    public String openId;
    Handler uiHandler = new UserLoginHandler(this);

    /**
     * Local getUserInfo request keyed by openId; an empty id sends nothing, and sign is added
     * after openId so the signature covers it.
     */
    void loadUserInfo(final String openId) {
        if (openId.isEmpty())
            return;

        SignedRequestParams params = SignedRequestParams.getLocalInstance("getUserInfo");
        params.addParameter("openId", openId);
        params.addParameter("sign", MD5.md5(SignatureBuilder.buildSignature(params.getQueryStringParams())));
        params.setAsJsonContent(true);
        params.setBodyContent(params.toJSONString());
        Log.i(SignedRequestParams.TAG, params.toJSONString());
        x.http().post(params, new ProfileFetchFallbackCallback(this, openId));
    }

    /**
     * Remote profile request that uses the key openid.
     */
    void loadUserProfile(final String openId) {
        SignedRequestParams params = SignedRequestParams.getInstance("getUserProfile");

        params.addParameter("openid", openId);
        params.addParameter("sign", MD5.md5(SignatureBuilder.buildSignature(params.getQueryStringParams())));
        params.setAsJsonContent(true);
        params.setBodyContent(params.toJSONString());
        Log.i(SignedRequestParams.TAG, params.toJSONString());

        x.http().post(params, new UserInfoFallbackCallback(this, openId));
    }

    public void loginHX(final String userName, final String password) {
        // When already logged in, the room is joined at once; otherwise FragmentChatLoginCallback
        // receives the credentials.
        if (ChatHelper.getInstance().isLoggedIn()) {
            Log.d("HX", "已登录到环信聊天服务器！");
            joinChatRoom();
        } else {
            EMClient.getInstance().login(userName, password, new FragmentChatLoginCallback(this, userName, password));
        }
    }

    public boolean isLan() {
        return (MyApplication.getSdkMode() == 1);
    }

    public void joinChatRoom() {
        String chatRoomId = AppSettings.getInstance().getChatroomId();
        EMClient.getInstance().chatroomManager().joinChatRoom(chatRoomId, new JoinRoomCallback(this));
    }

    public void registerHX(String userName, String password) {
        // Empty credentials send nothing; otherwise RegisterTask runs on a new thread.
        if (userName.isEmpty() || password.isEmpty())
            return;
        new Thread(new RegisterTask(this, userName, password)).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so openId is already filled while the superclass's creation
        // code runs.
        this.openId = AppSettings.getInstance().getOpenId();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The listener is cleared after super.onPause here, the reverse of BaseActivity's order.
        new WifiReceiver().setListener(null);
        AnalyticsAgent.onPause(BaseFragmentActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        new WifiReceiver().setListener(this);
        AnalyticsAgent.onResume(BaseFragmentActivity.this);
    }

    @Override
    public void onWifiChanged(int type) {

    }
}
