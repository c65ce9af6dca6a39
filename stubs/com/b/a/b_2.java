// Stand-in for the second page-analytics agent the code calls: a(page) at page start, b(page) at page end; it logs them.
package com.b.a;

import android.util.Log;

public class b_2 {
    private static final String TAG = "PageAnalytics";

    public static void a(String page) {
        Log.d(TAG, "page start " + page);
    }

    public static void b(String page) {
        Log.d(TAG, "page end " + page);
    }
}
