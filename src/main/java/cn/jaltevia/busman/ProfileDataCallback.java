/*
 * Handles a profile request for one openId whose reply nests its fields under "data". On errCode 0
 * the profile is written to the local UserInfo store, and an EaseUser is posted to the activity's
 * handler as message 1. A non-zero errCode or a reply that cannot be parsed hands the same openId
 * back to activity.getRemoteUserProfile. A network error only shows a toast and does not request
 * again.
 */
package cn.jaltevia.busman;

import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import cn.jaltevia.busman.api.SignedRequestParams;
import cn.jaltevia.busman.db.UserInfo;
import cn.jaltevia.busman.db.UserInfoDao;

import com.hyphenate.easeui.domain.EaseUser;

import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

class ProfileDataCallback implements Callback.CommonCallback<JSONObject> {
    /**
     * The user the request was made for; it is the store key, and no openid is read from the
     * reply.
     */
    private final String openId;
    final BaseActivity activity;

    ProfileDataCallback(BaseActivity activity, String openid) {
        this.activity = activity;
        this.openId = openid;
    }

    @Override
    public void onCancelled(Callback.CancelledException e) {
    }

    @Override
    public void onError(Throwable e, boolean isOnCallback) {
        if (e instanceof SocketTimeoutException) {
            Toast.makeText(activity, activity.getString(R.string.remote_fetch_failed), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, activity.getString(R.string.remote_loadfail), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onSuccess(JSONObject result) {
        try {
            Log.i(SignedRequestParams.TAG, "getUserProfile-" + result.toString());
            int statusCode = result.getInt("errCode");

            if (statusCode == 0) {
                // All five fields are read before anything is saved, so one missing field throws
                // JSONException and leaves both the store and the handler untouched.
                JSONObject data = result.getJSONObject("data");
                String nickName = data.getString("nickName");
                int  sex = data.getInt("sex");
                String birthday = data.getString("birthday");
                String avatar = data.getString("avatar");
                String road = data.getString("road");

                UserInfo userInfo = new UserInfo();
                userInfo.setOpenId(openId);
                userInfo.setLogoUrl(avatar);
                userInfo.setLines(road);
                userInfo.setUserName(nickName);
                userInfo.setBirthday(birthday);
                userInfo.setSex(sex);
                // Status 1 is set on every profile saved from a successful reply.
                userInfo.setStatus(1);

                UserInfoDao.saveUserInfo(userInfo);

                EaseUser easeUser = new EaseUser(openId);
                easeUser.setAvatar(avatar);
                easeUser.setNick(nickName);
                easeUser.setNickname(nickName);
                // The whole nickname is passed as the initial letter.
                easeUser.setInitialLetter(nickName);
                // obtainMessage takes a pooled Message bound to this handler; obj carries the
                // EaseUser built above.
                Message msg = activity.handler.obtainMessage();
                msg.what = 1;
                msg.obj = easeUser;
                activity.handler.sendMessage(msg);
            } else {
                Toast.makeText(activity, activity.getString(R.string.remote_loadfail), Toast.LENGTH_SHORT).show();
                // A failing errCode shows a toast and then hands the same openId back for another
                // request.
                activity.getRemoteUserProfile(openId);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // A parse failure takes the same re-request path as a non-zero errCode, but with no
            // toast.
            activity.getRemoteUserProfile(openId);
        }
    }
}
