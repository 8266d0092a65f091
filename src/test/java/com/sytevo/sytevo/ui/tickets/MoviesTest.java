/*
 * Drives the movie listing screen through Robolectric and then the movie page it opens, in one
 * test whose steps depend on their order. Clicking the cinema selector, then the schedule
 * selector, then the overlay each changes which panel is visible. The list row clicked afterwards
 * is checked against the intent the listing started. The movie page is built from that captured
 * intent, so its title and categories come from what the listing passed along. The row helper
 * forces a layout so that the RecyclerView binds its view holders before rows are read or clicked.
 */
package com.sytevo.sytevo.ui.tickets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.ui.tickets.activity.MovieActivity;
import com.sytevo.sytevo.ui.tickets.activity.MovieListingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The movie demo: cinema and schedule panels, a movie's page.
 */
@RunWith(RobolectricTestRunner.class)
public class MoviesTest {

    /**
     * Measures and lays out the list as a fixed 1080-pixel square so the adapter binds rows.
     * Without this pass, findViewHolderForAdapterPosition finds no holder and reading itemView
     * throws. The position must fall among the rows that fit in that square.
     */
    static View row(RecyclerView list, int position) {
        int spec = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
        list.measure(spec, spec);
        list.layout(0, 0, 1080, 1080);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void cinemasSchedulesAndAMoviePage() {
        // setup() runs the create, start and resume steps, so the views and adapters exist before
        // any click.
        MovieListingActivity listing = Robolectric.buildActivity(MovieListingActivity.class).setup().get();

        listing.labelCinemaSelector.performClick();
        assertEquals(View.VISIBLE, listing.recyclerViewCinemaList.getVisibility());
        assertEquals(View.VISIBLE, listing.overlay.getVisibility());
        assertEquals("Century City Mall", ((TextView) row(listing.recyclerViewCinemaList, 0).findViewById(R.id.labelCinemaName)).getText().toString());

        // Opening the schedule selector must also hide the cinema list, so the two panels are
        // never shown together.
        listing.labelScheduleSelector.performClick();
        assertEquals(View.GONE, listing.recyclerViewCinemaList.getVisibility());
        assertEquals(View.VISIBLE, listing.constraintLayoutSchedule.getVisibility());
        assertEquals("THU", ((TextView) row(listing.recyclerViewSchedule, 1).findViewById(R.id.labelDay)).getText().toString());

        listing.overlay.performClick();
        assertEquals(View.GONE, listing.constraintLayoutSchedule.getVisibility());
        // The overlay closes the schedule panel first; then the click on row 1 makes the listing
        // start the next activity.
        row(listing.recyclerViewMovieList, 1).performClick();
        Intent next = shadowOf(listing).getNextStartedActivity();
        // The movie page is built only from the captured intent, so the expected title shows which
        // movie the listing put into it.
        MovieActivity movie = Robolectric.buildActivity(MovieActivity.class, next).setup().get();
        assertEquals("Logan", movie.labelMovieName.getText().toString());
        assertEquals("Action, Drama, Science Fiction", movie.labelMovieCategory.getText().toString());
    }
}
