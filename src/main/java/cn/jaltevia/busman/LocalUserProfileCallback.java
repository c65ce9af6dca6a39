/*
 * Handles a user-profile reply for one chat member. When errCode is 0 and errMsg is ok, it saves
 * the profile from data as a UserInfo row, then posts message 1 with a matching EaseUser to the
 * receiver's handler. Any other reply, or a parse error, falls back to fetchUserProfile for the
 * same openId, while a network error does nothing.
 */
package cn.jaltevia.busman;

import android.os.Message;
import android.util.Log;

import cn.jaltevia.busman.api.SignedRequestParams;
import cn.jaltevia.busman.db.UserInfo;
import cn.jaltevia.busman.db.UserInfoDao;

import com.hyphenate.easeui.domain.EaseUser;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

class LocalUserProfileCallback implements Callback.CommonCallback<JSONObject> {
    final WifiReceiver receiver;
    /**
     * Member whose profile was requested; the reply is stored under this id without being checked
     * against it.
     */
    private final String openId;

    LocalUserProfileCallback(WifiReceiver receiver, String openId) {
        this.receiver = receiver;
        this.openId = openId;
    }

    @Override
    public void onSuccess(JSONObject result) {
        try {
            Log.i(SignedRequestParams.TAG, "getUserProfile-" + result.toString());
            int errCode = result.getInt("errCode");
            String errMsg = result.getString("errMsg");
            // Both conditions must hold, so errCode 0 with any other errMsg still falls back to
            // fetchUserProfile.
            if (errCode == 0 && errMsg.equals("ok")) {
                JSONObject user = result.getJSONObject("data");
                String userName = user.getString("nickName");
                int sex = user.getInt("sex");
                String birthday = user.getString("birthday");
                String logoUrl = user.getString("avatar");
                String lines = user.getString("road");

                UserInfo info = new UserInfo();
                info.setOpenId(openId);
                info.setLogoUrl(logoUrl);
                info.setLines(lines);
                info.setUserName(userName);
                info.setBirthday(birthday);
                info.setSex(sex);
                info.setStatus(1);
                UserInfoDao.saveUserInfo(info);

                EaseUser easeUser = new EaseUser(openId);
                easeUser.setAvatar(logoUrl);
                easeUser.setNick(userName);
                easeUser.setNickname(userName);
                easeUser.setInitialLetter(userName);
                Message message = receiver.handler.obtainMessage();
                message.what = 1;
                message.obj = easeUser;
                receiver.handler.sendMessage(message);
                Log.d("HX", openId + "--local用户信息获取成功");
            } else {
                receiver.fetchUserProfile(openId);
            }
        } catch (JSONException jex) {
            jex.printStackTrace();
            // Every field is read before anything is saved, so a parse error leaves nothing stored
            // before the fallback runs.
            receiver.fetchUserProfile(openId);
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {}

    @Override
    public void onCancelled(Callback.CancelledException cex) {}

    @Override
    public void onFinished() {}
}
