// Stand-in for the Baidu map SDK's MapStatusUpdateFactory.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdateFactory {

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }

    /** Centres the map on the bounds at the largest zoom that shows them whole. */
    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds) {
        MapStatusUpdate update = new MapStatusUpdate(new MapStatus(bounds.getCenter(), 0));
        update.bounds = bounds;
        return update;
    }
}
