package cn.jaltevia.busman.social;

import android.os.Message;
import android.util.Log;

import cn.jaltevia.busman.api.SignedRequestParams;
import cn.jaltevia.busman.db.UserInfo;
import cn.jaltevia.busman.db.UserInfoDao;

import com.hyphenate.easeui.domain.EaseUser;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * A member's info from the box on the bus (getUserInfo, under "data"). It is saved as an online
 * UserInfo and handed on as an EaseUser; any other answer falls back to the remote profile.
 */
class UserProfileCallback implements Callback.CommonCallback<JSONObject> {
    final GroupChatActivity activity;
    final String openId;

    UserProfileCallback(GroupChatActivity activity, String openId) {
        this.activity = activity;
        this.openId = openId;
    }

    @Override
    public void onSuccess(JSONObject result) {
        if (!save(result, "data"))
            activity.loadUserProfile(openId);
    }

    /**
     * Saves the profile under key when errCode is 0; false otherwise or on a missing field.
     */
    final boolean save(JSONObject result, String key) {
        Log.i(SignedRequestParams.TAG, "getUserInfo-" + result.toString());
        try {
            if (result.getInt("errCode") != 0)
                return false;
            JSONObject data = result.getJSONObject(key);
            UserInfo userInfo = new UserInfo();
            userInfo.setOpenId(openId);
            userInfo.setLogoUrl(data.getString("avatar"));
            userInfo.setLines(data.getString("road"));
            userInfo.setUserName(data.getString("nickName"));
            userInfo.setBirthday(data.getString("birthday"));
            userInfo.setSex(data.getInt("sex"));
            userInfo.setStatus(1);
            UserInfoDao.saveUserInfo(userInfo);

            EaseUser easeUser = new EaseUser(openId);
            easeUser.setAvatar(userInfo.getLogoUrl());
            easeUser.setNick(userInfo.getUserName());
            easeUser.setNickname(userInfo.getUserName());
            easeUser.setInitialLetter(userInfo.getUserName());
            Message msg = activity.handler.obtainMessage(1, easeUser);
            activity.handler.sendMessage(msg);
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
