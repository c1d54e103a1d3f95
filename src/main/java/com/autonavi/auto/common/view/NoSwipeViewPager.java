/*
 * ViewPager that ignores touch. swipeEnabled starts false and is never changed, so both touch
 * handlers return false and pages change only through setCurrentItem.
 */
package com.autonavi.auto.common.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoSwipeViewPager extends ViewPager {

	private boolean swipeEnabled = false;

	public NoSwipeViewPager(Context context) {
		super(context);
	}

	public NoSwipeViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The one-argument form always jumps without animation; the two-argument form still honours
	 * smoothScroll.
	 */
	@Override
	public void setCurrentItem(int item) {
		super.setCurrentItem(item, false);
	}

	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		super.setCurrentItem(item, smoothScroll);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return swipeEnabled? super.onInterceptTouchEvent(ev) : false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return swipeEnabled? super.onTouchEvent(ev) : false;
	}
}
