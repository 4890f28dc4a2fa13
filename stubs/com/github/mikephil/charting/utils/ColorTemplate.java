// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.utils.ColorTemplate): a ready colour palette for data sets.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {
    /** green, yellow, red, blue */
    public static final int[] MATERIAL_COLORS = {
            Color.rgb(46, 204, 113), Color.rgb(241, 196, 15), Color.rgb(231, 76, 60), Color.rgb(52, 152, 219)
    };
}
