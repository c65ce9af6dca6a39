/*
 * Handles the modify-profile reply for both plain profile submission and avatar upload. An empty
 * avatarFileName marks a submission, anything else an upload. On errCode 0 it copies nickname,
 * sex, birthday and road from the activity, plus the server's avatar, into AppSettings, then logs
 * in for a submission or toasts for an upload. onFinished closes both dialogs.
 */
package cn.jaltevia.busman;

import android.os.Environment;
import android.util.Log;

import cn.jaltevia.busman.api.SignedRequestParams;
import cn.jaltevia.busman.common.AppSettings;

import java.io.File;
import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 修改资料结果：成功后保存到本地设置；提交资料（无头像）时接着登录，上传头像时只提示。
 */
class ModifyProfileCallback implements Callback.CommonCallback<JSONObject> {
    final RegisterUserInfoActivity activity;
    /**
     * Empty means a profile submission; non-empty means an avatar upload. It must not be null,
     * since isEmpty is called on it.
     */
    private final String avatarFileName;

    ModifyProfileCallback(RegisterUserInfoActivity activity, String avatarFileName) {
        this.activity = activity;
        this.avatarFileName = avatarFileName;
    }

    @Override
    public void onSuccess(JSONObject result) {
        try {
            Log.i(SignedRequestParams.TAG, "modifyProfile-" + result.toString());
            if (result.getInt("errCode") == 0) {
                // userInfo is fetched before any setting is saved, so if it is missing nothing is
                // stored. If only its avatar field is missing, the four setters above it have
                // already run when the JSONException lands in the failure toast.
                JSONObject userInfo = result.getJSONObject("userInfo");
                AppSettings.getInstance().setNicName(activity.nickname);
                AppSettings.getInstance().setSex(activity.sex);
                AppSettings.getInstance().setBirthday(activity.birthday);
                AppSettings.getInstance().setLines(activity.road);
                AppSettings.getInstance().setAvatar(userInfo.getString("avatar"));
                if (avatarFileName.isEmpty()) {
                    activity.login();
                } else {
                    activity.toast(activity.getString(R.string.save_head_success));
                }
            } else if (avatarFileName.isEmpty()) {
                activity.toast("用户信息修改失败");
            } else {
                // 删除上传失败的本地头像
                new File(Environment.getExternalStorageDirectory().getPath() + "/BUSMAN_OBA/head/.nomedia/head.png").delete();
                activity.toast(activity.getString(R.string.upload_fail));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.toast("用户信息修改失败");
        }
    }

    @Override
    public void onError(Throwable e, boolean isOnCallback) {
        if (e instanceof SocketTimeoutException) {
            activity.toast(activity.getString(R.string.remote_fetch_failed));
        } else {
            activity.toast(activity.getString(R.string.request_failed));
        }
    }

    @Override
    public void onCancelled(Callback.CancelledException e) {
    }

    @Override
    public void onFinished() {
        // Runs for every outcome, so both the save and upload dialogs are closed whichever request
        // this callback served.
        activity.dismisDialog(activity.saveDialog);
        activity.dismisDialog(activity.uploadDialog);
    }
}
