package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK's Polyline. The stand-in map draws no lines. */
public final class Polyline extends Overlay {

    private Polyline() {
    }
}
