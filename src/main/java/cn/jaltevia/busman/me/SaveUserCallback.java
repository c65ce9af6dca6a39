/*
 * Handles the reply to the saveUser request sent by UserInfoFragment.onUserInfoReceived. A reply
 * whose errCode is 0 counts as success. Any other code, or a body without errCode, is only logged.
 * Network errors are reported to the user with a toast.
 */
package cn.jaltevia.busman.me;

import android.util.Log;
import android.widget.Toast;

import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

import cn.jaltevia.busman.R;
import cn.jaltevia.busman.api.SignedRequestParams;

class SaveUserCallback implements Callback.CommonCallback<JSONObject> {
        final UserInfoFragment fragment;

        SaveUserCallback(UserInfoFragment userInfoFragment) {
            fragment = userInfoFragment;
        }

        @Override
        public void onSuccess(JSONObject result) {
            try {
                Log.i(SignedRequestParams.TAG, "saveUser" + "-" + result.toString());
                // getInt throws JSONException when errCode is missing or not a number, so that
                // case falls through to the failure log below.
                if (result.getInt("errCode") == 0) {
                    Log.i(UserInfoFragment.TAG, "用户信息保存成功！");
                } else {
                    Log.i(UserInfoFragment.TAG, "用户信息保存失败！");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.i(UserInfoFragment.TAG, "用户信息保存失败！");
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // The toast is skipped once the fragment is detached, because getActivity() returns
            // null then.
            if (fragment.getActivity() != null) {
                if (ex instanceof SocketTimeoutException) {
                    // Timeouts get their own message; every other failure shares the generic one.
                    Toast.makeText(fragment.getActivity(), fragment.getString(R.string.network_timeout_error), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(fragment.getActivity(), fragment.getString(R.string.other_error), Toast.LENGTH_SHORT).show();
                }
            }
        }

        /**
         * No cleanup is needed here, since this request never shows a dialog.
         */
        @Override
        public void onCancelled(Callback.CancelledException cex) {

        }

        @Override
        public void onFinished() {

        }
    }
