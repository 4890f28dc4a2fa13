// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map.OverlayOptions): the description of one thing
// to put on the map; BaiduMap.addOverlay turns it into an Overlay.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay newOverlay();
}
