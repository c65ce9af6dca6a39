/*
 * Handles the reply to a password change. It toasts the outcome, and on errCode 0 it marks the
 * session as logged out and sends message 1 to the activity's handler to start the countdown. When
 * the countdown ends, CountdownTask finishes the screen with 1111. The loading dialog passed in is
 * dismissed in onFinished on every path.
 */
package cn.jaltevia.busman.me;

import android.util.Log;

import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

import cn.jaltevia.busman.R;
import cn.jaltevia.busman.api.SignedRequestParams;
import cn.jaltevia.busman.common.AppSettings;
import cn.jaltevia.busman.views.LoadingDialog;

class UpdatePasswordCallback implements Callback.CommonCallback<JSONObject> {
            private final LoadingDialog loadingDialog;

            final UpdatePasswordActivity activity;

            UpdatePasswordCallback(UpdatePasswordActivity updatePasswordActivity, LoadingDialog loadingDialog) {
                activity = updatePasswordActivity;
                this.loadingDialog = loadingDialog;
            }

            @Override
            public void onSuccess(JSONObject result) {
                try {
                    // errCode is read once here and again for the log line. A missing field throws
                    // before any toast, leaving only the dialog dismissal in onFinished.
                    int errorCode = result.getInt("errCode");
                    Log.i(SignedRequestParams.TAG, activity.getString(R.string.error_code) + result.getInt("errCode") + activity.getString(R.string.error_message) + result.getString("errMsg"));
                    if (errorCode == 0) {
                        activity.toast(activity.getString(R.string.update_passwrd_success));
                        // logout the current session
                        AppSettings.getInstance().setLogin(false);

                        // Message 1 makes CountdownHandler lock the submit view and schedule the
                        // timer, so the screen closes on its own after the countdown.
                        activity.handler.sendEmptyMessage(1);
                    } else {
                        activity.toast(activity.getString(R.string.update_password_failed));
                    }
                } catch (JSONException e) {
                    // A malformed reply shows no toast. The user sees only the dialog close.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (ex instanceof SocketTimeoutException) {
                    activity.toast(activity.getString(R.string.network_timeout_error));
                } else {
                    activity.toast(activity.getString(R.string.other_error));
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // onFinished runs after success, error or cancellation, so the dialog closes
                // whichever way the request ends.
                activity.dismisDialog(loadingDialog);
            }
        }
