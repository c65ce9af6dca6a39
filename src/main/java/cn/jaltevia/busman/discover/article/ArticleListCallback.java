/*
 * Handles the reply to one getArticleList request for a given page. When errCode is 0 and
 * articleList is non-empty, it clears the activity's list for page 1, appends the parsed items,
 * advances currentPage and refreshes the adapter. onFinished, which xUtils calls after success,
 * error or cancel, stops the refresh spinner. For later pages it also ends the load-more state and
 * removes the footer. Only socket timeouts show a message; other errors and a non-zero errCode
 * leave the list as it was.
 */
package cn.jaltevia.busman.discover.article;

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

class ArticleListCallback implements Callback.CommonCallback<JSONObject> {
    /**
     * Page this request asked for: 1 means replace the list, above 1 means append.
     */
    private final int page;
    final ArticleActivity activity;

    ArticleListCallback(ArticleActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // Other failures are silent apart from the spinner reset in onFinished.
        if (ex instanceof SocketTimeoutException) {
            Toast.makeText(activity, activity.getString(R.string.title_request_timeout), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFinished() {
        if (activity.refreshLayout.refreshing) {
            activity.refreshLayout.setRefreshing(false);
        }
        // Pages above 1 are requested only by LoadMoreTask, whose listener showed the footer, so
        // this undoes that.
        if (page > 1) {
            activity.refreshLayout.setLoading(false);
            activity.footerView.setVisibility(View.GONE);
            activity.listView.removeFooterView(activity.footerView);
        }
    }

    @Override
    public void onSuccess(JSONObject result) {
        try {
            Log.i(SignedRequestParams.TAG, "getArticleList-" + result.toString());
            int errCode = result.getInt("errCode");
            if (errCode == 0) {
                JSONArray articleList = result.getJSONArray("articleList");

                // An empty page leaves both the list and currentPage unchanged, so load-more keeps
                // asking for the same page.
                if (articleList != null && articleList.length() > 0) {
                    // The list is cleared only after data has arrived, so a refresh that returns
                    // nothing keeps the old rows on screen.
                    if (page == 1)
                        activity.articles.clear();

                    int len = articleList.length();
                    for (int i = 0; i < len; i++) {
                        ArticleItem item = new ArticleItem();

                        JSONObject jObject = articleList.getJSONObject(i);
                        // A missing key throws JSONException. The remaining rows are then skipped
                        // and currentPage is not advanced, but rows added so far stay and are shown.
                        item.setContentId(jObject.getLong("contentId"));
                        item.setClassId(jObject.getLong("classId"));
                        item.setTitle(jObject.getString("title"));
                        item.setImage(jObject.getString("image"));
                        item.setDescription(jObject.getString("description"));
                        item.setAuthor(jObject.getString("author"));

                        JSONArray tagsArray = jObject.getJSONArray("tags");
                        // An empty tag array leaves tags unset instead of storing a zero-length
                        // array.
                        if (tagsArray != null && tagsArray.length() > 0) {
                            int tagsLen = tagsArray.length();
                            String[] tags = new String[tagsLen];
                            for (int n = 0; n < tagsLen; n++) {
                                tags[n] = tagsArray.getString(n);
                            }
                            item.setTags(tags);
                        }

                        // The server sends the time in seconds
                        activity.gc.setTimeInMillis(jObject.getLong("time") * 1000);
                        item.setDate(activity.formatter.format(activity.gc.getTime()));
                        activity.articles.add(item);
                    }
                    // After page 1 arrives, currentPage goes from 1 to 2, so the next load-more
                    // asks for page 2.
                    activity.currentPage++;
                    activity.adapter.notifyDataSetChanged();
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // Still notifies the adapter so rows added before the failure are drawn.
            activity.adapter.notifyDataSetChanged();
        }
    }
}
