/*
 * Turns raw touch events on a view into drag, pinch-zoom, double-tap and click callbacks. onTouch
 * keeps a TouchMode that goes from NONE to DRAG on the first finger, to ZOOM when a second finger
 * lands, back to DRAG when one lifts, and to NONE on the final up. Drag deltas are measured from
 * the stored position of pointer 0. Zoom factors are measured from the previous finger spacing. A
 * single tap becomes a delayed performClick that a quick second tap cancels.
 */
package com.alrano.pdf.touch;

import android.graphics.PointF;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

public class TouchHandler implements View.OnTouchListener {
    /*
     * CONSTANTS/INTERNALS
     */
    private final Handler handler = new Handler();

    /**
     * Time of the last tap that was not part of a double tap; it is reset to 0 after a double tap,
     * so a third quick tap starts a new pair.
     */
    private long lastTapTime;
    private float downX;
    private float downY;

    /**
     * Posted on the handler after a tap and removed by the next tap, so only a tap with no quick
     * follow-up reaches performClick.
     */
    private final Runnable singleTapRunnable = new SingleTapRunnable();
    private TouchMode mode = TouchMode.NONE;
    private float lastDistance;
    /**
     * Last position of pointer 0; drag reports the change from here and then overwrites it.
     */
    private float lastX;
    private float lastY;
    /**
     * Latest position of pointer 1 while zooming, used to reseat lastX and lastY when pointer 0
     * lifts.
     */
    private float pointerX;
    private float pointerY;

    /*
     * INTERFACES
     */
    public interface OnScaleListener {
        void onScale(float scale, PointF focus);
    }

    public interface OnDragListener {
        void onDrag(float dx, float dy);
        void onDragStart(float x, float y);
        void onDragEnd(float x, float y);
    }

    public interface OnDoubleTapListener {
        void onDoubleTap(float x, float y);
    }

    /*
     * MEMBERS
     */
    private OnDragListener dragListener;
    private OnScaleListener scaleListener;
    private OnDoubleTapListener tapListener;

    private View view;

    /**
     * TOUCH LOGIC:
     *
     * define all possible touch modes
     * by enum class - the touch mode NONE
     * is equivalent to: !(DRAG or ZOOM)
     */
    enum TouchMode {
        NONE,
        ZOOM,
        DRAG
    }

    /**
     * Calculate distance between two
     * touch positions
     *
     * @param event MotionEvent
     * @return length of distance
     */
    private float distance(MotionEvent event) {

        // require at least two touch points
        if (event.getPointerCount() < 2) {
            return 0f;
        }

        final float dx = event.getX(0) - event.getX(1);
        final float dy = event.getY(0) - event.getY(1);

        return PointF.length(dx, dy);
    }

    /**
     * Reports how far pointer 0 moved since the previous call: a move from (100, 50) to (110, 45)
     * gives onDrag(10, -5).
     */
    private void drag(MotionEvent event) {

        // always use point 0 as reference
        final float dragX = event.getX(0);
        final float dragY = event.getY(0);

        if (dragListener != null) {
            dragListener.onDrag(dragX - lastX, dragY - lastY);
        }

        lastX = dragX;
        lastY = dragY;
    }

    private void endDrag() {
        dragListener.onDragEnd(lastX, lastY);
    }

    /**
     * A tap lasts under 500 ms from down to this event and moves under 5 pixels between down and
     * up; both limits are strict.
     */
    private boolean isTap(MotionEvent event, float downX, float downY, float upX, float upY) {
        if (event == null) {
            return false;
        }
        final long clickDuration = event.getEventTime() - event.getDownTime();
        float motionLength = PointF.length(downX - upX, downY - upY);
        return clickDuration < 500 && motionLength < 5;
    }

    /**
     * Seeds lastX and lastY, so the first drag delta is measured from this pointer-0 position.
     */
    private void startDrag(MotionEvent event) {

        lastX = event.getX(0);
        lastY = event.getY(0);

        dragListener.onDragStart(lastX, lastY);
    }

    /**
     * Must run before zoom, so that the first factor is relative to the spacing at the moment the
     * fingers landed.
     */
    private void startZoom(MotionEvent event) {
        lastDistance = distance(event);
    }

    private void zoom(MotionEvent event) {

        final float currentDistance = distance(event);

        if (scaleListener != null) {
            // The factor is relative to the previous step, not to the gesture start: spacing going
            // from 100 to 150 gives 1.5, then from 150 to 120 gives 0.8.
            float scale = currentDistance / lastDistance;
            scaleListener.onScale(scale, new PointF(event.getX(0), event.getY(0)));
        }

        lastDistance = currentDistance;
    }

    /**
     * SINGLE TAP LOGIC:
     *
     * single tap should only work if user didn't
     * touch the screen twice -> use Handler
     */
    class SingleTapRunnable implements Runnable {
        /**
         * Clicks the view most recently passed to onTouch, through that view's normal click
         * handling.
         */
        public void run() {
            view.performClick();
        }
    }

    public void setTapListener(OnDoubleTapListener listener) {
        this.tapListener = listener;
    }

    public void setDragListener(OnDragListener listener) {
        this.dragListener = listener;
    }

    public void setScaleListener(OnScaleListener listener) {
        this.scaleListener = listener;
    }

    /**
     * Touch listener implements
     * tap, drag and zooming
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {

        this.view = view;

        switch (event.getAction()) {

            /* DOWN */
            case MotionEvent.ACTION_DOWN:

                // A single finger enters DRAG at once, so every move before lift is reported as a
                // drag.
                startDrag(event);
                mode = TouchMode.DRAG;

                downX = event.getX();
                downY = event.getY();

                break;

            /* MOVE */
            case MotionEvent.ACTION_MOVE:

                switch (mode) {
                    case ZOOM:

                        pointerX = event.getX(1);
                        pointerY = event.getY(1);

                        zoom(event);

                        // fall through: zooming also drags
                    case DRAG:

                        drag(event);
                        break;
                }

                break;

            /* SECONDARY DOWN */
            case MotionEvent.ACTION_POINTER_DOWN:

                // getAction keeps the pointer index in its high bits, so this case matches only
                // when the pointer that went down has index 0, such as a first finger coming back
                // while another stays down.
                pointerX = event.getX(0);
                pointerY = event.getY(0);

                startDrag(event);
                startZoom(event);
                mode = TouchMode.ZOOM;

                break;

            /* SECONDARY UP */
            case MotionEvent.ACTION_POINTER_UP:

                // Matches when pointer 0 lifts; the remaining finger becomes pointer 0, so lastX
                // and lastY jump to its last known position and the next drag delta does not leap.
                lastX = pointerX;
                lastY = pointerY;

                mode = TouchMode.DRAG;
                break;

            /* SECOND POINTER DOWN */
            case MotionEvent.ACTION_POINTER_2_DOWN:

                // A second finger with index 1 has landed: dragging restarts from pointer 0 and
                // the zoom spacing is measured afresh.
                startDrag(event);
                startZoom(event);
                mode = TouchMode.ZOOM;

                break;

            /* SECOND POINTER UP */
            case MotionEvent.ACTION_POINTER_2_UP:

                mode = TouchMode.DRAG;
                break;

            /* UP */
            case MotionEvent.ACTION_UP:

                // The drag end is reported on every final up, before any tap handling.
                mode = TouchMode.NONE;
                endDrag();

                if (isTap(event, downX, downY, event.getX(), event.getY())) {

                    long tapTime = System.currentTimeMillis();
                    // Any pending single click is dropped, whether this tap completes a double tap
                    // or starts a new wait.
                    handler.removeCallbacks(singleTapRunnable);

                    if (tapListener != null) {

                        // Two taps under 280 ms apart form a double tap, which replaces the click
                        // the first tap would have made.
                        if (tapTime - lastTapTime < 280) {

                            tapListener.onDoubleTap(event.getX(), event.getY());
                            lastTapTime = 0;

                        } else {

                            lastTapTime = System.currentTimeMillis();

                            // The click waits 500 ms, longer than the 280 ms window, so a second
                            // tap can still cancel it.
                            handler.postDelayed(singleTapRunnable, 500);
                        }

                    } else {
                        // With no double-tap listener there is nothing to wait for, so the click
                        // is posted with no delay.
                        handler.postDelayed(singleTapRunnable, 0);
                    }
                }

                break;
        }

        // Every event is consumed, so none is passed back to the view's own touch handling.
        return true;
    }
}
