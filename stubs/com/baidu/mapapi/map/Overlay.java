// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map.Overlay): one thing on the map, made from its
// OverlayOptions; remove() takes it off the map again.
package com.baidu.mapapi.map;

public class Overlay {

    final OverlayOptions options;
    BaiduMap map;

    Overlay(OverlayOptions options) {
        this.options = options;
    }

    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
            map = null;
        }
    }
}
