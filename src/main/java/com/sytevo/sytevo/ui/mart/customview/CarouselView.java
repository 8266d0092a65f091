/*
 * Hosts a ViewPager and a CirclePageIndicatorListener from R.layout.view_carousel. setPageCount
 * installs a fresh adapter whose pages come from the ViewListener and hooks the indicator to the
 * pager; one main-thread Handler runnable advances one page, wrapping to the first, and reposts
 * itself. Each setter and attaching to the window restart the timer, and detaching cancels it.
 */
package com.sytevo.sytevo.ui.mart.customview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.synnapps.carouselview.ViewListener;
import com.sytevo.sytevo.R;

/**
 * Banner carousel: pages come from a ViewListener, a dot indicator (R.id.indicator) follows the
 * current page, and the pages advance by themselves every slide interval while the view is
 * attached and has more than one page.
 */
public class CarouselView extends FrameLayout {

    /**
     * In milliseconds, as passed to postDelayed.
     */
    public static final int DEFAULT_SLIDE_INTERVAL = 3500;

    private final ViewPager containerViewPager;
    private final CirclePageIndicatorListener indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One shared Runnable instance, so removeCallbacks can cancel exactly the pending slide.
     */
    private final Runnable slideRunnable = this::slideToNextPage;
    private ViewListener viewListener;
    private int pageCount;
    private int slideInterval = DEFAULT_SLIDE_INTERVAL;

    public CarouselView(Context context) {
        this(context, null);
    }

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_carousel, this);
        containerViewPager = findViewById(R.id.carousel_view_pager);
        indicator = findViewById(R.id.indicator);
    }

    public void setViewListener(ViewListener viewListener) {
        this.viewListener = viewListener;
    }

    /**
     * Builds the pages anew from the ViewListener, so it is called after setViewListener.
     */
    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
        containerViewPager.setAdapter(new CarouselPagerAdapter());
        indicator.setViewPager(containerViewPager);
        restartSliding();
    }

    public void setSlideInterval(int slideInterval) {
        this.slideInterval = slideInterval;
        restartSliding();
    }

    /**
     * Always cancels first, so at most one slide is pending; it reposts only with two or more
     * pages, a positive interval and an attached view.
     */
    private void restartSliding() {
        handler.removeCallbacks(slideRunnable);
        if (pageCount > 1 && slideInterval > 0 && isAttachedToWindow()) {
            handler.postDelayed(slideRunnable, slideInterval);
        }
    }

    private void slideToNextPage() {
        if (pageCount > 1) {
            // The modulo wraps the last page back to the first: with 3 pages, 2 + 1 becomes 0.
            containerViewPager.setCurrentItem((containerViewPager.getCurrentItem() + 1) % pageCount, true);
        }
        // Reposts after each slide; restartSliding's checks end the loop once the view detaches or
        // the count drops below two.
        restartSliding();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartSliding();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(slideRunnable);
        super.onDetachedFromWindow();
    }

    private class CarouselPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageCount;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // setViewListener must have been called before setPageCount, or this throws when the
            // pager asks for a page.
            View page = viewListener.setViewForPosition(position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
