// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.charts.Chart): the base chart view.
// It keeps the data it is given with its description, legend and x axis, draws the no-data text
// while there is nothing to show, and lets its subclasses draw the data plainly on a Canvas.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.text.DecimalFormat;
import java.util.List;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    protected T mData;
    protected String mNoDataText = "No chart data available.";
    protected Description mDescription = new Description();
    protected Legend mLegend = new Legend();
    protected XAxis mXAxis = new XAxis();
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat mDefaultFormat = new DecimalFormat("###,###,##0.#");

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(T data) {
        mData = data;
        if (data != null) {
            data.notifyDataChanged();
        }
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /** Call after the data's entries changed (and ChartData.notifyDataChanged): redraws them. */
    public void notifyDataSetChanged() {
        // Only redraws here; MPAndroidChart's version also recomputes the axes, legend and offsets
        // from the data.
        invalidate();
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
        invalidate();
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description description) {
        mDescription = description;
        invalidate();
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    /** Grows the data in from the left over durationX and from the bottom over durationY (ms). */
    public void animateXY(int durationX, int durationY) {
        ValueAnimator x = ValueAnimator.ofFloat(0f, 1f).setDuration(durationX);
        x.addUpdateListener(a -> {
            mPhaseX = (Float) a.getAnimatedValue();
            invalidate();
        });
        ValueAnimator y = ValueAnimator.ofFloat(0f, 1f).setDuration(durationY);
        y.addUpdateListener(a -> {
            mPhaseY = (Float) a.getAnimatedValue();
            invalidate();
        });
        x.start();
        y.start();
    }

    public boolean isEmpty() {
        return mData == null || mData.getEntryCount() <= 0;
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    protected String formatValue(IDataSet<?> set, float value) {
        ValueFormatter formatter = set.getValueFormatter();
        return formatter != null ? formatter.getFormattedValue(value) : mDefaultFormat.format(value);
    }

    protected void setValuePaint(IDataSet<?> set) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(set.getValueTextColor());
        mPaint.setTextSize(dp(set.getValueTextSize()));
        mPaint.setTypeface(set.getValueTypeface() != null ? set.getValueTypeface() : Typeface.DEFAULT);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isEmpty()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(247, 189, 51));
            mPaint.setTextSize(dp(12));
            mPaint.setTypeface(Typeface.DEFAULT);
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        RectF content = new RectF(getPaddingLeft() + dp(5), getPaddingTop() + dp(5),
                getWidth() - getPaddingRight() - dp(5), getHeight() - getPaddingBottom() - dp(5));
        if (mLegend.isEnabled()) {
            content.bottom -= drawLegend(canvas, content);
        }
        if (mDescription.isEnabled() && mDescription.getText() != null && !mDescription.getText().isEmpty()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mDescription.getTextColor());
            mPaint.setTextSize(dp(mDescription.getTextSize()));
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), content.right, content.bottom, mPaint);
            content.bottom -= mPaint.getTextSize() + dp(2);
        }
        drawChart(canvas, content);
    }

    /** Draws the legend under the content; returns the height it took. */
    protected float drawLegend(Canvas canvas, RectF content) {
        List<String> labels = new java.util.ArrayList<>();
        List<Integer> colors = new java.util.ArrayList<>();
        collectLegend(labels, colors);
        if (labels.isEmpty()) {
            return 0;
        }
        float textSize = dp(mLegend.getTextSize());
        // Legend forms are always squares sized from the text here; MPAndroidChart uses the
        // legend's form shape and form size.
        float box = textSize * 0.8f;
        float lineHeight = textSize * 1.4f;
        mPaint.setTextSize(textSize);
        mPaint.setTypeface(Typeface.DEFAULT);
        mPaint.setTextAlign(Paint.Align.LEFT);
        float x = content.left;
        float y = content.bottom;
        int lines = 1;
        for (int i = 0; i < labels.size(); i++) {
            float w = box + dp(mLegend.getFormToTextSpace()) + mPaint.measureText(labels.get(i));
            if (mLegend.isWordWrapEnabled() && x > content.left && x + w > content.right) {
                lines++;
                x = content.left;
            }
            x += w + dp(mLegend.getXEntrySpace());
        }
        x = content.left;
        y = content.bottom - lineHeight * (lines - 1);
        for (int i = 0; i < labels.size(); i++) {
            float w = box + dp(mLegend.getFormToTextSpace()) + mPaint.measureText(labels.get(i));
            if (mLegend.isWordWrapEnabled() && x > content.left && x + w > content.right) {
                x = content.left;
                y += lineHeight;
            }
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(colors.get(i));
            canvas.drawRect(x, y - box, x + box, y, mPaint);
            mPaint.setColor(mLegend.getTextColor());
            canvas.drawText(labels.get(i), x + box + dp(mLegend.getFormToTextSpace()), y, mPaint);
            x += w + dp(mLegend.getXEntrySpace());
        }
        return lineHeight * lines + dp(4);
    }

    /** The legend shows one entry per data set, in its first colour. */
    protected void collectLegend(List<String> labels, List<Integer> colors) {
        // A set with several colours still gives one entry here; MPAndroidChart gives one entry
        // per colour, with the label on the last.
        for (IDataSet<?> set : mData.getDataSets()) {
            if (set.getLabel() != null && !set.getLabel().isEmpty()) {
                labels.add(set.getLabel());
                colors.add(set.getColor(0));
            }
        }
    }

    protected abstract void drawChart(Canvas canvas, RectF content);
}
