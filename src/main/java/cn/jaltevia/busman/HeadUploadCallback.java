/*
 * Handles the JSON reply of a head-image upload for RegisterUserInfoActivity. On errCode 0 it
 * sends a what 3 message carrying the returned original image URL to the activity's handler, and
 * the upload dialog stays open here. On any other code it deletes the local head.png, closes the
 * dialog and shows an upload-failure toast. A network failure closes the dialog and shows a
 * server-connection toast.
 */
package cn.jaltevia.busman;

import android.os.Environment;
import android.os.Message;

import com.loopj.android.http.JsonHttpResponseHandler;

import java.io.File;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class HeadUploadCallback extends JsonHttpResponseHandler
{
    final RegisterUserInfoActivity activity;

    HeadUploadCallback(RegisterUserInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
    {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        // The failure toast is shown only when an upload dialog exists; with a null dialog the
        // failure passes silently.
        if (this.activity.uploadDialog != null)
        {
            this.activity.dismisDialog(this.activity.uploadDialog);
            this.activity.toast(activity.getString(R.string.error_server_connect));
        }
    }

    @Override
    public void onProgress(int bytesWritten, int totalSize)
    {
        super.onProgress(bytesWritten, totalSize);
        int progress = (int) ((bytesWritten * 1.0 / totalSize) * 100);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response)
    {
        super.onSuccess(statusCode, headers, response);
        try
        {
            int errorCode = response.getInt("errCode");
            if (errorCode == 0)
            {
                // obtainMessage takes a Message from the pool already aimed at the activity's
                // handler, so sendMessage delivers it on that handler's thread.
                Message message = this.activity.handler.obtainMessage();
                message.what = 3;
                JSONObject data = response.getJSONObject("fileInfo");
                String headUrl = data.getString("original");
                message.obj = headUrl;
                this.activity.handler.sendMessage(message);
            }
            else
            {
                // On any non-zero errCode, head.png under the external storage .nomedia folder is
                // removed if present, then the dialog closes and the failure toast shows.
                String sdPath = Environment.getExternalStorageDirectory().getPath();
                StringBuilder builder = new StringBuilder();
                builder.append(sdPath);
                builder.append("/BUSMAN_OBA/head/.nomedia/head.png");
                File headFile = new File(builder.toString());
                if (headFile.exists())
                {
                    boolean result = headFile.delete();
                }

                if (this.activity.uploadDialog != null)
                    this.activity.dismisDialog(this.activity.uploadDialog);
                this.activity.toast(activity.getString(R.string.upload_fail));
            }
        }
        catch (JSONException e)
        {
            // A reply missing errCode, fileInfo or original lands here: the dialog is closed, but
            // no toast is shown.
            e.printStackTrace();
            if (this.activity.uploadDialog != null)
                this.activity.dismisDialog(this.activity.uploadDialog);
        }
    }
}
