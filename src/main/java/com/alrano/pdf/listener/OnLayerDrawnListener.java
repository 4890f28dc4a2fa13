package com.alrano.pdf.listener;

import android.graphics.Canvas;

public interface OnLayerDrawnListener {
    /**
     * Called just after the layer is drawn.
     */
    void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage);
}
