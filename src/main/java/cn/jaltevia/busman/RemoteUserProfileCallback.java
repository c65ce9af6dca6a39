/*
 * Handles a user-profile reply for one chat member. When errCode is 0 and errMsg is ok, it reads
 * the userInfo object, saves it as a UserInfo row and posts message 1 with a matching EaseUser to
 * the receiver's handler. Other replies and parse errors are only logged. Once the request ends,
 * message -1 goes to the same handler.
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

class RemoteUserProfileCallback implements Callback.CommonCallback<JSONObject> {
    final WifiReceiver receiver;
    private final String openId;

    RemoteUserProfileCallback(WifiReceiver receiver, String openId) {
        this.receiver = receiver;
        this.openId = openId;
    }

    @Override
    public void onSuccess(JSONObject result) {
        try {
            Log.i(SignedRequestParams.TAG, "getUserProfile-" + result.toString());
            int errCode = result.getInt("errCode");
            String errMsg = result.getString("errMsg");
            if (errCode == 0 && errMsg.equals("ok")) {
                // Here the profile sits under userInfo, not under data as LocalUserProfileCallback
                // reads it.
                JSONObject user = result.getJSONObject("userInfo");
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
                // Every field is read before this save, so a missing one throws first and stores
                // nothing.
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
                Log.d("HX", openId + "--remote用户信息获取成功");
            }
        } catch (JSONException jex) {
            jex.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {}

    @Override
    public void onCancelled(Callback.CancelledException cex) {}

    @Override
    public void onFinished() {
        // onFinished follows success, error and cancel alike, so -1 reaches the handler for every
        // request, including ones that saved nothing.
        receiver.handler.sendEmptyMessage(-1);
    }
}
