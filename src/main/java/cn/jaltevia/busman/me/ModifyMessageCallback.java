/*
 * Status callback for the USERMODIFY chat command sent by SendUserModifyTask; it writes error,
 * progress and success only to the debug log under the HX tag and tells the user nothing.
 */
package cn.jaltevia.busman.me;

import android.util.Log;

import com.hyphenate.EMCallBack;

class ModifyMessageCallback implements EMCallBack {

    final SendUserModifyTask task;

    ModifyMessageCallback(SendUserModifyTask task) {
        this.task = task;
    }

    @Override
    public void onError(int code, String error) {
        Log.d("HX", "修改用户信息发送失败-" + code + "-" + error);
    }

    @Override
    public void onProgress(int progress, String status) {
        Log.d("HX", "修改用户信息正在发送");
    }

    @Override
    public void onSuccess() {
        Log.d("HX", "修改用户信息发送成功");
    }
}
