/*
 * Base for map overlay groups. addOverlays asks the subclass for options, adds each to the
 * BaiduMap and keeps the returned overlays. zoomToFit then fits the view to the markers among
 * them, so it sees nothing until addOverlays has run. Subclasses supply the option list and the
 * marker and polyline click handling.
 */
package cn.jaltevia.busman;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图覆盖物管理: adds the subclass's overlay options to the map, zooms to fit the markers, and
 * takes the map's marker clicks.
 */
public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {
    BaiduMap map;
    private final List<Overlay> overlays = new ArrayList<Overlay>();

    public OverlayManager(BaiduMap map) {
        this.map = map;
    }

    public abstract List<OverlayOptions> getOverlayOptions();

    public abstract boolean onPolylineClick(Polyline polyline);

    public final void addOverlays() {
        // Only the tracked list is emptied; overlays added by an earlier call stay on the map but
        // are no longer counted by zoomToFit.
        overlays.clear();
        List<OverlayOptions> options = getOverlayOptions();
        // A null option list leaves the tracked list empty, so a later zoomToFit does nothing.
        if (options == null)
            return;
        for (OverlayOptions option : options)
            overlays.add(map.addOverlay(option));
    }

    /** 缩放地图，使所有标注都在视野内 */
    public void zoomToFit() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        int markers = 0;
        for (Overlay overlay : overlays) {
            if (overlay instanceof Marker) {
                builder.include(((Marker) overlay).getPosition());
                markers++;
            }
        }
        // With no markers the map status is left as it is, so polylines alone never move the view.
        if (markers > 0)
            map.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
    }
}
