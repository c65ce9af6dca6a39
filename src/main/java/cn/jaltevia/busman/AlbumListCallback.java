/*
 * Turns one page of the album API reply into Album items on the activity's shared albums list. A
 * page 1 reply with items clears the list first, and later pages append. After a non-empty page
 * the adapter is refreshed and pageNo goes up by one. onFinished stops the pull spinner and, for
 * pages after 1, ends load-more and removes the footer view.
 */
package cn.jaltevia.busman;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.jaltevia.busman.api.SignedRequestParams;
import cn.jaltevia.busman.model.Album;

import java.net.SocketTimeoutException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

class AlbumListCallback implements Callback.CommonCallback<JSONObject> {
    final AlbumActivity activity;
    /**
     * Page this request fetched: 1 marks a fresh load, and anything larger marks a load-more.
     */
    private final int page;

    AlbumListCallback(AlbumActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onSuccess(JSONObject result) {
        try {
            Log.i(SignedRequestParams.TAG, "getAlbumList-" + result.toString());
            int errCode = result.getInt("errCode");
            if (errCode == 0) {
                JSONArray pictures = result.getJSONArray("picList");
                // An empty picList leaves the list, the adapter and pageNo as they were, so a page
                // 1 refresh that returns nothing keeps the old items on screen.
                if (pictures != null && pictures.length() > 0) {
                    if (page == 1) activity.albums.clear();
                    int count = pictures.length();
                    for (int index = 0; index < count; index++) {
                        Album album = new Album();
                        JSONObject item = pictures.getJSONObject(index);
                        album.setComments(item.getString("comments"));
                        album.setLoves(item.getString("loves"));
                        album.setFileUrl(item.getString("fileUrl"));
                        album.setItemId(item.getString("itemId"));
                        album.setSiteName(item.getString("siteName"));
                        album.setUploadId(item.getLong("uploadId"));
                        // html is optional and stays null when absent, while every other field
                        // must be present.
                        album.setHtml(item.optString("html", null));
                        // addTime is in seconds, and 0 becomes an empty string; for example 60 is
                        // multiplied to 60000 ms before the shared calendar and formatter turn it
                        // into text.
                        if (item.getLong("addTime") == 0) {
                            album.setAddTime("");
                        } else {
                            activity.gc.setTimeInMillis(item.getLong("addTime") * 1000);
                            album.setAddTime(activity.formatter.format(activity.gc.getTime()));
                        }
                        // A field missing in any item throws partway through. Items already added
                        // stay and are shown, but pageNo++ is skipped.
                        activity.albums.add(album);
                    }
                    activity.adapter.notifyDataSetChanged();
                    activity.pageNo++;
                }
            }
        } catch (JSONException jex) {
            jex.printStackTrace();
            // Refreshing here shows whichever items were added before parsing failed.
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        if (ex instanceof SocketTimeoutException) {
            Toast.makeText(activity, activity.getString(R.string.tip_socket_timeout), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, activity.getString(R.string.tip_fetch_data_fail), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {}

    @Override
    public void onFinished() {
        // The check skips setRefreshing(false) when the spinner is already off.
        if (activity.refreshLayout.refreshing) activity.refreshLayout.setRefreshing(false);
        if (page > 1) {
            activity.refreshLayout.setLoading(false);
            activity.footerView.setVisibility(View.GONE);
            activity.listView.removeFooterView(activity.footerView);
        }
    }
}
