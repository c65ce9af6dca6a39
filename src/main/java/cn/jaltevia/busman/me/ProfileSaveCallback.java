/*
 * Handles the reply to saving the user profile; a non-empty avatarPath marks an avatar save and an
 * empty one marks a plain field save. On errCode 0 it writes the fragment's edited nickname, sex,
 * birthday and road, plus the server's avatar URL, to AppSettings and sends a handler message with
 * what 4. Otherwise an avatar save deletes its local head.png, and both kinds show a failure
 * toast. onFinished closes the loading dialog in both cases.
 */
package cn.jaltevia.busman.me;

import android.os.Environment;
import android.os.Message;
import android.widget.Toast;

import java.io.File;
import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

import cn.jaltevia.busman.R;
import cn.jaltevia.busman.common.AppSettings;

class ProfileSaveCallback implements Callback.CommonCallback<JSONObject> {
        final UserInfoFragment fragment;
        /**
         * Must be non-null, because isEmpty is called on it in both the success and the failure
         * paths.
         */
        private final String avatarPath;


        ProfileSaveCallback(UserInfoFragment fragment, String avatarPath) {
            this.fragment = fragment;
            this.avatarPath = avatarPath;
        }

        @Override
        public void onCancelled(Callback.CancelledException ce) {

        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            if (fragment.getActivity() != null) {
                if (ex instanceof SocketTimeoutException) {
                    Toast.makeText(fragment.getActivity(), fragment.getString(R.string.socket_timeout), Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(fragment.getActivity(), fragment.getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onFinished() {
            //取消保存个人信息的对话框
            if (fragment.loadingDialog != null) {
                fragment.dismissDialog(fragment.loadingDialog);
            }
        }

        @Override
        public void onSuccess(JSONObject json) {
            try {
                int errCode = json.getInt("errCode");
                if (errCode == 0) {
                    Message message = fragment.handler.obtainMessage();
                    message.what = 4;
                    JSONObject userInfo;
                    // arg1 is 2 for an avatar save and 1 otherwise; when no activity is attached,
                    // an avatar save also takes the else branch, so it gets arg1 1 and the
                    // nickname comparison.
                    if (fragment.getActivity() != null && !avatarPath.isEmpty()) {
                        fragment.showToast(fragment.getString(2131428041));
                        message.arg1 = 2;
                    } else {
                        // This comparison must run before setNicName below overwrites the stored
                        // nickname: a stored "Bob" and an edited "Ann" give arg2 1, while the same
                        // name gives arg2 0.
                        if (!fragment.nickName.equals(AppSettings.getInstance().getNicName())) {
                            message.arg2 = 1;
                        } else {
                            message.arg2 = 0;
                        }
                        message.arg1 = 1;
                        fragment.showToast("用户信息修改成功");
                    }

                    // If userInfo or its avatar is missing, the JSONException skips the settings
                    // writes and sendMessage, and the catch shows the failure toast.
                    userInfo = json.getJSONObject("userInfo");
                    AppSettings.getInstance().setNicName(fragment.nickName);
                    AppSettings.getInstance().setSex(fragment.sex);
                    AppSettings.getInstance().setBirthday(fragment.birthday);
                    AppSettings.getInstance().setLines(fragment.road);
                    AppSettings.getInstance().setAvatar(userInfo.getString("avatar"));
                    fragment.handler.sendMessage(message);
                } else {
                    if (!avatarPath.isEmpty()) {
                        //删除无用的因为失败而形成的本地头像文件
                        String rootPath = Environment.getExternalStorageDirectory()
                                .getPath();
                        File fileDir = new File(rootPath
                                + "/BUSMAN_OBA/head/.nomedia/head.png");
                        if (fileDir.exists()) {
                            fileDir.delete();
                        }
                        if (fragment.getActivity() != null) {
                            fragment.showToast(fragment.getString(R.string.save_head_failed));
                        }
                    } else {
                        fragment.showToast("用户信息修改失败");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                fragment.showToast("用户信息修改失败");
            }
        }
    }
