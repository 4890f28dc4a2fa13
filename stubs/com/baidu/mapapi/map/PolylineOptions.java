// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map.PolylineOptions): a line through points.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Copies the points; unlike the Baidu SDK, the line is only stored, never drawn.
 */
public final class PolylineOptions extends OverlayOptions {

    int width;
    List<LatLng> points = new ArrayList<>();
    boolean dottedLine;
    int color;

    public PolylineOptions width(int width) {
        this.width = width;
        return this;
    }

    public PolylineOptions points(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        return this;
    }

    public PolylineOptions dottedLine(boolean dottedLine) {
        this.dottedLine = dottedLine;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    @Override
    Overlay newOverlay() {
        return new Overlay(this);
    }
}
