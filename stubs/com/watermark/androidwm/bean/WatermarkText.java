// Stand-in for androidwm (com.watermark.androidwm.bean.WatermarkText): one line of watermark text
// and how it is drawn. Positions are fractions of the image's width (x) and height (y) where the
// text's top left goes; the size is in two-hundredths of the image's width.
package com.watermark.androidwm.bean;

import android.graphics.Color;

public class WatermarkText {
    private final String text;
    private double positionX;
    private double positionY;
    private int textColor = Color.BLACK;
    private int textAlpha = 255;
    private double textSize = 20;
    private int textFont;
    private float shadowBlurRadius;
    private float shadowDx;
    private float shadowDy;
    private int shadowColor;

    public WatermarkText(String text) {
        this.text = text;
    }

    public WatermarkText setPositionX(double x) {
        this.positionX = x;
        return this;
    }

    public WatermarkText setPositionY(double y) {
        this.positionY = y;
        return this;
    }

    public WatermarkText setTextColor(int color) {
        this.textColor = color;
        return this;
    }

    /** 0 (invisible) to 255 (opaque) */
    public WatermarkText setTextAlpha(int alpha) {
        this.textAlpha = alpha;
        return this;
    }

    public WatermarkText setTextSize(double size) {
        this.textSize = size;
        return this;
    }

    /** a font resource id */
    public WatermarkText setTextFont(int fontRes) {
        this.textFont = fontRes;
        return this;
    }

    public WatermarkText setTextShadow(float blurRadius, float dx, float dy, int color) {
        this.shadowBlurRadius = blurRadius;
        this.shadowDx = dx;
        this.shadowDy = dy;
        this.shadowColor = color;
        return this;
    }

    public String getText() {
        return text;
    }

    public double getPositionX() {
        return positionX;
    }

    public double getPositionY() {
        return positionY;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getTextAlpha() {
        return textAlpha;
    }

    public double getTextSize() {
        return textSize;
    }

    public int getTextFont() {
        return textFont;
    }

    public float getTextShadowBlurRadius() {
        return shadowBlurRadius;
    }

    public float getTextShadowXOffset() {
        return shadowDx;
    }

    public float getTextShadowYOffset() {
        return shadowDy;
    }

    public int getTextShadowColor() {
        return shadowColor;
    }
}
