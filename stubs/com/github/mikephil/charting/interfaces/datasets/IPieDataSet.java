// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.interfaces.datasets.IPieDataSet).
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.PieEntry;

/**
 * Declares none of MPAndroidChart's pie-specific methods.
 */
public interface IPieDataSet extends IDataSet<PieEntry> {
}
