/*
 * Runs follow-up work for UserInfoFragment on the handler's looper, selected by message.what. Case
 * 1 re-shows cached data, 2 uploads the head image, 3 sends modifyProfile, 4 refreshes after a
 * save, and 5 sends saveUser. Case 4 reads arg1 to tell a profile save (1) from an avatar change
 * and, for saves, arg2 to tell a nickname change (1). Case 4 then chains into refreshProfile,
 * which leads to saveUser either directly or after an upload.
 */
package cn.jaltevia.busman.me;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.loopj.android.http.RequestParams;

import java.io.File;

import cn.jaltevia.busman.api.SignedRequestParams;
import cn.jaltevia.busman.common.AppSettings;

class UserInfoHandler extends Handler {
        final UserInfoFragment fragment;

        UserInfoHandler(UserInfoFragment userInfoFragment) {
            fragment = userInfoFragment;
        }

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    // 显示用户本地资料
                    fragment.showLocalProfile();
                    // showAvatar expects message.obj to be the avatar URL string; a null obj only
                    // skips the image load.
                    fragment.showAvatar(message);
                    break;

                case 2:
                    // 通知服务器开始上传头像
                    String headImagePath = Environment.getExternalStorageDirectory().getPath() + "/BUSMAN_OBA/head/.nomedia/head.png";
                    File headFile = new File(headImagePath);
                    RequestParams params = fragment.buildUploadParams(headFile);
                    fragment.postRequest(SignedRequestParams.getRemoteUrl(), params);    // 开始请求上传头像
                    break;

                case 3:
                    // 更新个人信息
                    fragment.modifyProfile((String) message.obj);
                    break;

                case 4:
                    // 刷新个人信息界面
                    if (message.arg1 == 1) {
                        // A nickname change updates the chat nick in the background, saves the
                        // profile, syncs the chat contact, and then runs SendUserModifyTask.
                        if (message.arg2 == 1) {    // 修改昵称
                            AppSettings.getInstance().setCurrentUserNick(AppSettings.getInstance().getNicName());
                            Thread nickThread = new Thread(new NickUpdateRunnable(this));
                            nickThread.start();
                            fragment.refreshProfile(true, 0);
                            fragment.reloadAvatar();
                        } else {
                            fragment.refreshProfile(false, 0);
                        }
                    } else {
                        // This branch is the avatar change: it shows the new cached image at once,
                        // and refreshProfile(true, 1) uploads it before saveUser.
                        Bitmap bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory().getPath() + "/BUSMAN_OBA/head/.nomedia/head.png");
                        if (bitmap != null) {
                            fragment.avatarView.setImageBitmap(bitmap);
                        }
                        fragment.refreshProfile(true, 1);
                        AppSettings.getInstance().setCurrentUserAvatar(AppSettings.getInstance().getAvatar());
                        fragment.reloadAvatar();
                    }
                    break;

                case 5:
                    // 保存用户信息
                    fragment.onUserInfoReceived(fragment.userInfo);
                    break;
            }
        }
    }
