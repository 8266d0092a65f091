/*
 * Checks SwipeRecyclerView against a three-row adapter in which every row holds a front child with
 * id layout_front, which is the view that slides. A leftward drag on the first row is sent as raw
 * touch events, and the front view should then rest at −200 px. After closeOpenedItems it should
 * come back to 0. The main looper is idled for 500 ms after each step so the movement can settle
 * before it is checked.
 */
package com.sytevo.sytevo.ui.mart.customview.swiperecyclerview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytevo.sytevo.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The address book and payment card lists slide a row open to show its delete option and close
 * it again once the option is used.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SwipeRecyclerViewTest {

    @Test
    public void rowDraggedLeftStaysOpenByTheOptionWidthUntilClosed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SwipeRecyclerView list = new SwipeRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RowAdapter());
        // The offset is in pixels. With the exact 1000 px width set below, the test expects an
        // opened row to rest at −200 px.
        list.setOffsetLeft(800);
        list.setOnlyOneOpenedWhenSwipe(true);
        activity.setContentView(list, new ViewGroup.LayoutParams(1000, 1000));
        // Measure and layout are run by hand so the 100 px rows exist as children before any touch
        // is sent. Without this, getChildAt(0) would have no row to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        View front = list.getChildAt(0).findViewById(R.id.layout_front);

        long time = SystemClock.uptimeMillis();
        // The drag starts on the first row at x=900, y=50. Six MOVEs go left in 50 px steps, 300
        // px in all, and the finger lifts at x=600.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 900, 50, 0));
        for (int x = 850; x >= 600; x -= 50) {
            list.dispatchTouchEvent(MotionEvent.obtain(time, time + 900 - x, MotionEvent.ACTION_MOVE, x, 50, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 400, MotionEvent.ACTION_UP, 600, 50, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The 0.5 px tolerance allows for float rounding in the final translation.
        assertEquals(-200f, front.getTranslationX(), 0.5f);

        list.closeOpenedItems();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0f, front.getTranslationX(), 0.5f);
    }

    /**
     * A minimal adapter with exactly three rows. Each row is a 100 px FrameLayout holding a
     * full-width front view. Binding does nothing, because the test needs only the views, not any
     * data.
     */
    private static class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FrameLayout row = new FrameLayout(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            View front = new View(parent.getContext());
            front.setId(R.id.layout_front);
            row.addView(front, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return 3;
        }
    }
}
