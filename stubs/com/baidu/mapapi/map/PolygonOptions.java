// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map.PolygonOptions): an area enclosed by points.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the Baidu SDK, the area is only stored, never drawn.
 */
public final class PolygonOptions extends OverlayOptions {

    List<LatLng> points = new ArrayList<>();
    int fillColor;

    public PolygonOptions points(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        return this;
    }

    public PolygonOptions fillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    @Override
    Overlay newOverlay() {
        return new Overlay(this);
    }
}
