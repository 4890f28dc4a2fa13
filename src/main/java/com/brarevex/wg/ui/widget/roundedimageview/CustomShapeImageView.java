/*
 * Reads shape, border and per-corner radius settings from XML attributes into fields inherited
 * from BaseImageView. The two constructors that take an AttributeSet call the superclass first and
 * then sharedConstructor, so these values are applied after BaseImageView has set itself up. The
 * context-only constructor skips attribute reading, so those fields keep whatever BaseImageView
 * gives them.
 */
package com.brarevex.wg.ui.widget.roundedimageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.brarevex.wg.R;

public class CustomShapeImageView extends BaseImageView {

    private void sharedConstructor(Context context, AttributeSet attrs) {

        // The TypedArray is recycled at the end of this method, so every attribute must be read
        // before that call.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomShapeImageView);

        // Attributes are read by their index into the styleable array.
        mShape = array.getInt(R.styleable.CustomShapeImageView_csiv_shape, 1);
        borderColor = array.getColor(R.styleable.CustomShapeImageView_csiv_borderColor, 0);
        borderWidth = array.getDimensionPixelSize(R.styleable.CustomShapeImageView_csiv_borderWidth, 0);

        roundRadius = array.getDimensionPixelSize(R.styleable.CustomShapeImageView_csiv_roundRadius, 0);
        // corners without their own radius fall back to the common radius
        leftTopRadius = array.getDimensionPixelSize(R.styleable.CustomShapeImageView_csiv_leftTopRadius, -1);
        // Example: with csiv_roundRadius 8px and no csiv_leftTopRadius, the read gives -1 and the
        // corner becomes 8. An explicit 0 stays 0, which lets one corner stay square while the
        // others are rounded.
        leftTopRadius = (leftTopRadius == -1) ? roundRadius : leftTopRadius;

        rightTopRadius = array.getDimensionPixelSize(R.styleable.CustomShapeImageView_csiv_rightTopRadius, -1);
        rightTopRadius = (rightTopRadius == -1) ? roundRadius : rightTopRadius;

        rightBottomRadius = array.getDimensionPixelSize(R.styleable.CustomShapeImageView_csiv_rightBottomRadius, -1);
        rightBottomRadius = (rightBottomRadius == -1) ? roundRadius : rightBottomRadius;

        leftBottomRadius = array.getDimensionPixelSize(R.styleable.CustomShapeImageView_csiv_leftBottomRadius, -1);
        leftBottomRadius = (leftBottomRadius == -1) ? roundRadius : leftBottomRadius;

        // When the attribute is absent, onlyDrawBorder defaults to true, unlike the other flags
        // and sizes here, which default to 0.
        onlyDrawBorder = array.getBoolean(R.styleable.CustomShapeImageView_csiv_onlyDrawBorder, true);

        array.recycle();
    }

    /**
     * A view created in code gets no attribute values here.
     */
    public CustomShapeImageView(Context context) {
        super(context);
    }

    public CustomShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        sharedConstructor(context, attrs);
    }

    public CustomShapeImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        sharedConstructor(context, attrs);
    }
}
