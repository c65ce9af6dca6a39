/*
 * Handles one getGameList reply for the page it was created with. A non-empty list replaces the
 * games on page 1 or is appended otherwise. It then starts an ad request per new game, redraws,
 * and moves the activity's pageNo on. onFinished stops the spinner and, for later pages, removes
 * the load-more footer.
 */
package cn.jaltevia.busman.discover.game;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.net.SocketTimeoutException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

import cn.jaltevia.busman.R;
import cn.jaltevia.busman.api.SignedRequestParams;

class GameListCallback implements Callback.CommonCallback<JSONObject> {
    final GameActivity activity;
    private final int pageNo;

    GameListCallback(GameActivity activity, int pageNo) {
        this.activity = activity;
        this.pageNo = pageNo;
    }

    @Override
    public void onSuccess(JSONObject result) {
        try {
            Log.i(SignedRequestParams.TAG, "getGameList-" + result.toString());
            if (result.getInt("errCode") == 0) {
                JSONArray jsonArray = result.getJSONArray("gameList");
                if (jsonArray != null && jsonArray.length() > 0) {
                    // Clearing happens only after a non-empty reply, so an empty or failed first
                    // page keeps the old rows on screen.
                    if (pageNo == 1) {
                        activity.games.clear();
                    }
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        GameItem item = new GameItem();
                        // A missing key throws JSONException, which ends the loop. Rows added so
                        // far stay and are shown, but no pageNo++ follows.
                        JSONObject object = jsonArray.getJSONObject(i);
                        item.setGameId(object.getLong("gameId"));
                        item.setName(object.getString("name"));
                        item.setFileUrl(object.getString("fileUrl"));
                        item.setDescription(object.getString("description"));
                        item.setHorizontalScreen(object.getInt("horizontalScreen"));
                        item.setImage(object.getString("image"));
                        activity.games.add(item);
                        // each game fetches its own advertising image
                        activity.loadGameAdvertising(item.getGameId(), activity.games.size() - 1);
                    }
                    activity.adapter.notifyDataSetChanged();
                    // Example: the initial load sends page 1; after it succeeds pageNo becomes 2,
                    // which the next LoadMoreTask requests.
                    activity.pageNo++;
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // Only timeouts are reported to the user; other errors end silently.
        if (ex instanceof SocketTimeoutException) {
            Toast.makeText(activity, activity.getString(R.string.common_timeout_hint), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {
        // Clears the pull spinner once the request has ended.
        if (activity.refreshLayout.refreshing) {
            activity.refreshLayout.setRefreshing(false);
        }
        // Only load-more requests ask for pages above 1, and only LoadMoreListener adds the
        // footer, so page-1 loads have no footer to take down.
        if (pageNo > 1) {
            activity.refreshLayout.setLoading(false);
            activity.footerView.setVisibility(View.GONE);
            activity.listView.removeFooterView(activity.footerView);
        }
    }
}
