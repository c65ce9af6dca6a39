// Stand-in for the analytics agent: it logs the session and page events instead of reporting them.
package com.analytics.agent;

import android.content.Context;
import android.util.Log;

public class AnalyticsAgent {
    private static final String TAG = "AnalyticsAgent";
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void onResume(Context context) {
        log("resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        log("pause " + context.getClass().getSimpleName());
    }

    public static void onPageStart(String page) {
        log("page start " + page);
    }

    public static void onPageEnd(String page) {
        log("page end " + page);
    }

    private static void log(String event) {
        if (debugMode) {
            Log.d(TAG, event);
        }
    }
}
