package com.sytevo.sytevo.ui.mart.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that the user cannot swipe: pages change only through setCurrentItem (the store
 * screens switch tabs from their bottom navigation).
 */
public class NoSwipePager extends ViewPager {

    public NoSwipePager(Context context) {
        super(context);
    }

    public NoSwipePager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
