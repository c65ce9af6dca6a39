/*
 * Robolectric test that opens WebViewActivity on a shop page and sends bridge messages to it as
 * the page would, through AlbumTest.callFromPage. It checks each handler by the reply read with
 * AlbumTest.reply, or by the activity, toast or dialog it produces. It ends by checking that a
 * pause and resume keeps the page without reloading it, and that a screen opened without an item
 * type still shows its title.
 */
package cn.jaltevia.busman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import cn.jaltevia.busman.jsbridge.WebViewActivity;
import cn.jaltevia.busman.multiImageSelector.PhotoPreviewActivity;
import cn.jaltevia.busman.views.InfoDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.xutils.common.util.MD5;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

    @Test
    public void pageHandlersReachTheAppsScreensAndAnswer() throws Exception {
        Server.get();
        // The intent extras give the URL and title, plus the item id and type that getParams later
        // hands back.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", "http://h5.test/shop.html").putExtra("title", "商家").putExtra("itemId", 5L)
                .putExtra("itemType", "shop");
        ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class, intent).setup();
        WebViewActivity screen = controller.get();
        WebView page = screen.findViewById(R.id.webView);
        assertEquals("http://h5.test/shop.html", shadowOf(page).getLastLoadedUrl());
        assertEquals("商家", DiscoverTest.text(screen, R.id.lb_generaltitle));
        // Finishing the page is what injects the WebViewJavascriptBridge script.
        shadowOf(page).getWebViewClient().onPageFinished(page, "http://h5.test/shop.html");
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains("window.WebViewJavascriptBridge = {"));

        AlbumTest.callFromPage(page, "{\"handlerName\":\"getParams\",\"callbackId\":\"js_1\"}");
        JSONObject params = new JSONObject(AlbumTest.reply(page));
        assertEquals(5, params.getLong("itemId"));
        assertEquals("shop", params.getString("itemType"));
        // Object data is signed with its keys sorted: b=2 and a=1 become the string a=1&b=2 before
        // MD5.
        AlbumTest.callFromPage(page, "{\"handlerName\":\"generateSign\",\"data\":{\"b\":\"2\",\"a\":\"1\"},\"callbackId\":\"js_2\"}");
        assertEquals(MD5.md5("a=1&b=2"), AlbumTest.reply(page));
        // Plain string data is not read as parameters, so the signature is the MD5 of an empty
        // string.
        AlbumTest.callFromPage(page, "{\"handlerName\":\"generateSign\",\"data\":\"a=1\",\"callbackId\":\"js_4\"}");
        assertEquals(MD5.md5(""), AlbumTest.reply(page));

        // imagesPreView opens the photo preview at curImg, here position 1.
        AlbumTest.callFromPage(page, "{\"handlerName\":\"imagesPreView\",\"data\":{\"curImg\":1,\"arr\":[\"u1\",\"u2\"]}}");
        Intent preview = shadowOf(screen).getNextStartedActivity();
        assertEquals(PhotoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, preview.getIntExtra("position", 0));

        // Missing coordinates and coordinates that are not numbers both end in the map-failure
        // toast. Numeric ones open LocationActivity with the latitude as a double.
        AlbumTest.callFromPage(page, "{\"handlerName\":\"showMap\",\"data\":{}}");
        assertEquals("打开地图失败！", ShadowToast.getTextOfLatestToast());
        AlbumTest.callFromPage(page, "{\"handlerName\":\"showMap\",\"data\":{\"longitude\":\"113.32\",\"latitude\":\"23.1\"}}");
        Intent map = shadowOf(screen).getNextStartedActivity();
        assertEquals(LocationActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(23.1, map.getDoubleExtra("latitude", 0), 0);
        // The toasts are cleared because the toast expected next has the same text as the one
        // already shown.
        ShadowToast.reset();
        AlbumTest.callFromPage(page, "{\"handlerName\":\"showMap\",\"data\":{\"longitude\":\"东经113\",\"latitude\":\"北纬23\"}}");
        assertEquals("打开地图失败！", ShadowToast.getTextOfLatestToast());

        AlbumTest.callFromPage(page, "{\"handlerName\":\"call\",\"data\":{\"phone\":\"10086\"}}");
        // The call dialog's value_two button confirms, which starts ACTION_CALL with a tel: URI.
        ShadowDialog.getLatestDialog().findViewById(R.id.value_two).performClick();
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:10086", call.getDataString());

        // contactCallBack shows its data string as a toast.
        AlbumTest.callFromPage(page, "{\"handlerName\":\"contactCallBack\",\"data\":\"已收到\"}");
        assertEquals("已收到", ShadowToast.getTextOfLatestToast());

        AlbumTest.callFromPage(page, "{\"handlerName\":\"addComment\",\"callbackId\":\"js_3\"}");
        InfoDialog comment = (InfoDialog) ShadowDialog.getLatestDialog();
        // In the comment dialog, cancel_btn is the submit action. Empty text only shows a toast,
        // and a newline in the text comes back to the page as <br>.
        comment.findViewById(R.id.cancel_btn).performClick();
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        comment.commentEditor.setText("不错\n很好");
        comment.findViewById(R.id.cancel_btn).performClick();
        assertEquals("不错<br>很好", AlbumTest.reply(page));

        // showShare takes the title and shareurl and opens the share chooser.
        AlbumTest.callFromPage(page, "{\"handlerName\":\"showShare\",\"data\":{\"title\":\"好店\",\"shareurl\":\"http://h5.test/s\"}}");
        Dialog share = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(share.isShowing());

        // openWindow starts another WebViewActivity for the new URL and passes on this screen's
        // title.
        AlbumTest.callFromPage(page, "{\"handlerName\":\"openWindow\",\"data\":{\"url\":\"http://h5.test/next.html\"}}");
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://h5.test/next.html", next.getStringExtra("url"));
        assertEquals("商家", next.getStringExtra("title"));

        // the page stays as it was when the screen comes back
        controller.pause().resume();
        // No reload and a forwarded onResume show that the page kept its state across the pause.
        assertEquals(0, shadowOf(page).getReloadInvocations());
        assertTrue(shadowOf(page).wasOnResumeCalled());

        // a page opened with no item type gets its title
        next.removeExtra("itemType");
        // Reuses the intent from openWindow, which already carries the title.
        WebViewActivity plain = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        assertEquals("商家", DiscoverTest.text(plain, R.id.lb_generaltitle));
    }
}
