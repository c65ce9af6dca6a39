// Stand-in for the Baidu map SDK's Polyline. The stand-in map draws no lines.
package com.baidu.mapapi.map;

public final class Polyline extends Overlay {

    private Polyline() {
    }
}
