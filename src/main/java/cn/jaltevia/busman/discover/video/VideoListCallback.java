/*
 * Handles the getVideoList response for one page number. On errCode 0 with a non-empty data array,
 * it clears the list for page 1, parses each entry into a VideoItem, refreshes the adapter and
 * advances the activity's pageNo. onError shows a toast only for socket timeouts. onFinished stops
 * the refresh spinner and, for pages above 1, ends the load-more state and removes the footer.
 */
package cn.jaltevia.busman.discover.video;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.jaltevia.busman.R;
import cn.jaltevia.busman.api.SignedRequestParams;

import java.net.SocketTimeoutException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

class VideoListCallback implements Callback.CommonCallback<JSONObject> {
    final VideoActivity activity;
    /**
     * The page this request was made for, fixed at creation. Clearing and footer cleanup therefore
     * depend on it, not on the activity's pageNo, which may change meanwhile.
     */
    private final int page;

    VideoListCallback(VideoActivity activity, int pageNo) {
        this.activity = activity;
        this.page = pageNo;
    }

    @Override
    public void onSuccess(JSONObject result) {
        try {
            Log.i(SignedRequestParams.TAG, "getVideoList-"+result.toString());
            int errCode = result.getInt("errCode");
            // A non-zero errCode or an empty data array leaves both the list and pageNo unchanged.
            if (errCode == 0) {
                JSONArray array = result.getJSONArray("data");
                if (array != null && array.length() > 0) {
                    // 页码为1时清除原列表
                    if (page == 1)
                        activity.videoList.clear();
                    // A missing field in any entry throws and stops the loop. Entries added before
                    // it stay in the list and are shown, but pageNo is not advanced.
                    int len = array.length();
                    for (int i = 0; i < len; i++) {
                        VideoItem item = new VideoItem();
                        JSONObject obj = array.getJSONObject(i);
                        item.setSourceId(obj.getLong("sourceId"));
                        item.setName(obj.getString("name"));
                        item.setDescription(obj.getString("description"));
                        item.setFileUrl(obj.getString("fileUrl"));
                        item.setThumb(obj.getString("thumb"));
                        // 把JSONArray格式的标签转换成String数组
                        JSONArray tagArray = obj.getJSONArray("tags");
                        // An entry with an empty tags array keeps tags as null.
                        if (tagArray != null && tagArray.length() > 0) {
                            int tagLen = tagArray.length();
                            String[] tags = new String[tagLen];
                            for (int j = 0; j < tagLen; j++) {
                                tags[j] = tagArray.getString(j);
                            }
                            item.setTags(tags);
                        }
                        // 把从服务器上获取的Unix时间变为时间字符串
                        activity.gc.setTimeInMillis(obj.getLong("addTime") * 1000L);
                        item.setDisplayTime(activity. formatter.format(activity. gc.getTime()));
                        activity.videoList.add(item);
                    }
                    activity.adapter.notifyDataSetChanged();
                    // Advanced once per non-empty page: after page 1 succeeds it becomes 2, which
                    // the next load-more requests.
                    activity.pageNo++;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Also reached when errCode or data itself is missing; in that case nothing was added
            // or cleared.
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // Other failures show nothing, but onFinished still resets the spinner and the footer.
        if (ex instanceof SocketTimeoutException) {
            Toast.makeText(activity, activity.getString(R.string.network_socket_timeout), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
    }

    @Override
    public void onFinished() {
        if (activity.refreshLayout.refreshing)
            activity.refreshLayout.setRefreshing(false);
        // Load-more requests normally carry pages above 1, so page 1 requests only stop the
        // refresh spinner.
        if (page > 1) {
            activity.refreshLayout.setLoading(false);
            activity.footerView.setVisibility(View.GONE);
            activity.listView.removeFooterView(activity.footerView);
        }
    }
}
