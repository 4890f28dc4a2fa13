package com.brarevex.wg.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The banner of the grid (government) home page; it rolls exactly like the enterprise one.
 */
public class GridAutoRollLayout extends AutoRollLayout {

    public GridAutoRollLayout(Context context) {
        super(context);
    }

    public GridAutoRollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
