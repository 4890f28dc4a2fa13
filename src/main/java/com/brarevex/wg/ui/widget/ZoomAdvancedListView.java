package com.brarevex.wg.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ListView;

/**
 * ListView of document pages that can be pinched to zoom (1x to 3x), dragged sideways while
 * zoomed, and double-tapped back to 1x. Touches are mapped back through the zoom so rows still
 * scroll and take clicks.
 */
public class ZoomAdvancedListView extends ListView {

    private static final float MAX_SCALE = 3f;

    private float scale = 1f;
    private float transX;
    private float transY;
    private float lastX;
    private boolean multiTouch;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public ZoomAdvancedListView(Context context) {
        this(context, null);
    }

    public ZoomAdvancedListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public ZoomAdvancedListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float newScale = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                float factor = newScale / scale;
                // keep the point under the fingers in place
                transX = detector.getFocusX() - (detector.getFocusX() - transX) * factor;
                transY = detector.getFocusY() - (detector.getFocusY() - transY) * factor;
                scale = newScale;
                clampTranslation();
                invalidate();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                scale = 1f;
                transX = 0;
                transY = 0;
                invalidate();
                return true;
            }
        });
    }

    private void clampTranslation() {
        float minX = getWidth() - getWidth() * scale;
        float minY = getHeight() - getHeight() * scale;
        transX = Math.min(0, Math.max(minX, transX));
        transY = Math.min(0, Math.max(minY, transY));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        scaleDetector.onTouchEvent(ev);
        gestureDetector.onTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_POINTER_DOWN && !multiTouch) {
            // a second finger turns the gesture into a zoom: the list lets go of it
            multiTouch = true;
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(cancel);
            cancel.recycle();
        }
        if (multiTouch) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                multiTouch = false;
            }
            return true;
        }
        if (scale > 1f) {
            if (action == MotionEvent.ACTION_DOWN) {
                lastX = ev.getX();
            } else if (action == MotionEvent.ACTION_MOVE) {
                transX += ev.getX() - lastX;
                lastX = ev.getX();
                clampTranslation();
                invalidate();
            }
        }
        // the rows are laid out unzoomed, so hand the list the matching unzoomed point
        MotionEvent mapped = MotionEvent.obtain(ev);
        mapped.setLocation((ev.getX() - transX) / scale, (ev.getY() - transY) / scale);
        boolean handled = super.dispatchTouchEvent(mapped);
        mapped.recycle();
        return handled;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(transX, transY);
        canvas.scale(scale, scale);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
