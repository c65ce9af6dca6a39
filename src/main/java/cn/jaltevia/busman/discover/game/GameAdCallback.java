/*
 * Receives one getGameAdvertising reply, writes the first returned fileUrl into the game it was
 * created for, then redraws the list so that row's ad image is bound.
 */
package cn.jaltevia.busman.discover.game;

import android.util.Log;
import android.widget.Toast;

import java.net.SocketTimeoutException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

import cn.jaltevia.busman.R;
import cn.jaltevia.busman.api.SignedRequestParams;

/**
 * Fills in the adUrl of the game that is at position when the request goes out, from a
 * getGameAdvertising reply.
 */
class GameAdCallback implements Callback.CommonCallback<JSONObject> {
    final GameActivity activity;
    private final GameItem game;

    GameAdCallback(GameActivity activity, int position) {
        this.activity = activity;
        // the game itself, since a refresh may replace the list before the reply arrives
        this.game = activity.games.get(position);
    }

    @Override
    public void onSuccess(JSONObject result) {
        try {
            Log.i(SignedRequestParams.TAG, "getGameAdvertising-" + result.toString());
            // A nonzero errCode leaves the game unchanged and shows nothing; a missing
            // gameAdvertising key throws and lands in the catch.
            if (result.getInt("errCode") == 0) {
                JSONArray jsonArray = result.getJSONArray("gameAdvertising");
                if (jsonArray != null && jsonArray.length() > 0) {
                    JSONObject object = jsonArray.getJSONObject(0);
                    game.setAdUrl(object.getString("fileUrl"));
                    Log.i("GameActivity", game.getName() + "----" + game.getFileUrl());
                }
                // Runs even when the array is empty, in which case adUrl stays as it was.
                activity.adapter.notifyDataSetChanged();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // Only timeouts produce a toast; since one request goes out per game, a page whose ad
        // requests all time out can toast once per row.
        if (ex instanceof SocketTimeoutException) {
            Toast.makeText(activity, activity.getString(R.string.common_timeout_hint), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
