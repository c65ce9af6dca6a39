// Stand-in for the Baidu map SDK's MapView: a FrameLayout holding the map surface (child 0), on
// which BaiduMap shows its markers and info window, and a logo (child 1).
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MapView extends FrameLayout {
    private final BaiduMap map;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new BaiduMap(context);
        map.surface.setBackgroundColor(Color.rgb(0xE8, 0xF0, 0xE0));
        addView(map.surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TextView logo = new TextView(context);
        logo.setText("Map");
        logo.setTextColor(Color.DKGRAY);
        addView(logo, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.START));
    }

    public BaiduMap getMap() {
        return map;
    }

    /** The stand-in has no zoom controls to show. */
    public void showZoomControls(boolean show) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }
}
