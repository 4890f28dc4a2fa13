/*
 * A ScrollView that stops claiming a touch gesture once it has so far moved more sideways than up
 * or down, so horizontally scrolling children keep it. All other interception is left to
 * ScrollView.
 */
package com.brarevex.wg.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MultipleScrollview extends ScrollView {
    public MultipleScrollview(Context context) {
        super(context);
    }

    /**
     * Running totals of absolute movement since the last ACTION_DOWN, plus the previous pointer
     * position used to measure each step.
     */
    private float xDistance, yDistance, xLast, yLast;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                xDistance = yDistance = 0f;
                xLast = ev.getX();
                yLast = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float curX = ev.getX();
                final float curY = ev.getY();

                // The totals add up every step, so the decision rests on the whole gesture: moves
                // of (10,2) then (0,5) give 10 against 7 and stay horizontal.
                xDistance += Math.abs(curX - xLast);
                yDistance += Math.abs(curY - yLast);
                xLast = curX;
                yLast = curY;

                // mostly horizontal movement: leave the event to the children
                if (xDistance > yDistance) {
                    return false;
                }
        }

        return super.onInterceptTouchEvent(ev);
    }

    public MultipleScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultipleScrollview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
