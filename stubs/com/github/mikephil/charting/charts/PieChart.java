// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.charts.PieChart): draws the slices
// of its one data set as a ring (or a full pie) starting at the rotation angle, with the centre
// text in the hole and each slice's value inside it or outside on a leader line.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.List;

public class PieChart extends Chart<PieData> {

    private CharSequence mCenterText = "";
    private boolean mDrawCenterText = true;
    private boolean mDrawHole = true;
    private int mHoleColor = Color.WHITE;
    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;
    private float mRotationAngle = 270f;
    private boolean mRotationEnabled = true;
    private boolean mUsePercentValues = false;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
        invalidate();
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    /** percent of the pie's radius */
    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    /** percent of the pie's radius */
    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    /** degrees, clockwise from 3 o'clock, where the first slice starts */
    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
        // Stored only: this stub handles no touches, while MPAndroidChart's pie turns with a drag
        // when rotation is enabled.
        mRotationEnabled = enabled;
    }

    /** slices show their share of the total in percent instead of their value */
    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return mUsePercentValues;
    }

    @Override
    protected void collectLegend(List<String> labels, List<Integer> colors) {
        IPieDataSet set = mData.getDataSet();
        for (int i = 0; i < set.getEntryCount(); i++) {
            String label = set.getEntryForIndex(i).getLabel();
            if (label != null && !label.isEmpty()) {
                labels.add(label);
                colors.add(set.getColor(i));
            }
        }
    }

    @Override
    protected void drawChart(Canvas canvas, RectF content) {
        IPieDataSet set = mData.getDataSet();
        PieDataSet pie = set instanceof PieDataSet ? (PieDataSet) set : null;
        boolean outside = pie != null && pie.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float full = Math.min(content.width(), content.height()) / 2f;
        float radius = outside ? full / 1.6f : full;
        if (radius <= 0) {
            return;
        }
        float cx = content.centerX();
        float cy = content.centerY();
        RectF outer = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float holeRadius = mDrawHole ? radius * mHoleRadiusPercent / 100f : 0f;
        RectF inner = new RectF(cx - holeRadius, cy - holeRadius, cx + holeRadius, cy + holeRadius);

        float total = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += Math.abs(set.getEntryForIndex(i).getValue());
        }
        if (total <= 0) {
            return;
        }
        float gap = pie == null ? 0f : (float) Math.toDegrees(dp(pie.getSliceSpace()) / radius);
        float angle = mRotationAngle;
        float[] mids = new float[set.getEntryCount()];
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = Math.abs(set.getEntryForIndex(i).getValue()) / total * 360f * mPhaseY;
            mids[i] = angle + sweep / 2f;
            float s = Math.max(0f, sweep - gap);
            if (s > 0) {
                Path path = new Path();
                if (s >= 360f) {
                    path.addOval(outer, Path.Direction.CW);
                    if (holeRadius > 0) {
                        path.addOval(inner, Path.Direction.CCW);
                    }
                } else {
                    path.arcTo(outer, angle + gap / 2f, s, true);
                    if (holeRadius > 0) {
                        path.arcTo(inner, angle + gap / 2f + s, -s);
                    } else {
                        path.lineTo(cx, cy);
                    }
                    path.close();
                }
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getColor(i));
                canvas.drawPath(path, mPaint);
            }
            angle += sweep;
        }

        if (holeRadius > 0 && Color.alpha(mHoleColor) > 0) {
            mPaint.setColor(mHoleColor);
            canvas.drawCircle(cx, cy, holeRadius, mPaint);
        }
        float transparentRadius = radius * mTransparentCircleRadiusPercent / 100f;
        if (mDrawHole && transparentRadius > holeRadius) {
            mPaint.setColor(Color.argb(100, 255, 255, 255));
            Path ring = new Path();
            ring.setFillType(Path.FillType.EVEN_ODD);
            ring.addCircle(cx, cy, transparentRadius, Path.Direction.CW);
            ring.addCircle(cx, cy, holeRadius, Path.Direction.CW);
            canvas.drawPath(ring, mPaint);
        }

        if (set.isDrawValuesEnabled()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                PieEntry e = set.getEntryForIndex(i);
                float value = mUsePercentValues ? Math.abs(e.getValue()) / total * 100f : e.getValue();
                String text = formatValue(set, value);
                // Entry label and value are joined into one text in the value colour here;
                // MPAndroidChart draws entry labels apart, with their own colour and switch.
                if (e.getLabel() != null && !e.getLabel().isEmpty()) {
                    text = e.getLabel() + " " + text;
                }
                double a = Math.toRadians(mids[i]);
                float cos = (float) Math.cos(a);
                float sin = (float) Math.sin(a);
                setValuePaint(set);
                if (outside) {
                    float r1 = radius * pie.getValueLinePart1OffsetPercentage() / 100f;
                    float r2 = radius * (1f + pie.getValueLinePart1Length());
                    float x1 = cx + cos * r1, y1 = cy + sin * r1;
                    float x2 = cx + cos * r2, y2 = cy + sin * r2;
                    float x3 = x2 + (cos >= 0 ? 1 : -1) * radius * pie.getValueLinePart2Length();
                    mPaint.setStrokeWidth(dp(1f));
                    mPaint.setColor(pie.isUsingSliceColorAsValueLineColor() ? set.getColor(i) : Color.BLACK);
                    canvas.drawLine(x1, y1, x2, y2, mPaint);
                    canvas.drawLine(x2, y2, x3, y2, mPaint);
                    mPaint.setColor(set.getValueTextColor());
                    mPaint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                    canvas.drawText(text, x3 + (cos >= 0 ? dp(2) : -dp(2)), y2 + mPaint.getTextSize() / 3f, mPaint);
                } else {
                    float r = (holeRadius + radius) / 2f;
                    canvas.drawText(text, cx + cos * r, cy + sin * r + mPaint.getTextSize() / 3f, mPaint);
                }
            }
        }

        if (mDrawCenterText && mDrawHole && mCenterText.length() > 0) {
            TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextSize(dp(12f));
            paint.setColor(Color.BLACK);
            int width = (int) Math.max(1, holeRadius * 1.4f);
            StaticLayout layout = StaticLayout.Builder.obtain(mCenterText, 0, mCenterText.length(), paint, width)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER).build();
            canvas.save();
            canvas.translate(cx - width / 2f, cy - layout.getHeight() / 2f);
            layout.draw(canvas);
            canvas.restore();
        }
    }
}
