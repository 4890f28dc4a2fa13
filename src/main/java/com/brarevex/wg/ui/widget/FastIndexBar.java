/*
 * Draws each letter centred in its cell and maps touch heights back to cells. The cell height is
 * the padded height divided by the letter count, and both onDraw and onTouchEvent use it, so
 * drawing and hit-testing agree. touchedIndex holds the cell under the finger, which is drawn
 * bold, and blocks repeat reports until the finger enters another cell. Lifting or cancelling the
 * touch clears it.
 */
package com.brarevex.wg.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical letter index beside a sectioned list. Letters are laid out in equal cells from top to
 * bottom; touching or sliding over a cell reports its letter once per change of cell.
 */
public class FastIndexBar extends View {

    public interface OnCharSelectedListener {
        void onCharSelected(char c);
    }

    /**
     * Fallback letters, also used when setLettersData gets null or empty text, so letters is never
     * empty and cellHeight never divides by zero.
     */
    private static final String DEFAULT_LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";

    private String letters = DEFAULT_LETTERS;
    private OnCharSelectedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 while no cell is touched; every real cell index differs from it, so the first touch
     * always reports.
     */
    private int touchedIndex = -1;

    public FastIndexBar(Context context) {
        this(context, null);
    }

    public FastIndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FastIndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextSize(12 * getResources().getDisplayMetrics().density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnCharSelectedListener(OnCharSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the letters shown, e.g. "ABD#" shows only those four cells. Empty text restores A-Z
     * and #.
     */
    public void setLettersData(String letters) {
        this.letters = TextUtils.isEmpty(letters) ? DEFAULT_LETTERS : letters;
        // Clears the touched cell, since its index may not fit the new letters.
        touchedIndex = -1;
        invalidate();
    }

    private float cellHeight() {
        // Example: 270 px of height with no padding and 27 letters gives 10 px per cell.
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) letters.length();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = cellHeight();
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < letters.length(); i++) {
            // baseline centred in the cell
            float y = getPaddingTop() + cell * i + cell / 2f - (fm.ascent + fm.descent) / 2f;
            paint.setFakeBoldText(i == touchedIndex);
            canvas.drawText(String.valueOf(letters.charAt(i)), x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float cell = cellHeight();
                // Before layout the height is 0, leaving no cells to hit; the event is still
                // consumed.
                if (cell <= 0) {
                    return true;
                }
                // Example with 10 px cells and no top padding: y = 35 gives index 3, the letter D
                // of the default set.
                int index = (int) ((event.getY() - getPaddingTop()) / cell);
                // Only an index inside the letters that differs from the last one fires, so
                // sliding within one cell reports nothing more.
                if (index >= 0 && index < letters.length() && index != touchedIndex) {
                    touchedIndex = index;
                    if (listener != null) {
                        listener.onCharSelected(letters.charAt(index));
                    }
                    invalidate();
                }
                // Returning true on the down event keeps the later move and up events coming to
                // this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting lets the next touch on the same letter report again and redraws that
                // letter without bold.
                touchedIndex = -1;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
