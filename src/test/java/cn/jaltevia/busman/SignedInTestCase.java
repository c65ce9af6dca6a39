package cn.jaltevia.busman;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.jaltevia.busman.common.AppSettings;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;

/** A test against the stand-in API server, signed in as a newly registered account. */
@RunWith(RobolectricTestRunner.class)
public abstract class SignedInTestCase {
    private static int accounts;
    protected ApiServer server;
    protected String openId;
    protected String phone;

    @Before
    public void signIn() {
        server = Server.get();
        phone = String.format("1390000%04d", ++accounts);
        openId = Api.register(phone, "12345678");
        AppSettings settings = AppSettings.getInstance();
        settings.setOpenId(openId);
        settings.setPhone(phone);
        settings.setNicName(phone);
        settings.setLogin(true);
    }

    /** A chat message's or login's outcome. */
    protected static final class Done implements EMCallBack {
        public volatile boolean done;
        @Override public void onSuccess() { done = true; }
        @Override public void onError(int code, String error) {}
        @Override public void onProgress(int progress, String status) {}
    }

    /** The one chat client serves this user's phone now; other phones stay in their rooms. */
    protected static void loginChat(String user) {
        Done login = new Done();
        EMClient.getInstance().login(user, "", login);
        waitFor(() -> login.done);
    }

    protected static JSONObject call(String method, Object... keysAndValues) {
        return Api.call(method, keysAndValues);
    }

    protected static void waitFor(Callable<Boolean> done) {
        Server.await(done);
    }

    /** As waitFor, running the clock as well: timed messages of other loopers wait on it. */
    protected static void waitWithClock(Callable<Boolean> done) {
        Server.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            return done.call();
        });
    }
}
