/*
 * Extends ViewPager so swiping between pages can be switched off at run time: while scrollDisabled
 * is true, both touch hooks return false without reaching the superclass, so the pager neither
 * takes gestures from its children nor moves pages.
 */
package com.sytevo.sytevo.ui.table.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    public Boolean scrollDisabled = false;

    public CustomViewPager(Context context) {
        super(context);
    }

    public void disableScroll(Boolean disabled){
        this.scrollDisabled = disabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return (scrollDisabled) ? false : super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return (scrollDisabled) ? false : super.onTouchEvent(event);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
