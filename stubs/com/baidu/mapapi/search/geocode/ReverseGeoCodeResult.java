// Stand-in for the Baidu search SDK's reverse-geocoding result: the point that was queried.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
    private final LatLng location;

    ReverseGeoCodeResult(LatLng location) {
        this.location = location;
        error = ERRORNO.NO_ERROR;
    }

    public LatLng getLocation() {
        return location;
    }
}
