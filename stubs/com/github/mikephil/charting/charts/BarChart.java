// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.charts.BarChart): draws each data
// set's entries as bars from zero to their value, sets side by side at each x, with the value
// texts above them.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends BarLineChartBase<BarData> {

    protected boolean mDrawBarShadow = false;
    protected boolean mFitBars = false;
    protected float mBarWidth = 0.85f;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
        invalidate();
    }

    /** makes the x range hold the full width of the outer bars */
    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
        invalidate();
    }

    @Override
    protected float[] xRange() {
        float half = mFitBars ? mBarWidth / 2f : mBarWidth / 2f + 0.25f;
        return new float[]{mData.getXMin() - half, mData.getXMax() + half};
    }

    @Override
    protected void drawSeries(Canvas canvas) {
        int sets = mData.getDataSetCount();
        float barWidth = mBarWidth / Math.max(1, sets);
        float zero = yToPx(0f);
        for (int s = 0; s < sets; s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            // Sets are placed side by side at each x without being asked; in MPAndroidChart the
            // bars of several sets share each x and overlap until groupBars spaces them.
            float offset = (s - (sets - 1) / 2f) * barWidth;
            int shown = (int) Math.ceil(set.getEntryCount() * mPhaseX);
            for (int i = 0; i < shown; i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = xToPx(e.getX() + offset - barWidth / 2f);
                float right = xToPx(e.getX() + offset + barWidth / 2f);
                mPaint.setStyle(Paint.Style.FILL);
                if (mDrawBarShadow) {
                    mPaint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(left, mContent.top, right, mContent.bottom, mPaint);
                }
                float top = yToPx(e.getY() * mPhaseY);
                mPaint.setColor(set.getColor(i));
                canvas.drawRect(left, Math.min(top, zero), right, Math.max(top, zero), mPaint);
                if (set.isDrawValuesEnabled() && valuesVisible()) {
                    setValuePaint(set);
                    float y = e.getY() >= 0 ? top - dp(3) : top + mPaint.getTextSize();
                    canvas.drawText(formatValue(set, e.getY()), (left + right) / 2f, y, mPaint);
                }
            }
        }
    }
}
