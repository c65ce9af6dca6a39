/*
 * Starts the download service with a package URL on the local server and waits for it to launch
 * the installer. The test then checks the install intent's type and that the saved package is byte
 * for byte the served file.
 */
package cn.jaltevia.busman.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import cn.jaltevia.busman.SignedInTestCase;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class DownloadServiceTest extends SignedInTestCase {

    @Test
    public void downloadsThePackageAndHandsItToTheInstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The service takes its source from the packageUrl extra.
        Intent start = new Intent(app, DownloadService.class).putExtra("packageUrl", server.url() + "/files/game.png");
        // The service is created and then sent one start command, with flags 0 and start id 1.
        Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
        // Peeking leaves the started intent queued, so it can still be taken on the next line.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        // The installer is addressed by the package-archive MIME type.
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(android.os.Environment.getExternalStorageDirectory(), "BUSMAN_OBA/download/busman.apk");
        // The saved package must equal the served file exactly, which shows the whole body was
        // written.
        assertEquals(true, Arrays.equals(Files.readAllBytes(new File("stubs/server/files/game.png").toPath()),
                Files.readAllBytes(apk.toPath())));
    }
}
