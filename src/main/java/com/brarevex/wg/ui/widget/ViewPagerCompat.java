/*
 * Extends ViewPager with two switches. One turns off touch swiping entirely. The other, view touch
 * mode, holds the pager in a fake drag and blocks touch interception and arrow-key paging.
 * Exceptions thrown by the base touch handling are caught and treated as unhandled events.
 */
package com.brarevex.wg.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerCompat extends ViewPager {

	private boolean mViewTouchMode = false;
	private boolean mLeftRightSrollerEnable=true;

	public ViewPagerCompat(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (isInEditMode()) {
			return;
		}
	}

	@Override
	public boolean arrowScroll(int direction) {
		if (mViewTouchMode) {
			return false;
		}

		// Only the left and right focus directions page. Any other direction returns false, as
		// does any key paging during view touch mode.
		if (!(direction == FOCUS_LEFT || direction == FOCUS_RIGHT)) {
			return false;
		}

		return super.arrowScroll(direction);
	}

	public boolean isLeftRightSrollerEnable() {
		return mLeftRightSrollerEnable;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if(!mLeftRightSrollerEnable){
			return false;
		}
		if (mViewTouchMode) {
			return false;
		}
		// An IllegalArgumentException from the base class is logged, and the event is left to the
		// children.
		try {
			return super.onInterceptTouchEvent(event);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(!mLeftRightSrollerEnable){
			return false;
		}
		try {
			return super.onTouchEvent(event);
		} catch (Exception e) {
		}
		return false;
	}

	public void setLeftRightSrollerEnable(boolean leftRightSrollerEnable) {
		mLeftRightSrollerEnable = leftRightSrollerEnable;
	}

	/**
	 * Starts or ends a fake drag only when the current state differs, because endFakeDrag throws
	 * when no fake drag is running. The flag is written last.
	 */
	public void setViewTouchMode(boolean viewTouchMode) {
		if (viewTouchMode) {
			if (!isFakeDragging()) {
				beginFakeDrag();
			}
		} else {
			if (isFakeDragging()) {
				endFakeDrag();
			}
		}

		mViewTouchMode = viewTouchMode;
	}
}
