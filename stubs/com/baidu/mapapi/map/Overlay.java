// Stand-in for the Baidu map SDK's Overlay: something drawn on the map, as a view.
package com.baidu.mapapi.map;

import android.view.View;

public abstract class Overlay {
    View view;

    Overlay() {
    }
}
