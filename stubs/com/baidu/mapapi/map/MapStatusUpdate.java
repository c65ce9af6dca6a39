// Stand-in for the Baidu map SDK's MapStatusUpdate: the status a map is moved to.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {
    final MapStatus status;
    /** set when the update fits bounds */
    LatLngBounds bounds;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
