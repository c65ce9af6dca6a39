/*
 * Goes through system messages as a newly registered user. The message-type screen lists the types
 * and their unread counts, one type opens its message list, and reading and deleting there change
 * both the server and the local store. The counts then flow back to the type screen through the
 * activity results. Each later screen is built from the intent the earlier one started, so the
 * order of steps matters.
 */
package cn.jaltevia.busman.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.jaltevia.busman.R;
import cn.jaltevia.busman.SignedInTestCase;
import cn.jaltevia.busman.db.DbConfig;
import cn.jaltevia.busman.db.Message;

import org.junit.Test;
import org.xutils.DbManager;
import org.xutils.x;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public class MessagesTest extends SignedInTestCase {

    @Test
    public void typesListReadDeleteAndCountsBack() throws Exception {
        NewsActivity news = Robolectric.setupActivity(NewsActivity.class);
        // Two message types arrive from the server, and their unread messages total three.
        waitFor(() -> news.messages.size() == 2);
        assertEquals(3, news.unReadCount);
        assertEquals("系统通知", news.messages.get(0).getTypeName());

        ListView types = news.findViewById(R.id.listView);
        assertFalse(types.getAdapter().isEnabled(2)); // a tap on the loading footer opens nothing
        shadowOf(types).performItemClick(0);
        // The type row opens its list for a result, which is how counts come back at the end.
        IntentForResult open = shadowOf(news).getNextStartedActivityForResult();
        MessageActivity list = Robolectric.buildActivity(MessageActivity.class, open.intent).setup().get();
        waitFor(() -> list.messages.size() == 2);
        assertEquals("欢迎使用", list.messages.get(0).getTitle()); // oldest first
        assertFalse(list.listView.getAdapter().isEnabled(3)); // header, two rows, then the footer

        // read the first: the detail comes from the server and is marked read there
        View row = list.adapter.getView(0, null, list.listView);
        list.listView.getOnItemClickListener().onItemClick(list.listView, row, 1, 1);
        // The unread dot is hidden at once on the row, before the server answers.
        assertEquals(View.GONE, row.findViewById(R.id.unreadDotView).getVisibility());
        Intent read = shadowOf(list).getNextStartedActivity();
        // The detail screen fetches the message from the server, which marks it read there.
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, read).setup().get();
        TextView title = detail.findViewById(R.id.detail_tv_title);
        waitFor(() -> "欢迎使用".equals(title.getText().toString()));
        // The first broadcast sent carries a type extra of -1.
        assertEquals(-1, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getIntExtra("type", 0));

        // delete the unread one: the server drops it
        list.listView.getOnItemLongClickListener().onItemLongClick(list.listView, list.adapter.getView(1, null, list.listView), 2, 2);
        // The dialog's title view is the delete action.
        ShadowDialog.getLatestDialog().findViewById(R.id.title_tv).performClick();
        // Deleting an unread message goes through the server, so the test waits for the delete
        // count.
        waitFor(() -> list.deleteCount == 1);
        assertEquals(1, list.messages.size());
        assertEquals(0, call("getSystemMsgList", "openid", openId, "type", "1", "readStatus", "0").getJSONArray("systemMsgList").length());

        // delete the read one: it goes from the local store, where the detail kept it
        DbManager db = x.getDb(DbConfig.getDaoConfig());
        // The detail screen stored message 1 locally, and that copy is what the next delete must
        // remove.
        assertNotNull(db.selector(Message.class).where("msgId", "=", 1).findFirst());
        list.listView.getOnItemLongClickListener().onItemLongClick(list.listView, list.adapter.getView(0, null, list.listView), 1, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.title_tv).performClick();
        // A read message is removed at once, with no server round trip, so no wait is needed.
        assertTrue(list.messages.isEmpty());
        assertNull(db.selector(Message.class).where("msgId", "=", 1).findFirst());

        list.findViewById(R.id.bt_back).performClick();
        // The list's result is fed to the type screen by hand, as the system would when the list
        // closes.
        shadowOf(news).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        assertEquals(0, news.messages.get(0).getUnReadAmount());
        // Of the three unread messages, one was read and one deleted, which leaves one.
        assertEquals(1, news.unReadCount);

        // a local row (type -1) is deleted by a long press
        Message local = new Message();
        local.setTypeId(-1);
        // The local row lands at index 2; the type list has no header, so its position equals the
        // adapter index.
        news.messages.add(local);
        types.getOnItemLongClickListener().onItemLongClick(types, news.adapter.getView(2, null, types), 2, 2);
        news.dialog.findViewById(R.id.title_tv).performClick();
        // The delete removes the local row and leaves the two server types.
        assertEquals(2, news.messages.size());

        news.findViewById(R.id.back).performClick();
        // On back, the remaining unread count is handed to the caller.
        assertEquals(1, shadowOf(news).getResultIntent().getIntExtra("unRead", -1));
        assertTrue(news.isFinishing());
    }

    @Test
    public void messagesReadOnAnotherPhoneComeFromTheServer() {
        // Reading message 1 straight through the server marks it read there, as another phone
        // would.
        call("getSystemMsgInfo", "openid", openId, "msgId", 1);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class).putExtra("typeId", 1);
        MessageActivity list = Robolectric.buildActivity(MessageActivity.class, open).setup().get();
        // The list takes the read status from the server, so the message shows as read although
        // this screen never opened it.
        waitFor(() -> list.messages.size() == 2);
        assertEquals(1, list.messages.get(0).getReadStatus());
    }
}
