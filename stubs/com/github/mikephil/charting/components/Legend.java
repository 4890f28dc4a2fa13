// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.components.Legend): the row of colour boxes with the
// data set labels under a chart.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    private float mXEntrySpace = 6f;
    private float mFormToTextSpace = 5f;
    private boolean mWordWrapEnabled = false;

    public void setXEntrySpace(float space) {
        mXEntrySpace = space;
    }

    public float getXEntrySpace() {
        return mXEntrySpace;
    }

    public void setFormToTextSpace(float space) {
        mFormToTextSpace = space;
    }

    public float getFormToTextSpace() {
        return mFormToTextSpace;
    }

    public void setWordWrapEnabled(boolean enabled) {
        mWordWrapEnabled = enabled;
    }

    public boolean isWordWrapEnabled() {
        return mWordWrapEnabled;
    }
}
