/*
 * Checks that LockableNestedScrollView ignores a touch drag while scrolling is disabled and
 * scrolls again once it is enabled. The view is measured and laid out by hand at 400×500 px around
 * 3000 px of content, so there is room to scroll. The same dragUp gesture is sent before and after
 * the switch.
 */
package com.sytevo.sytevo.ui.mart.customview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The shop screens lock their list's scroll view while departments load and unlock it after.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LockableNestedScrollViewTest {

    @Test
    public void lockedViewIgnoresADragAndScrollsAgainOnceUnlocked() {
        LockableNestedScrollView scrollView = new LockableNestedScrollView(RuntimeEnvironment.getApplication());
        LinearLayout content = new LinearLayout(scrollView.getContext());
        content.addView(new View(scrollView.getContext()), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 3000));
        scrollView.addView(content);
        scrollView.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        scrollView.layout(0, 0, 400, 500);

        // While scrolling is locked, scrollY must still be 0 after a full drag.
        scrollView.setScrollingEnabled(false);
        dragUp(scrollView);
        assertEquals(0, scrollView.getScrollY());

        scrollView.setScrollingEnabled(true);
        dragUp(scrollView);
        assertTrue(scrollView.getScrollY() > 0);
    }

    /**
     * Sends a whole finger gesture through dispatchTouchEvent. It starts with DOWN at y=450, then
     * sends seven MOVEs from y=400 to y=100 in 50 px steps, with event times 50 to 350 ms after
     * the start. It ends with UP at y=100 at 400 ms. An unlocked view should scroll its content
     * downward, so scrollY rises above 0.
     */
    private static void dragUp(View view) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 200, 450, 0));
        for (int y = 400; y >= 100; y -= 50) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + 450 - y, MotionEvent.ACTION_MOVE, 200, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 400, MotionEvent.ACTION_UP, 200, 100, 0));
    }
}
