/*
 * Runs the app from its launcher intent and follows the splash to the next screen. The splash is
 * built, ten seconds of main looper time run its delayed work, and the activity it started is
 * built from that intent and given two more seconds. The visible text of that screen is then
 * gathered by walking the view tree, using each text view's hint when its text is empty, and
 * printed.
 */
package cn.jaltevia.busman;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a phone does, beside the stand-in server, and prints the screen the splash
 * leads to. Not part of the test run: mvn -B test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        Server.get();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = open(launch);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // If the splash started nothing, getNextStartedActivity returns null and open fails on
        // getComponent.
        Activity shown = open(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        StringBuilder texts = new StringBuilder();
        texts(shown.getWindow().getDecorView(), texts);
        System.out.println("Screen: " + shown.getClass().getName() + "\nTexts:" + texts);
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // Loads the class the intent names; asSubclass throws if that class is not an Activity.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void texts(View view, StringBuilder out) {
        // A GONE or INVISIBLE view hides its whole subtree, so it is skipped together with its
        // children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                out.append("\n  ").append(shown);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
