// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.interfaces.datasets.ILineDataSet).
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

/**
 * Declares none of MPAndroidChart's line-specific methods.
 */
public interface ILineDataSet extends IDataSet<Entry> {
}
