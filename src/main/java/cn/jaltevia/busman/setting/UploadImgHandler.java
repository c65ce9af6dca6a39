/*
 * Handles the async-http upload of one local image file for FeedBackActivity. On errCode 0 it
 * posts message 2 to the activity's handler, with the server's original file name as obj and the
 * local path under localFile. When the request fails, errCode is non-zero or the reply cannot be
 * parsed, it closes the loading dialog and deletes the local file.
 */
package cn.jaltevia.busman.setting;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import java.io.File;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import cn.jaltevia.busman.R;
import cn.jaltevia.busman.api.SignedRequestParams;

class UploadImgHandler extends JsonHttpResponseHandler {
    final FeedBackActivity activity;
    private final File file;

    UploadImgHandler(FeedBackActivity activity, File file) {
        super();
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        activity.dismisDialog(activity.loadingDialog);
        // The local file is removed here and on the error paths of onSuccess, so a failed upload
        // does not keep it.
        if (file.exists()) {
            file.delete();
        }
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }

    @Override
    public void onProgress(int bytesWritten, int totalSize) {
        // The loading dialog closes as soon as any upload progress is reported.
        activity.dismisDialog(activity.loadingDialog);
        super.onProgress(bytesWritten, totalSize);
        // Multiplying by 1.0 makes the division floating point; 512 of 2048 bytes gives 25.
        int progress = (int) (((bytesWritten * 1.0) / totalSize) * 100);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        try {
            int errCode = response.getInt("errCode");
            Log.i(SignedRequestParams.TAG, "uploadImg-" + response.toString());
            Message message = activity.handler.obtainMessage();
            if (errCode == 0) {
                // On this path the loading dialog stays open and the file is kept, and the handler
                // receives its path.
                message.what = 2;
                String fileName = response.getJSONObject("fileInfo").getString("original");
                message.obj = fileName;
                Bundle b = new Bundle();
                b.putString("localFile", file.getAbsolutePath());
                message.setData(b);
                activity.handler.sendMessage(message);
            } else {
                activity.dismisDialog(activity.loadingDialog);
                activity.toast(activity.getString(R.string.fail_upload_img));
                if (file.exists()) {
                    file.delete();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (file.exists()) {
                file.delete();
            }
            activity.dismisDialog(activity.loadingDialog);
        }
    }
}
