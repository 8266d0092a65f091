/*
 * Draws the dots itself in onDraw from the attached ViewPager's adapter count, and moves the
 * filled dot whenever the pager reports a selected page. setViewPager detaches from any previous
 * pager first, so only one pager drives it.
 */
package com.sytevo.sytevo.ui.mart.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Row of dots under a carousel, one per page, the current page's dot filled. It listens to the
 * ViewPager it is given.
 */
public class CirclePageIndicatorListener extends View implements ViewPager.OnPageChangeListener {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewPager viewPager;
    private int currentPage;

    public CirclePageIndicatorListener(Context context) {
        this(context, null);
    }

    public CirclePageIndicatorListener(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Dot radius is 3dp converted to pixels, so dots keep their size across screen densities.
        radius = 3 * getResources().getDisplayMetrics().density;
        fillPaint.setColor(Color.WHITE);
        // Unselected dots are white at about half opacity.
        pagePaint.setColor(Color.parseColor("#80FFFFFF"));
    }

    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        // Nothing is drawn for zero or one page, or before a pager with an adapter is set.
        if (count < 2) {
            return;
        }
        float step = radius * 4;
        // Centres the row: with 3 dots and a 3px radius the step is 12px and the outer centres
        // span 24px, so on a 100px-wide view the first centre sits at 38.
        float startX = (getWidth() - step * (count - 1)) / 2f;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(startX + step * i, y, radius, i == currentPage ? fillPaint : pagePaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
