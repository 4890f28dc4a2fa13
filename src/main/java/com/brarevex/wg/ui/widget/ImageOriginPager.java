package com.brarevex.wg.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Pager of full-size pictures and videos in the gallery. Zoomable pages pass multi-touch gestures
 * to the pager, whose pointer bookkeeping can then throw; ViewPagerCompat already swallows that.
 */
public class ImageOriginPager extends ViewPagerCompat {

    public ImageOriginPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
