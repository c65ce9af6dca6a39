// Stand-in for the Baidu map SDK's offline-map update element: a started city's map.
package com.baidu.mapapi.map.offline;

public class MKOLUpdateElement {
    public int cityID;
}
