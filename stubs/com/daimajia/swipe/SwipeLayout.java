// Stand-in for AndroidSwipeLayout 1.2 (com.daimajia.swipe.SwipeLayout): a row whose last child (the
// surface) can be dragged sideways to show the view added with addDrag under it at that edge.
// Released past half the hidden view's width it stays open; otherwise, or on close(), it shuts.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.EnumMap;
import java.util.Map;

public class SwipeLayout extends FrameLayout {

    public enum DragEdge {
        Left, Top, Right, Bottom
    }

    private final Map<DragEdge, View> mDragEdges = new EnumMap<>(DragEdge.class);
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mStartOffset;
    private boolean mDragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The child shown under the surface when it is dragged away from this edge. */
    public void addDrag(DragEdge dragEdge, View child) {
        mDragEdges.put(dragEdge, child);
        if (child.getParent() == null) {
            addView(child, 0);
        }
        requestLayout();
    }

    public View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    public void close(boolean smooth) {
        moveSurface(0, smooth);
    }

    public void open(boolean smooth) {
        moveSurface(openOffset(), smooth);
    }

    /** how far the surface moves sideways when open: left for the right edge, right for the left */
    private float openOffset() {
        View right = mDragEdges.get(DragEdge.Right);
        if (right != null) {
            return -right.getWidth();
        }
        View left = mDragEdges.get(DragEdge.Left);
        return left != null ? left.getWidth() : 0;
    }

    private void moveSurface(float offset, boolean smooth) {
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        if (smooth) {
            surface.animate().translationX(offset).setDuration(150).start();
        } else {
            surface.animate().cancel();
            surface.setTranslationX(offset);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left;
        // The hidden views stay put under the surface, as in the library's LayDown mode; the
        // library's default PullOut mode slides them in beside the moving surface.
        View r = mDragEdges.get(DragEdge.Right);
        if (r != null && r != getSurfaceView()) {
            r.layout(width - r.getMeasuredWidth(), r.getTop(), width, r.getTop() + r.getMeasuredHeight());
        }
        View l = mDragEdges.get(DragEdge.Left);
        if (l != null && l != getSurfaceView()) {
            l.layout(0, l.getTop(), l.getMeasuredWidth(), l.getTop() + l.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                View surface = getSurfaceView();
                mStartOffset = surface == null ? 0 : surface.getTranslationX();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                if (!mDragging && openOffset() != 0 && Math.abs(dx) > mTouchSlop
                        && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View surface = getSurfaceView();
        float open = openOffset();
        if (surface == null || open == 0) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE: {
                float x = mStartOffset + ev.getX() - mDownX;
                surface.setTranslationX(open < 0 ? Math.max(open, Math.min(0, x)) : Math.min(open, Math.max(0, x)));
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (Math.abs(surface.getTranslationX()) > Math.abs(open) / 2) {
                    open(true);
                } else {
                    close(true);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
