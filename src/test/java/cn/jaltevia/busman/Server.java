package cn.jaltevia.busman;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

import server.ApiServer;

/** The stand-in API server, one per test run, and waiting for its answers on the main looper. */
public final class Server {
    private static ApiServer server;

    public static synchronized ApiServer get() {
        try {
            if (server == null) {
                server = ApiServer.start(0);
            }
            return server;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** xUtils and the chat stand-in answer on their own threads: run the main looper until done. */
    public static void await(Callable<Boolean> done) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!done.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
