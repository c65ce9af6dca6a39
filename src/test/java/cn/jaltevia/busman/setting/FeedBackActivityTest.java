/*
 * Drives FeedBackActivity under Robolectric against the test server. It posts a text, then an
 * image returned by a faked picker result, and checks each entry the server records. Finally it
 * taps the image row, which should start PhotoPreviewActivity. The posted count is read before
 * anything is sent, so only entries added by this test are checked.
 */
package cn.jaltevia.busman.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;

import cn.jaltevia.busman.R;
import cn.jaltevia.busman.SignedInTestCase;
import cn.jaltevia.busman.multiImageSelector.PhotoPreviewActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FeedBackActivityTest extends SignedInTestCase {

    @Test
    public void sendsTextAndImageAndPreviewsTheImage() throws Exception {
        FeedBackActivity activity = Robolectric.setupActivity(FeedBackActivity.class);
        ListView list = activity.findViewById(R.id.feedback_list);
        EditText content = activity.findViewById(R.id.feedback_content);
        // The text will land at index posted and the image at posted + 1, so feedback left by
        // earlier setup never shifts these checks.
        int posted = server.feedback.size();
        content.setText("车上空调太冷");
        activity.findViewById(R.id.feedback_send).performClick();
        // Sending is asynchronous; the first row appearing in the list marks the post as done.
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("车上空调太冷", server.feedback.get(posted).get("content"));
        // After a successful send the input is emptied.
        assertEquals("", content.getText().toString());

        // The tap starts a picker activity. Robolectric does not run it, so the test hands the
        // result back itself through receiveResult on the next started intent.
        activity.findViewById(R.id.feedback_image).performClick();
        File picked = new File(activity.getCacheDir(), "picked.png");
        Files.copy(new File("stubs/server/files/album.png").toPath(), picked.toPath());
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));
        // posted + 2 means both the text and the image entry have reached the server.
        waitFor(() -> server.feedback.size() == posted + 2);
        String image = server.feedback.get(posted + 1).get("image");
        // The image arrives as a URL under the test server's upload path, not as raw data.
        assertTrue(image, image.startsWith(server.url() + "/upload/"));

        // getView(1, …) builds the second row, the image, outside any layout, so its image view
        // can be clicked directly.
        list.getAdapter().getView(1, null, list).findViewById(R.id.img_view).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoPreviewActivity.class.getName(), preview.getComponent().getClassName());
    }
}
