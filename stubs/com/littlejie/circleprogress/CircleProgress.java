// Stand-in for CircleProgress (com.littlejie.circleprogress.CircleProgress): a ring that fills
// clockwise from the top in proportion value / max value (in the gradient colours), with the
// value written in the middle to the set number of decimals.
package com.littlejie.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import java.util.Locale;

public class CircleProgress extends View {

    private float mMaxValue = 100f;
    private float mValue;
    private int mPrecision;
    private int[] mGradientColors = {Color.GREEN, Color.YELLOW, Color.RED};
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public CircleProgress(Context context) {
        super(context);
    }

    /**
     * The custom XML attributes in attrs are ignored here; the library reads its styleable
     * attributes, such as value, max value and precision, from the AttributeSet.
     */
    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxValue(float maxValue) {
        mMaxValue = maxValue;
        invalidate();
    }

    public float getMaxValue() {
        return mMaxValue;
    }

    public void setValue(float value) {
        // Jumps straight to the new value and redraws, whereas the library's setValue animates the
        // ring and the number towards it over a set time.
        mValue = Math.max(0f, Math.min(value, mMaxValue));
        invalidate();
    }

    public float getValue() {
        return mValue;
    }

    /** decimals shown */
    public void setPrecision(int precision) {
        mPrecision = precision;
        invalidate();
    }

    public void setGradientColors(int[] colors) {
        mGradientColors = colors;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        float stroke = size / 12f;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float r = size / 2f - stroke;
        mRect.set(cx - r, cy - r, cx + r, cy + r);

        mPaint.setShader(null);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(Color.rgb(230, 230, 230));
        canvas.drawArc(mRect, 0, 360, false, mPaint);

        float sweep = mMaxValue > 0 ? 360f * mValue / mMaxValue : 0f;
        if (sweep > 0) {
            mPaint.setShader(mGradientColors.length > 1 ? new SweepGradient(cx, cy, mGradientColors, null) : null);
            mPaint.setColor(mGradientColors.length > 0 ? mGradientColors[0] : Color.GREEN);
            canvas.save();
            canvas.rotate(-90, cx, cy);
            canvas.drawArc(mRect, 0, sweep, false, mPaint);
            canvas.restore();
        }

        mPaint.setShader(null);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.BLACK);
        mPaint.setTextSize(r / 2.5f);
        mPaint.setTextAlign(Paint.Align.CENTER);
        String text = String.format(Locale.CHINA, "%." + Math.max(0, mPrecision) + "f", mValue);
        canvas.drawText(text, cx, cy + mPaint.getTextSize() / 3f, mPaint);
    }
}
