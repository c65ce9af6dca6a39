// Stand-in for the Baidu map SDK's offline-map city record.
package com.baidu.mapapi.map.offline;

public class MKOLSearchRecord {
    public int cityID;
}
