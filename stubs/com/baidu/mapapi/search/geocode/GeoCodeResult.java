// Stand-in for the Baidu search SDK's geocoding result. The stand-in GeoCoder only reverse-geocodes.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {

    private GeoCodeResult() {
    }
}
