/*
 * Robolectric tests for two BaseActivity services, run through a FindPasswordActivity. The first
 * covers the share chooser down to the success toast. The second reports experience for an action
 * and checks it by reading the user's grade back from the server with Api.call.
 */
package cn.jaltevia.busman;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import cn.jaltevia.busman.common.AppSettings;
import cn.jaltevia.busman.share.ShareContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void shareOffersThePlatformsAndSharesToTheChosenOne() {
        Server.get();
        // FindPasswordActivity is used here only as a BaseActivity to call showShare on.
        BaseActivity screen = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        ShareContent content = new ShareContent();
        content.setTitle("欧巴相册");
        content.setImageUrl(Server.get().url() + "/files/album.png");
        screen.showShare(content);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The chooser lists four platforms, with the WeChat moments entry at index 2. Choosing it
        // ends in the share-success toast.
        assertEquals(4, dialog.getListView().getAdapter().getCount());
        assertEquals("微信朋友圈", dialog.getListView().getAdapter().getItem(2));
        shadowOf(dialog).clickOnItem(2);
        Server.await(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void experienceIsReportedForTheActionWithNoItem() {
        Server.get();
        String openId = Api.register("13800001001", "pass1001");
        // The openid is stored before the screen is built, so the report is credited to this new
        // account.
        AppSettings.getInstance().setOpenId(openId);
        // The report is answered asynchronously, so the grade's percent is polled until it reads
        // 2%.
        BaseActivity screen = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        // the one action sent with no item (those with one go out from the screens in DiscoverTest)
        screen.getExperience("open_app", 7);
        // 1 of the 50 points to the next grade
        Server.await(() -> "2%".equals(Api.call("getUserGrade", "openid", openId).optString("percent")));
    }
}
