package com.brarevex.wg.ui.widget.roundedimageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.brarevex.wg.R;

public class CustomShapeImageView extends BaseImageView {

    private void sharedConstructor(Context context, AttributeSet attrs) {

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomShapeImageView);

        // Attributes are read by raw index into the styleable array, so adding, removing or
        // renaming declared attributes can shift which value each index returns.
        mShape = array.getInt(8, 1);
        borderColor = array.getColor(0, 0);
        borderWidth = array.getDimensionPixelSize(1, 0);

        roundRadius = array.getDimensionPixelSize(7, 0);
        // corners without their own radius fall back to the common radius
        leftTopRadius = array.getDimensionPixelSize(3, -1);
        leftTopRadius = (leftTopRadius == -1) ? roundRadius : leftTopRadius;

        rightTopRadius = array.getDimensionPixelSize(6, -1);
        rightTopRadius = (rightTopRadius == -1) ? roundRadius : rightTopRadius;

        rightBottomRadius = array.getDimensionPixelSize(5, -1);
        rightBottomRadius = (rightBottomRadius == -1) ? roundRadius : rightBottomRadius;

        leftBottomRadius = array.getDimensionPixelSize(2, -1);
        leftBottomRadius = (leftBottomRadius == -1) ? roundRadius : leftBottomRadius;

        onlyDrawBorder = array.getBoolean(4, true);

        // Recycle only after every read above; the array must not be used after this call.
        array.recycle();
    }

    public CustomShapeImageView(Context context) {
        // This constructor skips sharedConstructor, so the fields keep their field defaults rather
        // than the attribute defaults, such as shape 1 and onlyDrawBorder true.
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
