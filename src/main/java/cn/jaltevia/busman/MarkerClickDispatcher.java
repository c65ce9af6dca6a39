/*
 * Baidu map marker listener that forwards every click to the given OverlayManager. It always
 * returns true, reporting the click as handled whatever the manager returns.
 */
package cn.jaltevia.busman;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

class MarkerClickDispatcher implements BaiduMap.OnMarkerClickListener
{
    final WhereObaActivity activity;
    private final OverlayManager overlay;

    MarkerClickDispatcher(WhereObaActivity activity, OverlayManager overlay)
    {
        this.activity = activity;
        this.overlay = overlay;
    }

    @Override
    public boolean onMarkerClick(final Marker marker)
    {
        this.overlay.onMarkerClick(marker);
        return true;
    }
}
