/*
 * Robolectric tests for the album list and the photo page. The list test adds rows to the server's
 * shared relatedPics data and pages through them by scrolling. It refreshes with a simulated pull,
 * opens a photo and likes from a recycled row, and finally removes the added rows. The photo test
 * loads a page in AlbumWebViewActivity and talks to it through the page bridge. callFromPage sends
 * a message as the page would, and reply reads the answer; BridgeTest reuses both.
 */
package cn.jaltevia.busman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import cn.jaltevia.busman.model.Album;
import cn.jaltevia.busman.widget.pullrefresh.RefreshLayout;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest {

    /** The user pulls the list down from its top and lets go. */
    static void pull(RefreshLayout layout, AbsListView list) {
        // Jumps to the top and lets layout finish, so the list cannot scroll up and the refresh
        // layout can take the drag.
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        for (float[] e : new float[][] {{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 100},
                {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            // Every event shares down time t and x 10. y goes 0, 100, 400 and stays at 400 on
            // release, a 400-pixel drag downward.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) e[0], 10, e[1], 0));
        }
    }

    /** The user scrolls to the list's end: the layout asks for the next page. */
    static void scrollToEnd(RefreshLayout layout, AbsListView list) {
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Calls the layout's scroll callback directly with IDLE, the path on which RefreshLayout
        // decides to load more. The following second lets the request run.
        layout.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A page the bridge script sends: the message as busmanbridge:// URL to the view's client. */
    static void callFromPage(android.webkit.WebView view, String json) throws Exception {
        // URL-encoding keeps quotes and non-ASCII text intact inside the URL.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view,
                "busmanbridge://message/" + URLEncoder.encode(json, "UTF-8"));
    }

    /** What the bridge last answered the page (the responseData native hands to the script). */
    static String reply(android.webkit.WebView view) throws Exception {
        String js = shadowOf(view).getLastEvaluatedJavascript();
        // Takes everything between the first '(' and the last ')' of the evaluated call, which is
        // its quoted string argument.
        String quoted = js.substring(js.indexOf('(') + 1, js.lastIndexOf(')'));
        // Bracketing the argument lets JSONArray parse and unescape the string literal, and the
        // result is parsed as an object. For example, an argument reading
        // "{\"responseData\":\"x\"}" becomes {"responseData":"x"}, and x is returned.
        return new JSONObject(new JSONArray("[" + quoted + "]").getString(0)).getString("responseData");
    }

    @Test
    @SuppressWarnings("unchecked")
    public void albumListPagesRefreshesOpensAPhotoAndLikesFromARow() throws Exception {
        // The server's own list is changed here, so the added rows must be taken out again at the
        // end.
        List<Map<String, Object>> pics = (List<Map<String, Object>>) Server.get().data.get("relatedPics");
        List<Map<String, Object>> seeded = new ArrayList<>(pics);
        // Adds twenty-one copies of the first picture, with uploadIds 100 to 120, giving more rows
        // than one page of 20.
        for (int i = 0; i < 21; i++) {
            Map<String, Object> pic = new LinkedHashMap<>(seeded.get(0));
            pic.put("uploadId", 100 + i);
            pics.add(pic);
        }
        try {
            AlbumActivity activity = Robolectric.buildActivity(AlbumActivity.class).setup().get();
            // The first page holds 20 albums. The refresh flag must also be off, or RefreshLayout
            // would ignore the bottom stop.
            Server.await(() -> activity.albums.size() == 20 && !activity.refreshLayout.refreshing);
            assertEquals("欧巴相册", ((TextView) activity.findViewById(R.id.lb_generaltitle)).getText().toString());

            scrollToEnd(activity.refreshLayout, activity.listView);
            Server.await(() -> activity.albums.size() == 22);
            // With two pages loaded, pageNo has moved to 3 and no footer row remains.
            assertEquals(3, activity.pageNo);
            assertEquals(0, activity.listView.getFooterViewsCount());

            pull(activity.refreshLayout, activity.listView);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Refreshing drops back to the first page of 20, with pageNo at 2.
            Server.await(() -> activity.albums.size() == 20 && !activity.refreshLayout.refreshing);
            assertEquals(2, activity.pageNo);

            // Clicking position 1 opens the photo screen. Its URL is built from the HTML base URL,
            // the openid and the item's content id.
            activity.listView.performItemClick(null, 1, 0);
            Intent open = shadowOf(activity).getNextStartedActivity();
            assertEquals(MyApplication.getHtmlBaseUrl() + "busmanapp/html/photograph/0000000021_photo_01.html?openid="
                    + activity.openId + "&content_id=0000000021", open.getStringExtra("url"));
            assertEquals("1", open.getStringExtra("itemType"));

            // Binds the row to album 0 and likes it, then rebinds the same view to album 1 before
            // the answer arrives.
            View row = activity.adapter.getView(0, null, activity.listView);
            row.findViewById(R.id.love_button).performClick();
            // the row scrolls away and shows the next album before the reply
            activity.adapter.getView(1, row, activity.listView);
            Server.await(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
            TextView loves = row.findViewById(R.id.item_video_LovesTextView);
            // After the success toast, the row, now showing album 1, still reads 3. The like
            // counted against album 0, which shows 4 once the row is rebound to it.
            assertEquals("3", loves.getText().toString());
            activity.adapter.getView(0, row, activity.listView);
            assertEquals("4", loves.getText().toString());
            // A second like on the same album gets the already-liked toast.
            row.findViewById(R.id.love_button).performClick();
            Server.await(() -> "您已点赞".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // retainAll keeps only maps equal to the original entries, removing the added copies
            // even when an assertion failed.
            pics.retainAll(seeded);
        }
    }

    @Test
    public void photoPageLikesCommentsSharesAndAnswersTheBridge() throws Exception {
        Server.get();
        Album album = new Album();
        album.setUploadId(12);
        album.setSiteName("窗外风景");
        album.setFileUrl(Server.get().url() + "/files/album.png");
        album.setAddTime("08-01 05:20");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumWebViewActivity.class).putExtra("item", album)
                .putExtra("itemType", "relatedPic").putExtra("url", "http://h5.test/photo.html?openid=o&content_id=12");
        AlbumWebViewActivity activity = Robolectric.buildActivity(AlbumWebViewActivity.class, intent).setup().get();
        ShadowWebView page = shadowOf(activity.webView);
        // The loaded URL is the intent's URL with & and a number appended.
        assertTrue(page.getLastLoadedUrl().matches("http://h5\\.test/photo\\.html\\?openid=o&content_id=12&\\d+"));
        // Finishing the page injects the bridge script, which uses the busmanbridge scheme.
        page.getWebViewClient().onPageFinished(activity.webView, page.getLastLoadedUrl());
        assertTrue(page.getLastEvaluatedJavascript().contains("busmanbridge://message/"));

        // getPhotoInfo answers with the album's site name, file URL and add time.
        callFromPage(activity.webView, "{\"handlerName\":\"getPhotoInfo\",\"data\":\"\",\"callbackId\":\"js_1\"}");
        assertEquals("{\"address\":\"窗外风景\",\"link\":\"" + album.getFileUrl() + "\",\"time\":\"08-01 05:20\"}",
                reply(activity.webView));

        activity.findViewById(R.id.btn_customlove).performClick();
        Server.await(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        // A second like on the same photo is refused with the already-liked toast.
        activity.findViewById(R.id.btn_customlove).performClick();
        Server.await(() -> "您已点赞".equals(ShadowToast.getTextOfLatestToast()));

        activity.findViewById(R.id.btn_custommore).performClick();
        // Sending an empty comment only shows a toast.
        activity.dialog.findViewById(R.id.up_btn).performClick();
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        activity.dialog.commentEditor.setText("好'看\n");
        activity.dialog.findViewById(R.id.up_btn).performClick();
        // The single quote is escaped and the newline becomes <br>. The comment then goes to the
        // page's window.comment.reply through a javascript: URL, and the dialog closes.
        assertEquals("javascript:window.comment.reply('好\\'看<br>')", page.getLastLoadedUrl());
        assertFalse(activity.dialog.isShowing());

        activity.findViewById(R.id.btn_customright).performClick();
        // The right button opens the share dialog; the custom button finishes the screen.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        activity.findViewById(R.id.btn_custombutton).performClick();
        assertTrue(activity.isFinishing());
    }
}
