// Stand-in for the Baidu map SDK's initializer. The map here is drawn in the app's own views and
// needs no key check or native engine, so there is nothing to set up.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
