/*
 * Overrides both touch handlers so that one flag decides whether the pager reacts to swipes by the
 * user.
 */
package com.sytevo.sytevo.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be switched off, so that only the code turns its pages.
 */
public class LockableViewPager extends ViewPager {
    private boolean swipeable = true;

    public LockableViewPager(Context context) {
        super(context);
    }

    public LockableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeable(boolean swipeable) {
        this.swipeable = swipeable;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When swipeable is false the super call is skipped and the event is reported as
        // unhandled, so the pager does not scroll.
        return swipeable && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here also stops the pager from taking touches away from its child views.
        return swipeable && super.onInterceptTouchEvent(ev);
    }
}
