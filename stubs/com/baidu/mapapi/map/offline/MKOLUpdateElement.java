package com.baidu.mapapi.map.offline;

/** Stand-in for the Baidu map SDK's offline-map update element: a city's map and how much of it is in. */
public class MKOLUpdateElement {
    public int cityID;
    public int ratio;
}
