/*
 * Runs the splash screen twice. The first run, as a first launch while signed out, seeds the
 * category table and then moves to login. The second run, signed in, moves to the main screen.
 * Advancing the main looper's clock is what releases the splash screen's delayed start of the next
 * screen.
 */
package cn.jaltevia.busman;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.widget.TextView;

import cn.jaltevia.busman.common.AppSettings;
import cn.jaltevia.busman.db.DbConfig;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.xutils.x;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashSeedsTheDbOnFirstRunThenOpensLoginOrMain() {
        Server.get();
        // The first-launch flag is what makes the splash seed the database, so it is set before
        // the activity is built.
        AppSettings.getInstance().setFirstIn(true);
        AppSettings.getInstance().setLogin(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("V 1.0", ((TextView) splash.findViewById(R.id.version)).getText().toString());
        Cursor rows = x.getDb(DbConfig.getDaoConfig()).getDatabase().rawQuery("select name from industry_category", null);
        // The seeding has already happened during setup, giving five category rows.
        assertEquals(5, rows.getCount());
        rows.close();
        // Six seconds of looper time covers the splash delay; without it no next activity would be
        // started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The flag is cleared, so later launches skip seeding.
        assertEquals(false, AppSettings.getInstance().isFirstIn());

        AppSettings.getInstance().setLogin(true);
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // On this run, two seconds are enough for the splash to hand over.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
