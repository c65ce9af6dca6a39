/*
 * Exercises the discover screens against the test Server: the article list with refresh, reading,
 * commenting and sharing; the game list with ads and a landscape player; the video list, which
 * reloads page one on a pull or a network change; and the film and menu web pages. Screens are
 * built with Robolectric and driven by clicks, WebView shadow callbacks and main looper time.
 * AlbumTest's pull and scrollToEnd helpers move the RefreshLayout. Results are checked on the
 * screens, in the started intents and through the server's grade API.
 */
package cn.jaltevia.busman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.jaltevia.busman.common.AppSettings;
import cn.jaltevia.busman.discover.article.ArticleActivity;
import cn.jaltevia.busman.discover.article.ArticleWebViewActivity;
import cn.jaltevia.busman.discover.game.GameActivity;
import cn.jaltevia.busman.discover.game.GameItem;
import cn.jaltevia.busman.discover.game.GameWebViewActivity;
import cn.jaltevia.busman.discover.video.PlayActivity;
import cn.jaltevia.busman.discover.video.VideoActivity;
import cn.jaltevia.busman.widget.pullrefresh.RefreshLayout;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {

    /**
     * Looks up a view by id and casts it, so an id that names no TextView fails with a
     * ClassCastException rather than giving a wrong value.
     */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Reads the last URL the WebView's shadow recorded; for a javascript: call that is the script
     * URL itself, which the comment check below relies on.
     */
    static String loaded(Activity screen, int id) {
        return shadowOf((WebView) screen.findViewById(id)).getLastLoadedUrl();
    }

    @Test
    public void articlesListRefreshReadCommentAndShare() {
        Server.get();
        String openId = Api.register("13800007301", "pass7301");
        AppSettings.getInstance().setOpenId(openId);
        ArticleActivity list = Robolectric.buildActivity(ArticleActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.article_list);
        // The server holds three articles, and the list counts as loaded once the adapter has all
        // of them.
        Server.await(() -> rows.getAdapter().getCount() == 3);
        assertEquals("文章", text(list, R.id.lb_generaltitle));
        AlbumTest.pull((RefreshLayout) list.findViewById(R.id.refresh_layout), rows);
        AlbumTest.scrollToEnd((RefreshLayout) list.findViewById(R.id.refresh_layout), rows);
        // After the pull and the scroll to the end, loading must have stopped with no footer and
        // still three rows, so load-more found nothing to add.
        Server.await(() -> !((RefreshLayout) list.findViewById(R.id.refresh_layout)).refreshing
                && rows.getFooterViewsCount() == 0 && rows.getAdapter().getCount() == 3);

        // Position 1 is the second row, and clicking it starts the reader with itemId 2.
        rows.performItemClick(null, 1, 1);
        Intent read = shadowOf(list).getNextStartedActivity();
        assertEquals(2L, read.getLongExtra("itemId", 0));
        ArticleWebViewActivity page = Robolectric.buildActivity(ArticleWebViewActivity.class, read).setup().get();
        assertTrue(loaded(page, R.id.web_view).startsWith(MyApplication.getHtmlBaseUrl() + "article.html?"));
        page.findViewById(R.id.btn_comment).performClick();
        // With an empty editor this button only toasts; with text it hands the comment to the
        // page's reply function.
        page.commentDialog.findViewById(R.id.cancel_btn).performClick();
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        page.commentDialog.commentEditor.setText("写得好");
        page.commentDialog.findViewById(R.id.cancel_btn).performClick();
        assertEquals("javascript:window.comment.reply('写得好')", loaded(page, R.id.web_view));
        page.findViewById(R.id.btn_share).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // view_article 2 + review_article 5 + share_article 10 = 17 of the 50 points to the next grade
        Server.await(() -> "34%".equals(Api.call("getUserGrade", "openid", openId).optString("percent")));
    }

    @Test
    public void gamesListWithAdsPlayInLandscapeAndShare() {
        Server.get();
        GameActivity list = Robolectric.buildActivity(GameActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.list_common);
        // Rows 1 and 2 must both carry an ad URL before any clicks, so the wait covers the ad
        // fields as well as the count.
        Server.await(() -> rows.getAdapter().getCount() == 3 && ((GameItem) rows.getAdapter().getItem(1)).getAdUrl() != null
                && ((GameItem) rows.getAdapter().getItem(2)).getAdUrl() != null);
        assertEquals("游戏", text(list, R.id.lb_generaltitle));

        rows.performItemClick(null, 2, 2);
        Intent play = shadowOf(list).getNextStartedActivity();
        ActivityController<GameWebViewActivity> gameScreen = Robolectric.buildActivity(GameWebViewActivity.class, play).setup();
        GameWebViewActivity game = gameScreen.get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, game.getRequestedOrientation());
        assertEquals("公交消消乐", text(game, R.id.navigation_title));
        assertTrue(loaded(game, R.id.web_content).startsWith(Server.get().url() + "/files/game.html?"));
        WebView web = game.findViewById(R.id.web_content);
        ProgressBar bar = game.findViewById(R.id.progress);
        // A reported progress of 4 shows as 10 on the bar, and a progress of 100 hides the bar.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 4);
        assertEquals(10, bar.getProgress());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, bar.getVisibility());
        game.findViewById(R.id.navigation_share).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // a game left for a moment goes on where it was
        gameScreen.pause().resume();
        assertEquals(0, shadowOf(web).getReloadInvocations());
        game.findViewById(R.id.navigation_back).performClick();
        assertTrue(game.isFinishing());
    }

    /** The page 1 reload the list has started comes back: load-more then asks for page 2. */
    private static void reloadedFromPageOne(VideoActivity list, RefreshLayout refresh) {
        // Idling for one second lets the delayed reload start before the poll for refreshing to
        // end; pageNo is read by field name, so renaming it breaks this check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Server.await(() -> !refresh.refreshing);
        assertEquals(2, (int) ReflectionHelpers.getField(list, "pageNo"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void videosOnTheBusListAndPlay() {
        Server.get();
        BusWifi.connect();

        // a third video lacks its picture: the list shows the two before it
        List<Map<String, Object>> videos = (List<Map<String, Object>>) Server.get().data.get("videos");
        // The copy is a new map, so removing its thumb leaves the first video untouched in the
        // server data.
        Map<String, Object> broken = new LinkedHashMap<>(videos.get(0));
        broken.remove("thumb");
        videos.add(broken);
        ActivityController<VideoActivity> screen = Robolectric.buildActivity(VideoActivity.class).setup();
        VideoActivity list = screen.get();
        ListView rows = list.findViewById(R.id.video_list);
        RefreshLayout refresh = list.findViewById(R.id.refresh_layout_video);
        try {
            Server.await(() -> rows.getCount() == 2 && !refresh.refreshing);
        } finally {
            // Removing the broken video in finally restores the shared server list even when the
            // wait fails.
            videos.remove(broken);
        }
        // page 1 loads again on a pull, and when the network changes, on the list or while it is
        // away: load-more then asks for page 2
        AlbumTest.pull(refresh, rows);
        reloadedFromPageOne(list, refresh);
        BusWifi.join("家里的wifi");
        reloadedFromPageOne(list, refresh);
        // The network changes while the list is paused, so the reload only happens on resume.
        screen.pause();
        BusWifi.connect();
        screen.resume();
        reloadedFromPageOne(list, refresh);
        // Row 1 is the second video, and clicking it sends the server's video2.mp4 as fileUrl.
        View row = rows.getAdapter().getView(1, null, rows);
        assertEquals("搞笑短片", ((TextView) row.findViewById(R.id.item_video_name)).getText().toString());

        rows.performItemClick(row, 1, 1);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(Server.get().url() + "/files/video2.mp4", intent.getStringExtra("fileUrl"));
        PlayActivity player = Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        View controls = player.findViewById(R.id.video_controls);
        // Five seconds without a touch hide the controls, and a touch on the video brings them
        // back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, controls.getVisibility());
        player.findViewById(R.id.videoView).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(View.VISIBLE, controls.getVisibility());
        // One back press only toasts; FreshAppStart resets PlayActivity's pending exit flag, so
        // each test starts from the first press.
        player.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertEquals("再按一次退出播放", ShadowToast.getTextOfLatestToast());
        player.findViewById(R.id.play_share).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        player.findViewById(R.id.play_close).performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void movieTicketsAndMenuPagesLoad() {
        // This test does not call Server.get(); both pages are checked only by the fixed URL
        // prefix they load.
        ActivityController<FilmActivity> filmScreen = Robolectric.buildActivity(FilmActivity.class).setup();
        FilmActivity film = filmScreen.get();
        assertEquals("电影票", text(film, R.id.lb_generaltitle));
        assertTrue(loaded(film, R.id.webView).startsWith("http://bzkj.dis.piaowutong.cc/?"));
        // back on the screen, its page runs again
        filmScreen.pause().resume();
        assertTrue(shadowOf((WebView) film.findViewById(R.id.webView)).wasOnResumeCalled());

        // The menu screen loads its page during setup, and its back image finishes the activity.
        CaidanWebViewActivity menu = Robolectric.buildActivity(CaidanWebViewActivity.class).setup().get();
        assertTrue(loaded(menu, R.id.webView).startsWith("http://api.transit.example/static/wrc2016/?"));
        menu.findViewById(R.id.image_back).performClick();
        assertTrue(menu.isFinishing());
    }
}
