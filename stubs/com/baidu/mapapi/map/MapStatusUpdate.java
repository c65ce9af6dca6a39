package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

/** Stand-in for the Baidu map SDK's MapStatusUpdate: the status a map is moved to. */
public final class MapStatusUpdate {
    final MapStatus status;
    /** set when the update fits bounds */
    LatLngBounds bounds;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
