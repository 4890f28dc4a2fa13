// Stand-in for WheelView 4.1 (com.contrarywind.view.WheelView): a vertical wheel of the adapter's
// items with the current one in the middle between two lines. Dragging turns it one item per
// item height (round and round when cyclic), tapping an item above or below moves to it; when it
// comes to rest on another item the OnItemSelectedListener is told.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;

    private WheelAdapter mAdapter;
    private OnItemSelectedListener mListener;
    private boolean mCyclic = true;
    private int mCurrentItem;
    private String mLabel;
    private float mOffset;
    private float mLastY;
    private float mDownY;
    private int mDownItem;
    private int mTextColorOut = 0xFFA8A8A8;
    private int mTextColorCenter = 0xFF2A2A2A;
    private int mDividerColor = 0xFFD5D5D5;
    private float mTextSize;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextSize = 16 * getResources().getDisplayMetrics().scaledDensity;
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        mOffset = 0;
        if (mCurrentItem >= getCount()) {
            mCurrentItem = Math.max(0, getCount() - 1);
        }
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return mAdapter;
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    public void setCurrentItem(int currentItem) {
        int count = getCount();
        mCurrentItem = count == 0 ? 0 : Math.max(0, Math.min(currentItem, count - 1));
        mOffset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    /** text drawn after every item, e.g. "年" */
    public void setLabel(String label) {
        mLabel = label;
        invalidate();
    }

    /** text size in sp */
    public void setTextSize(float size) {
        mTextSize = size * getResources().getDisplayMetrics().scaledDensity;
        requestLayout();
        invalidate();
    }

    private int getCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private float itemHeight() {
        return mTextSize * 2.2f;
    }

    private String textAt(int index) {
        Object item = mAdapter.getItem(index);
        String text = String.valueOf(item);
        // Appends the label to every item's text; the library by default draws the label once,
        // beside the centre item only, and appends it to each item only when its centre-label mode
        // is turned off.
        return mLabel == null ? text : text + mLabel;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (itemHeight() * VISIBLE_ITEMS), heightMeasureSpec);
        int width = resolveSize(getSuggestedMinimumWidth() + (int) (mTextSize * 4), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * Draws a flat column of rows, whereas the library draws its items on a curved face that
     * narrows towards the top and bottom.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        mPaint.setColor(mDividerColor);
        mPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, mPaint);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, mPaint);
        if (count == 0) {
            return;
        }
        mPaint.setTextSize(mTextSize);
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int k = -half; k <= half; k++) {
            int index = mCurrentItem + k;
            if (mCyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + k * h + mOffset;
            boolean center = Math.abs(y - centerY) < h / 2;
            mPaint.setColor(center ? mTextColorCenter : mTextColorOut);
            canvas.drawText(textAt(index), getWidth() / 2f, y + mTextSize / 3, mPaint);
        }
    }

    /** moves the current item by steps (positive: later items), within the ends unless cyclic */
    private boolean step(int steps) {
        int count = getCount();
        if (count == 0) {
            return false;
        }
        int target = mCurrentItem + steps;
        if (mCyclic) {
            target = ((target % count) + count) % count;
        } else if (target < 0 || target >= count) {
            return false;
        }
        mCurrentItem = target;
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float h = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = mDownY = event.getY();
                mDownItem = mCurrentItem;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                mOffset += event.getY() - mLastY;
                mLastY = event.getY();
                while (mOffset > h / 2 && step(-1)) {
                    mOffset -= h;
                }
                while (mOffset < -h / 2 && step(1)) {
                    mOffset += h;
                }
                mOffset = Math.max(-h / 2, Math.min(h / 2, mOffset));
                invalidate();
                return true;
            // On release the wheel snaps to the item under the centre and drops any leftover drag.
            // Unlike the library, there is no fling, so a quick swipe moves no farther than the
            // finger went.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (Math.abs(event.getY() - mDownY) < h / 4) {
                    int steps = Math.round((event.getY() - getHeight() / 2f) / h);
                    step(steps);
                }
                mOffset = 0;
                invalidate();
                if (mCurrentItem != mDownItem && mListener != null) {
                    mListener.onItemSelected(mCurrentItem);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
