/*
 * A ViewPager that ignores touch while swipeEnabled is false, so pages change only through
 * setCurrentItem. The flag starts false and no method in this class changes it.
 */
package com.autonavi.view.custom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不能滑动的ViewPager
 */

public class CustomNonSwipeViewPager extends ViewPager {

    private boolean swipeEnabled = false;

    public CustomNonSwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentItem(int item) {
        // The one-argument form always jumps with no animation, while the two-argument form keeps
        // the caller's choice.
        super.setCurrentItem(item, false);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false lets child views receive the touches and leaves the pager's drag
        // handling unused.
        if (swipeEnabled) {
            return super.onInterceptTouchEvent(event);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (swipeEnabled) {
            return super.onTouchEvent(event);
        }
        return false;
    }

}
