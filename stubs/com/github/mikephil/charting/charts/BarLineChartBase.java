// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.charts.BarLineChartBase): a chart
// with an x axis and a left value axis. It maps the data's x/y range onto the view, draws the axis
// labels (through the axes' formatters) and grid lines, and leaves the series to its subclasses.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    /**
     * Only a left axis is kept and drawn here; MPAndroidChart's chart also has a right axis,
     * enabled by default.
     */
    protected YAxis mAxisLeft = new YAxis();
    protected boolean mDrawGridBackground = false;
    protected boolean mPinchZoomEnabled = false;
    protected int mMaxVisibleCount = 100;

    /** value range shown, set in drawChart */
    protected float mXLow, mXHigh, mYLow, mYHigh;
    protected RectF mContent = new RectF();

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /**
     * Stored only: this stub handles no touches, while MPAndroidChart's chart zooms, drags and
     * highlights on touch.
     */
    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    /** Value texts are drawn only while the chart has fewer entries than this. */
    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleCount = count;
    }

    protected boolean valuesVisible() {
        return mData.getEntryCount() < mMaxVisibleCount;
    }

    /** the x range to show; bars widen it by half a bar on each side */
    protected float[] xRange() {
        float lo = mData.getXMin();
        float hi = mData.getXMax();
        if (hi <= lo) {
            lo -= 0.5f;
            hi += 0.5f;
        }
        return new float[]{lo, hi};
    }

    protected float xToPx(float x) {
        return mContent.left + (x - mXLow) / (mXHigh - mXLow) * mContent.width();
    }

    protected float yToPx(float y) {
        return mContent.bottom - (y - mYLow) / (mYHigh - mYLow) * mContent.height();
    }

    /** 1, 2 or 5 times a power of ten, at least raw */
    private static float niceStep(float raw) {
        if (raw <= 0) {
            return 1f;
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        for (double m : new double[]{1, 2, 5, 10}) {
            if (m * magnitude >= raw - 1e-6) {
                return (float) (m * magnitude);
            }
        }
        return (float) (10 * magnitude);
    }

    protected List<Float> xLabelPositions() {
        List<Float> positions = new ArrayList<>();
        float lo = mData.getXMin();
        float hi = mData.getXMax();
        int count = mXAxis.getLabelCount();
        if (mXAxis.isForceLabelsEnabled()) {
            for (int i = 0; i < count; i++) {
                positions.add(count == 1 ? lo : lo + (hi - lo) * i / (count - 1));
            }
            return positions;
        }
        float step = niceStep((hi - lo) / Math.max(1, count - 1));
        if (mXAxis.isGranularityEnabled() && step < mXAxis.getGranularity()) {
            step = mXAxis.getGranularity();
        }
        for (float x = (float) Math.ceil(lo / step) * step; x <= hi + 1e-4f; x += step) {
            positions.add(x);
        }
        return positions;
    }

    @Override
    protected void drawChart(Canvas canvas, RectF content) {
        float[] xr = xRange();
        mXLow = xr[0];
        mXHigh = xr[1];
        // The y range here always takes in zero and gets 10% room only at the top;
        // MPAndroidChart's axis fits the data's own range with room at top and bottom unless a
        // minimum is set.
        mYLow = Math.min(0f, mData.getYMin());
        mYHigh = Math.max(0f, mData.getYMax());
        if (mYHigh <= mYLow) {
            mYHigh = mYLow + 1f;
        }
        mYHigh += (mYHigh - mYLow) * 0.1f;

        float textSize = dp(mXAxis.getTextSize());
        mPaint.setTypeface(Typeface.DEFAULT);
        mPaint.setTextSize(textSize);

        // left axis labels
        int yCount = mAxisLeft.getLabelCount();
        List<String> yLabels = new ArrayList<>();
        float yLabelWidth = 0;
        for (int i = 0; i < yCount; i++) {
            // Y labels sit at evenly split values that are not rounded; MPAndroidChart rounds the
            // interval between labels unless the label count is forced.
            float v = mYLow + (mYHigh - mYLow) * i / (yCount - 1);
            String s = mAxisLeft.getValueFormatter().getAxisLabel(v, mAxisLeft);
            yLabels.add(s);
            yLabelWidth = Math.max(yLabelWidth, mPaint.measureText(s));
        }
        mContent.set(content);
        if (mAxisLeft.isEnabled()) {
            mContent.left += yLabelWidth + dp(4);
        }

        // x axis labels
        List<Float> xPositions = xLabelPositions();
        List<String> xLabels = new ArrayList<>();
        float xLabelWidth = 0;
        for (float x : xPositions) {
            String s = mXAxis.getValueFormatter().getAxisLabel(x, mXAxis);
            xLabels.add(s);
            xLabelWidth = Math.max(xLabelWidth, mPaint.measureText(s));
        }
        double angle = Math.toRadians(mXAxis.getLabelRotationAngle());
        float xLabelHeight = (float) (Math.abs(Math.sin(angle)) * xLabelWidth + Math.abs(Math.cos(angle)) * textSize) + dp(4);
        boolean xTop = mXAxis.getPosition() == XAxis.XAxisPosition.TOP || mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED;
        boolean xBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM || mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED;
        if (mXAxis.isEnabled()) {
            if (xTop) {
                mContent.top += xLabelHeight;
            }
            if (xBottom) {
                mContent.bottom -= xLabelHeight;
            }
        }
        if (mContent.width() <= 0 || mContent.height() <= 0) {
            return;
        }

        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mContent, mPaint);
        }

        mPaint.setStrokeWidth(dp(0.5f));
        if (mAxisLeft.isEnabled()) {
            for (int i = 0; i < yCount; i++) {
                float v = mYLow + (mYHigh - mYLow) * i / (yCount - 1);
                float py = yToPx(v);
                if (mAxisLeft.isDrawGridLinesEnabled()) {
                    mPaint.setColor(Color.LTGRAY);
                    canvas.drawLine(mContent.left, py, mContent.right, py, mPaint);
                }
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(mAxisLeft.getTextColor());
                mPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(yLabels.get(i), mContent.left - dp(2), py + textSize / 3, mPaint);
            }
            mPaint.setColor(Color.GRAY);
            canvas.drawLine(mContent.left, mContent.top, mContent.left, mContent.bottom, mPaint);
        }
        if (mXAxis.isEnabled()) {
            mPaint.setColor(Color.GRAY);
            if (xTop) {
                canvas.drawLine(mContent.left, mContent.top, mContent.right, mContent.top, mPaint);
            }
            if (xBottom) {
                canvas.drawLine(mContent.left, mContent.bottom, mContent.right, mContent.bottom, mPaint);
            }
            for (int i = 0; i < xPositions.size(); i++) {
                float px = xToPx(xPositions.get(i));
                if (mXAxis.isDrawGridLinesEnabled()) {
                    mPaint.setColor(Color.LTGRAY);
                    canvas.drawLine(px, mContent.top, px, mContent.bottom, mPaint);
                }
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(mXAxis.getTextColor());
                if (xBottom) {
                    drawXLabel(canvas, xLabels.get(i), px, mContent.bottom + dp(2) + textSize);
                }
                if (xTop) {
                    drawXLabel(canvas, xLabels.get(i), px, mContent.top - dp(2));
                }
            }
        }

        canvas.save();
        canvas.clipRect(mContent.left, content.top, mContent.right, mContent.bottom);
        drawSeries(canvas);
        canvas.restore();
    }

    private void drawXLabel(Canvas canvas, String text, float x, float y) {
        float angle = mXAxis.getLabelRotationAngle();
        if (angle == 0f) {
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(text, x, y, mPaint);
            return;
        }
        mPaint.setTextAlign(angle < 0 ? Paint.Align.RIGHT : Paint.Align.LEFT);
        canvas.save();
        canvas.rotate(angle, x, y - mPaint.getTextSize() / 2);
        canvas.drawText(text, x, y, mPaint);
        canvas.restore();
    }

    /** draws the data sets inside mContent */
    protected abstract void drawSeries(Canvas canvas);
}
