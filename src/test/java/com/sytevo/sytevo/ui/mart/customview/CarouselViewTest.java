/*
 * Checks that CarouselView builds its pages from a ViewListener and advances them on a timer. The
 * listener returns one TextView per position, the page count sets the size of the inner
 * ViewPager's adapter, and the slide interval is tested by moving the paused main looper's clock
 * forward. The listener, count and interval are all set before any check is made.
 */
package com.sytevo.sytevo.ui.mart.customview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.sytevo.sytevo.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The store and restaurant screens hand the banner carousel a ViewListener and a page count and
 * set a 5 s slide interval.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CarouselViewTest {

    @Test
    public void pagesComeFromTheListenerAndAdvanceEverySlideInterval() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CarouselView carouselView = new CarouselView(activity);
        activity.setContentView(carouselView);
        // The inner ViewPager is found by its resource id, so the test can read its adapter count
        // and current item directly.
        ViewPager pager = carouselView.findViewById(R.id.carousel_view_pager);

        carouselView.setViewListener(position -> {
            TextView page = new TextView(activity);
            page.setText("banner " + position);
            return page;
        });
        carouselView.setPageCount(2);
        carouselView.setSlideInterval(5000);

        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        // Idling the main looper for one 5000 ms interval should move the pager from page 0 to
        // page 1. With only two pages, the second interval should wrap from page 1 back to page 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(1, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(0, pager.getCurrentItem());
    }
}
