package com.brarevex.wg.ui.widget.roundedimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that clips its picture to a shape and can stroke a border along it. Subclasses fill
 * the fields (CustomShapeImageView reads them from XML attributes).
 * mShape: SHAPE_ROUND_RECT uses the four corner radii, SHAPE_CIRCLE the largest circle that fits,
 * any other value leaves the picture rectangular.
 * onlyDrawBorder: true strokes the border over the edge of the picture; false keeps the picture
 * inside the border, clipped by the border width.
 */
public class BaseImageView extends AppCompatImageView {

    public static final int SHAPE_ROUND_RECT = 1;
    public static final int SHAPE_CIRCLE = 2;

    protected int mShape;
    protected int borderColor;
    protected int borderWidth;
    protected int roundRadius;
    protected int leftTopRadius;
    protected int rightTopRadius;
    protected int rightBottomRadius;
    protected int leftBottomRadius;
    protected boolean onlyDrawBorder;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public BaseImageView(Context context) {
        super(context);
    }

    public BaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void buildPath(float inset) {
        rect.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        path.reset();
        if (mShape == SHAPE_CIRCLE) {
            float r = Math.min(rect.width(), rect.height()) / 2f;
            path.addCircle(rect.centerX(), rect.centerY(), Math.max(r, 0), Path.Direction.CW);
        } else if (mShape == SHAPE_ROUND_RECT) {
            float lt = Math.max(leftTopRadius - inset, 0);
            float rt = Math.max(rightTopRadius - inset, 0);
            float rb = Math.max(rightBottomRadius - inset, 0);
            float lb = Math.max(leftBottomRadius - inset, 0);
            path.addRoundRect(rect, new float[]{lt, lt, rt, rt, rb, rb, lb, lb}, Path.Direction.CW);
        } else {
            path.addRect(rect, Path.Direction.CW);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        buildPath(onlyDrawBorder ? 0 : borderWidth);
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
        if (borderWidth > 0) {
            buildPath(borderWidth / 2f);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor);
            canvas.drawPath(path, borderPaint);
        }
    }
}
