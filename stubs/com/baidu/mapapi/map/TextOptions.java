// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map.TextOptions): a text label at a point.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Unlike the Baidu SDK, the label is only stored, never drawn on the map.
 */
public final class TextOptions extends OverlayOptions {

    String text;
    int fontSize;
    int fontColor;
    float rotate;
    LatLng position;

    public TextOptions text(String text) {
        this.text = text;
        return this;
    }

    public TextOptions fontSize(int fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    public TextOptions fontColor(int fontColor) {
        this.fontColor = fontColor;
        return this;
    }

    public TextOptions rotate(float rotate) {
        this.rotate = rotate;
        return this;
    }

    public TextOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    @Override
    Overlay newOverlay() {
        return new Overlay(this);
    }
}
