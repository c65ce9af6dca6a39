/*
 * Handles the reply to the like request sent by AlbumAdapter.loveAlbum. On errCode 0 it posts a
 * message to the adapter's handler so the count and hint animation are updated there, and it shows
 * a toast for each outcome; network failures get either a timeout toast or a generic one.
 */
package cn.jaltevia.busman.adapter;

import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

import cn.jaltevia.busman.api.SignedRequestParams;

class AddLoveCallback implements Callback.CommonCallback<JSONObject> {
    final AlbumAdapter adapter;
    private final ViewHolder holder;
    private final int position;

    AddLoveCallback(AlbumAdapter adapter, ViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onSuccess(JSONObject result) {
        try {
            Log.i(SignedRequestParams.TAG, "addLove-" + result.toString());
            // getInt throws JSONException if errCode is missing or not numeric; the catch below
            // only prints the trace, so the user then sees no toast.
            int errCode = result.getInt("errCode");
            if (errCode == 0) {
                Message msg = adapter.handler
                        .obtainMessage();
                // what = 1 is the case the adapter's handler acts on; holder and position travel
                // in obj and arg1 so it can update the right album and row.
                msg.what = 1;
                msg.obj = holder;
                msg.arg1 = position;
                adapter.handler.sendMessage(msg);
                Toast.makeText(adapter.context, "点赞成功",
                        Toast.LENGTH_SHORT).show();
            } else if (errCode == 1704) {
                Toast.makeText(adapter.context,
                        "您已点赞", Toast.LENGTH_SHORT)
                        .show();
            } else {
                Toast.makeText(adapter.context, "点赞失败",
                        Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        if (ex instanceof SocketTimeoutException) {
            Toast.makeText(adapter.context, "网络请求超时", Toast.LENGTH_SHORT)
                    .show();
        } else {
            Toast.makeText(adapter.context, "网络请求失败", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
