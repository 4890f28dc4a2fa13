// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.charts.LineChart): draws each data
// set as a line through its entries (straight, stepped or smoothed as its mode says), with a dot
// and the value text at each point.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawSeries(Canvas canvas) {
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            ILineDataSet set = mData.getDataSetByIndex(s);
            LineDataSet.Mode mode = set instanceof LineDataSet ? ((LineDataSet) set).getMode() : LineDataSet.Mode.LINEAR;
            int shown = (int) Math.ceil(set.getEntryCount() * mPhaseX);
            Path path = new Path();
            float px = 0, py = 0;
            for (int i = 0; i < shown; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = xToPx(e.getX());
                float y = yToPx(e.getY() * mPhaseY);
                if (i == 0) {
                    path.moveTo(x, y);
                } else if (mode == LineDataSet.Mode.STEPPED) {
                    path.lineTo(x, py);
                    path.lineTo(x, y);
                } else if (mode == LineDataSet.Mode.LINEAR) {
                    path.lineTo(x, y);
                } else {
                    // Any mode other than stepped or linear is drawn like MPAndroidChart's
                    // HORIZONTAL_BEZIER; its CUBIC_BEZIER mode uses the set's cubic intensity
                    // instead.
                    float mid = (px + x) / 2f;
                    path.cubicTo(mid, py, mid, y, x, y);
                }
                px = x;
                py = y;
            }
            // The line is always 1dp wide and the dots 3dp in radius here, whatever the set's line
            // width and circle settings.
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(1f));
            mPaint.setColor(set.getColor(0));
            canvas.drawPath(path, mPaint);
            for (int i = 0; i < shown; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = xToPx(e.getX());
                float y = yToPx(e.getY() * mPhaseY);
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getColor(i));
                canvas.drawCircle(x, y, dp(3f), mPaint);
                if (set.isDrawValuesEnabled() && valuesVisible()) {
                    setValuePaint(set);
                    canvas.drawText(formatValue(set, e.getY()), x, y - dp(5), mPaint);
                }
            }
        }
    }
}
