/*
 * Stops all touch paging in a ViewPager and makes programmatic page changes jump without
 * animation.
 */
package com.ts.tuishan.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager with swiping disabled: pages change only through setCurrentItem, and then without the
 * sliding animation (the main screen's tabs jump straight to the chosen page).
 */
public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false declines every touch, so dragging never pages.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepting lets child views of the pages receive their touches.
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        // Any single-argument setCurrentItem call jumps straight to the page.
        super.setCurrentItem(item, false);
    }
}
