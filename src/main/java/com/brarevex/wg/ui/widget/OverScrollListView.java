/*
 * A ListView whose vertical over-scroll distance is fixed to a value set once at construction,
 * instead of the one the framework passes in.
 */
package com.brarevex.wg.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.brarevex.wg.utils.UIUtil;

public class OverScrollListView extends ListView {

    /**
     * Set by init from UIUtil.dip2px(50.0) and used as the vertical over-scroll limit.
     */
    private int overScrollY;

    public OverScrollListView(Context context) {
        this(context, null);
    }

    public OverScrollListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverScrollListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        overScrollY = UIUtil.dip2px(50.0);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY,
                                   int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY,
                                   boolean isTouchEvent) {

        // Only maxOverScrollY is swapped; every other argument, including the horizontal limit,
        // goes through unchanged.
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX,
                scrollRangeY, maxOverScrollX, overScrollY, isTouchEvent);
    }

}
