/*
 * Receives the signed getUserProfile reply for UserInfoFragment. On errCode 0 it stores the
 * nickname, sex, birthday and road from userInfo in AppSettings and passes the avatar URL to the
 * fragment's handler as a message with what 1. Any other code shows a load failure toast. Request
 * errors show a timeout toast or a generic network toast, and nothing is shown once the fragment
 * has no activity.
 */
package cn.jaltevia.busman.me;

import android.os.Message;
import android.util.Log;

import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

import cn.jaltevia.busman.R;
import cn.jaltevia.busman.common.AppSettings;
import cn.jaltevia.busman.api.SignedRequestParams;

class ProfileLoadCallback implements Callback.CommonCallback<JSONObject> {
    final UserInfoFragment fragment;

    ProfileLoadCallback(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancelled(Callback.CancelledException ce) {

    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        if (fragment.getActivity() != null) {
            if (ex instanceof SocketTimeoutException) {
                fragment.showToast(fragment.getString(R.string.socket_timeout));

            } else {
                fragment.showToast(fragment.getString(R.string.network_error));
            }
        }
    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onSuccess(JSONObject json) {
        // getString and showToast need an attached fragment, so a reply that arrives after detach
        // is dropped.
        if (fragment.getActivity() == null) {
            return;
        }
        try {
            Log.i(SignedRequestParams.TAG, "getUserProfile-" + fragment.getString(R.string.errCode) + json.getInt("errCode")
                    + fragment.getString(R.string.errMsg) + json.getString("errMsg"));
            if (json.getInt("errCode") == 0) {
                Message message = new Message();
                JSONObject userInfo = json.getJSONObject("userInfo");
                AppSettings.getInstance().setNicName(userInfo.getString("nickName"));
                // sex is read as an int, the same 0, 1 or 2 code that SexCheckedListener sets.
                AppSettings.getInstance().setSex(userInfo.getInt("sex"));
                AppSettings.getInstance().setBirthday(userInfo.getString("birthday"));
                AppSettings.getInstance().setLines(userInfo.getString("road"));
                message.what = 1;
                message.obj = userInfo.getString("avatar");
                fragment.handler.sendMessage(message);
            } else {
                fragment.showToast(fragment.getString(R.string.load_profile_failed));
            }
        } catch (JSONException e) {
            // A malformed reply is only printed, and no toast is shown.
            e.printStackTrace();
        }
    }
}
