/*
 * Holds one rendered tile of a page: page index, row, bitmap, offsets, bounds, visibility and
 * rotation, all set by the constructor. Rotation is the only field with a setter, so it is the
 * only one that can change afterwards. Tiles are compared by their placement rather than by their
 * pixels.
 */
package com.alrano.pdf.page;

import android.graphics.Bitmap;
import android.graphics.RectF;

public class PageTile {
    private int rotation;
    private int page;
    private int row;
    private Bitmap bitmap;
    private boolean visible;
    private float offsetX;
    private float offsetY;
    private RectF bounds;

    public int getRotation() {
        return rotation;
    }

    public float getOffsetY() {
        return this.offsetY;
    }

    public int getRow() {
        return this.row;
    }

    public RectF getBounds() {
        return this.bounds;
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }


    /**
     * Two tiles are equal when row, page, both offsets and all four bounds edges match as exact
     * float values; bitmap, visibility and rotation are ignored, so a tile re-rendered at the same
     * place counts as equal.
     */
    @Override
    public boolean equals(Object obj) {
        return !(obj instanceof PageTile) ? false : ((PageTile) obj).getRow() == this.row && ((PageTile) obj).getPage() == this.page && ((PageTile) obj).getOffsetX() == this.offsetX && ((PageTile) obj).getOffsetY() == this.offsetY && ((PageTile) obj).getBounds().left == this.bounds.left && ((PageTile) obj).getBounds().right == this.bounds.right && ((PageTile) obj).getBounds().top == this.bounds.top && ((PageTile) obj).getBounds().bottom == this.bounds.bottom;
    }

    public PageTile(int page, int row, Bitmap bitmap, float offsetX, float offsetY, RectF bounds, boolean visible, int rotation) {
        this.page = page;
        this.row = row;
        this.bitmap = bitmap;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.bounds = bounds;
        this.visible = visible;
        this.rotation = rotation;
    }

    public int getPage() {
        return this.page;
    }

    public float getOffsetX() {
        return this.offsetX;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

}
