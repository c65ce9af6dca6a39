/*
 * Handles the JSON reply of an avatar upload made for UserInfoFragment, using the fragment's
 * loading dialog, toast helper and handler. A reply with errCode 0 becomes a handler message with
 * what 3 that carries the uploaded file's "original" URL. Any other errCode deletes the local
 * head.png copy, closes the dialog and shows a save failure toast. Network failures and
 * unparseable replies also close the dialog, so this class leaves the dialog open only on the
 * success path.
 */
package cn.jaltevia.busman.me;

import android.os.Environment;
import android.os.Message;

import com.loopj.android.http.JsonHttpResponseHandler;

import java.io.File;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import cn.jaltevia.busman.R;

class AvatarUploadHandler extends JsonHttpResponseHandler {
    final UserInfoFragment fragment;

    AvatarUploadHandler(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        // The network error toast depends on the same check, so when there is no loading dialog
        // the failure shows nothing.
        if (fragment.loadingDialog != null) {
            fragment.dismissDialog(fragment.loadingDialog);
            fragment.showToast(fragment.getString(R.string.network_error));
        }
    }

    @Override
    public void onProgress(int bytesWritten, int totalSize) {
        super.onProgress(bytesWritten, totalSize);
        int progress = (int) (bytesWritten * 1.0 / totalSize * 100);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        try {
            int errCode = response.getInt("errCode");
            Message message = fragment.handler.obtainMessage();
            if (errCode == 0) {
                message.what = 3;
                // This reads fileInfo.original; if the reply lacks it, a JSONException is thrown
                // before sendMessage, so no message is sent and the catch only closes the dialog.
                message.obj = response.getJSONObject("fileInfo").getString("original");
                fragment.handler.sendMessage(message);
            } else {
                //删除无用的因为失败而形成的本地头像文件
                String rootPath = Environment.getExternalStorageDirectory().getPath();
                File fileDir = new File(rootPath + "/BUSMAN_OBA/head/.nomedia/head.png");
                if (fileDir.exists()) {
                    fileDir.delete();
                }
                // 关闭保存用户信息的对话框
                if (fragment.loadingDialog != null) {
                    fragment.dismissDialog(fragment.loadingDialog);
                }
                if (fragment.getActivity() != null) {
                    fragment.showToast(fragment.getString(R.string.save_head_failed));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (fragment.loadingDialog != null) {
                fragment.dismissDialog(fragment.loadingDialog);
            }
        }
    }
}
