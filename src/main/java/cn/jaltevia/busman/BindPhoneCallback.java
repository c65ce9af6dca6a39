/*
 * Handles the server reply to the phone-binding request sent by BindPhoneTask, reaching the
 * activity through that task. An errCode of 0 stores the login state in AppSettings, opens
 * MainActivity and closes the binding screen. Any other code shows a message and posts a code to
 * the activity's handler, which resets the form or marks the password field. Network errors only
 * show a toast. The loading dialog is dismissed in onFinished however the request ends.
 */
package cn.jaltevia.busman;

import android.content.Intent;
import android.util.Log;

import cn.jaltevia.busman.api.SignedRequestParams;
import cn.jaltevia.busman.common.AppSettings;
import cn.jaltevia.busman.views.LoadingDialog;

import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

class BindPhoneCallback implements Callback.CommonCallback<JSONObject> {

    /**
     * Dialog shown while the request is in flight; it is closed only in onFinished.
     */
    private final LoadingDialog dialog;
    final BindPhoneTask task;

    BindPhoneCallback(BindPhoneTask task, LoadingDialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public void onCancelled(Callback.CancelledException e) {
    }

    @Override
    public void onError(Throwable e, boolean isOnCallback) {
        // A timeout gets its own message; every other failure gets the generic request-failed
        // text.
        if (e instanceof SocketTimeoutException) {
            task.activity.toast(task.activity.getString(R.string.remote_fetch_failed));
        } else {
            task.activity.toast(task.activity.getString(R.string.request_failed));
        }
    }

    @Override
    public void onFinished() {
        task.activity.dismisDialog(dialog);
    }

    @Override
    public void onSuccess(JSONObject result) {
        try {
            // A missing or non-integer errCode throws JSONException, which is caught below, so no
            // setting changes and no handler message is sent.
            int statusCode = result.getInt("errCode");
            Log.i(SignedRequestParams.TAG, "bindPhone-" + result.toString());

            if (statusCode == 0) {
                AppSettings.getInstance().setLogin(true);
                // The openid is stored in lowercase.
                AppSettings.getInstance().setOpenId(result.getString("openid").toLowerCase());
                AppSettings.getInstance().setPhone(task.activity.phone);
                AppSettings.getInstance().setFirstIn(true);

                Intent intent = new Intent(task.activity, MainActivity.class);
                task.activity.startActivity(intent);
                task.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                // The result code is set before finish, so the activity that started this screen
                // receives 9999.
                task.activity.setResult(9999);
                task.activity.finish();
            } else if (statusCode == 1046) {
                // 1046 posts only message 4, which marks the password field without resetting the
                // footer or the button.
                task.activity.handler.sendEmptyMessage(4);
            } else if (statusCode == 1047) {
                task.activity.toast(task.activity.getString(R.string.jd_saljh_empty_error));
                // Message 3 restores the footer and the bind button and, through the handler's
                // fall-through, also marks the password field.
                task.activity.handler.sendEmptyMessage(3);
            } else if (statusCode == 1048) {
                task.activity.toast(task.activity.getString(R.string.jd_saljh_format_error));
                task.activity.handler.sendEmptyMessage(3);
            } else {
                task.activity.toast(task.activity.getString(R.string.jd_saljh_not_matched));
                task.activity.handler.sendEmptyMessage(3);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
