package com.baidu.mapapi.map.offline;

/** Stand-in for the Baidu map SDK's offline-map city record. */
public class MKOLSearchRecord {
    public int cityID;
    public String cityName;
}
