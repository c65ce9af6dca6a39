/*
 * Handles the reply to the avatar upload from UserInfoFragment.uploadHeadImage. On errCode 0 it
 * stores the returned bigFile URL both on the fragment's userInfo and as the cached local avatar.
 * When the request ends, it hands control back to the fragment's handler so the profile is saved.
 */
package cn.jaltevia.busman.me;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

import cn.jaltevia.busman.api.SignedRequestParams;
import cn.jaltevia.busman.common.AppSettings;

class UploadImageCallback implements Callback.CommonCallback<JSONObject> {
        final UserInfoFragment fragment;

        UploadImageCallback(UserInfoFragment userInfoFragment) {
            fragment = userInfoFragment;
        }

        @Override
        public void onSuccess(JSONObject result) {
            try {
                Log.i(SignedRequestParams.TAG, "uploadImg" + "-" + result.toString());
                if (result.getInt("errCode") == 0) {
                    Log.i(SignedRequestParams.TAG, "上传头像成功！");
                    // bigFile is read twice. If it is missing, the first read throws, and neither
                    // userInfo nor the cached avatar changes.
                    fragment.userInfo.setLogoUrl(result.getString("bigFile"));
                    AppSettings.getInstance().setLocalAvatar(result.getString("bigFile"));
                } else {
                    Log.i(SignedRequestParams.TAG, "上传头像失败！");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.i(SignedRequestParams.TAG, "上传头像失败！");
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
            // This runs on success, error and cancel alike. Message 5 therefore always re-sends
            // saveUser with userInfo, which keeps the old logo URL if the upload failed.
            fragment.handler.sendEmptyMessage(5);
        }
    }
