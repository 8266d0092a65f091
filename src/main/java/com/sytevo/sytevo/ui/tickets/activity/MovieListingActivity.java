/*
 * Movie listing screen. onCreate fills three RecyclerViews from hard-coded lists: a collapsible
 * cinema list, a two-column movie grid and a horizontal schedule strip. It also wires the two
 * selector labels, an overlay and movie taps. The cinema list and the schedule panel act as
 * mutually exclusive drop-downs. Opening one closes the other, each selector's selected state
 * mirrors its panel's visibility, and the overlay shows while either is open and closes both when
 * tapped. Tapping a movie serialises it into a Bundle and starts MovieActivity.
 */
package com.sytevo.sytevo.ui.tickets.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.mart.customview.GridTwoSpacingItemDecoration;
import com.sytevo.sytevo.ui.tickets.adapter.CinemaListingAdapter;
import com.sytevo.sytevo.ui.tickets.adapter.MovieListingAdapter;
import com.sytevo.sytevo.ui.tickets.adapter.ScheduleAdapter;
import com.sytevo.sytevo.ui.tickets.model.CinemaItem;
import com.sytevo.sytevo.ui.tickets.model.MovieItem;
import com.sytevo.sytevo.ui.tickets.model.ScheduleItem;

import java.util.ArrayList;
import java.util.List;

public class MovieListingActivity extends BaseActivity{

    @BindView(R.id.recyclerViewMovieList) public RecyclerView recyclerViewMovieList;
    @BindView(R.id.recyclerViewCinemaList) public RecyclerView recyclerViewCinemaList;

    @BindView(R.id.labelCinemaSelector) public TextView labelCinemaSelector;
    @BindView(R.id.labelScheduleSelector) public TextView labelScheduleSelector;

    @BindView(R.id.constraintLayoutSchedule) public ConstraintLayout constraintLayoutSchedule;
    @BindView(R.id.viewOverlay) public View overlay;

    @BindView(R.id.recyclerViewSchedule) public RecyclerView recyclerViewSchedule;


    public MovieListingAdapter movieAdapter;
    public CinemaListingAdapter cinemaAdapter;
    public ScheduleAdapter scheduleAdapter;

    /**
     * Click handler for labelCinemaSelector; the View argument is the clicked label and is
     * ignored. Example: with both panels closed, a tap makes the cinema list VISIBLE, marks the
     * label selected and shows the overlay, and a second tap reverses all three.
     */
    private void toggleCinemaList(View view){
        recyclerViewCinemaList.setVisibility(recyclerViewCinemaList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        labelCinemaSelector.setSelected(recyclerViewCinemaList.getVisibility() == View.VISIBLE);
        // Keeps the panels exclusive: an open schedule panel is closed before the overlay state is
        // recomputed.
        if (labelScheduleSelector.isSelected()) {
            labelScheduleSelector.setSelected(false);
            constraintLayoutSchedule.setVisibility(View.GONE);
        }
        // Recomputed from both selectors after the changes above, so the overlay stays up as long
        // as either panel is open.
        overlay.setVisibility(labelCinemaSelector.isSelected()||labelScheduleSelector.isSelected() ? View.VISIBLE:View.GONE);
    }

    /**
     * Mirror of toggleCinemaList for the schedule panel (the ConstraintLayout holding the schedule
     * strip); opening it closes the cinema list.
     */
    private void toggleScheduleList(View view){
        constraintLayoutSchedule.setVisibility(constraintLayoutSchedule.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        labelScheduleSelector.setSelected(constraintLayoutSchedule.getVisibility() == View.VISIBLE);
        if (labelCinemaSelector.isSelected()) {
            labelCinemaSelector.setSelected(false);
            recyclerViewCinemaList.setVisibility(View.GONE);
        }
        overlay.setVisibility(labelCinemaSelector.isSelected()||labelScheduleSelector.isSelected() ? View.VISIBLE:View.GONE);
    }

    /**
     * Click handler for the overlay; it closes both panels and clears both selections whatever
     * their current state.
     */
    private void hideAllPanels(View view){
        labelScheduleSelector.setSelected(false);
        constraintLayoutSchedule.setVisibility(View.GONE);

        labelCinemaSelector.setSelected(false);
        recyclerViewCinemaList.setVisibility(View.GONE);

        // view is the overlay itself, since this method is registered only as its click listener,
        // so the overlay hides itself.
        view.setVisibility(View.GONE);
    }

    /**
     * Movie-grid click handler: puts the tapped item into a Bundle under MovieActivity.KEY_MOVIE
     * and launches the detail screen through the base class's launchNextPage.
     */
    private void openMovieDetail(MovieItem movieItem){
        Bundle bundle =  new Bundle();
        // MovieActivity parses this string with Gson into a MovieItem, so MovieItem.toString() has
        // to produce JSON that maps back onto its fields.
        bundle.putString(MovieActivity.KEY_MOVIE, movieItem.toString());
        launchNextPage(this, MovieActivity.class, false, bundle);
    }


    /**
     * Five fixed cinema entries, built fresh on each call, for the cinema drop-down.
     */
    public final List<CinemaItem> getCinemaItems(){
        ArrayList<CinemaItem> cinemaItems = new ArrayList<>();
        cinemaItems.add(new CinemaItem("Century City Mall"));
        cinemaItems.add(new CinemaItem("Glorietta 4"));
        cinemaItems.add(new CinemaItem("Greenbelt 1"));
        cinemaItems.add(new CinemaItem("Greenbelt 3"));
        cinemaItems.add(new CinemaItem("PowerPlant Cinema"));
        return cinemaItems;
    }

    /**
     * Ten fixed movies. The first three use the seven-argument constructor with two image URLs
     * plus the text fields MovieActivity displays. The other seven pass only a title and one image
     * URL, so their detail screen shows whatever MovieItem leaves in the remaining fields.
     */
    public final List<MovieItem> getMovieItems(){
        ArrayList<MovieItem> items = new ArrayList<>();

        MovieItem beauty = new MovieItem("https://image.tmdb.org/t/p/w640/tWqifoYuwLETmmasnGHO7xBjEtt.jpg", "http://digitalspyuk.cdnds.net/16/45/640x320/landscape-1478512906-beauty-and-the-beast-movie.jpg", "Beauty and the Beast", "A live-action adaptation of Disney's version of the classic 'Beauty and the Beast' tale of a cursed prince and a beautiful young woman who helps him break the spell.", "Fantasy, Music, Romance", "PG", "103 mins");
        MovieItem logan = new MovieItem("https://image.tmdb.org/t/p/w640/45Y1G5FEgttPAwjTYic6czC9xCn.jpg", "http://trailers.apple.com/trailers/fox/logan/images/thumbnail_25047.jpg", "Logan", "In the near future, a weary Logan cares for an ailing Professor X in a hide out on the Mexican border. But Logan's attempts to hide from the world and his legacy are up-ended when a young mutant arrives, being pursued\u2026", "Action, Drama, Science Fiction", "PG", "103 mins");
        MovieItem sing = new MovieItem("https://image.tmdb.org/t/p/w640/s9ye87pvq2IaDvjv9x4IOXVjvA7.jpg", "https://pmcdeadline2.files.wordpress.com/2016/12/sing-ii.jpg", "Sing", "A koala named Buster recruits his best friend to help him drum up business for his theater by hosting a singing competition.", "Animation, Comedy, Drama", "PG", "103 mins");

        items.add(beauty);
        items.add(logan);
        items.add(sing);
        items.add(new MovieItem("Ghost in the Shell", "https://image.tmdb.org/t/p/w640/myRzRzCxdfUWjkJWgpHHZ1oGkJd.jpg"));
        items.add(new MovieItem("The Boss Baby", "https://image.tmdb.org/t/p/w640/67NXPYvK92oQgEQvLppF2Siol9q.jpg"));
        items.add(new MovieItem("Kong : Skull Island", "https://image.tmdb.org/t/p/w640/5wBbdNb0NdGiZQJYoKHRv6VbiOr.jpg"));
        items.add(new MovieItem("Jurassic World", "https://image.tmdb.org/t/p/w640/jjBgi2r5cRt36xF6iNUEhzscEcb.jpg"));
        items.add(new MovieItem("Interstellar", "https://image.tmdb.org/t/p/w640/nBNZadXqJSdt05SHLqgT0HuC5Gm.jpg"));
        items.add(new MovieItem("Fantastics Beasts and Where to Find Them", "https://image.tmdb.org/t/p/w640/gri0DDxsERr6B2sOR1fGLxLpSLx.jpg"));
        items.add(new MovieItem("Deadpool", "https://image.tmdb.org/t/p/w640/inVq3FRqcYIRl2la8iZikYYxFNR.jpg"));
        return items;
    }

    /**
     * Five fixed day entries for the horizontal schedule strip, each a weekday label and a
     * day-number string.
     */
    public final List<ScheduleItem> getScheduleItems(){
        ArrayList<ScheduleItem> items = new ArrayList<>();
        items.add(new ScheduleItem("WED", "12"));
        items.add(new ScheduleItem("THU", "13"));
        items.add(new ScheduleItem("FRI", "14"));
        items.add(new ScheduleItem("SAT", "15"));
        items.add(new ScheduleItem("SUN", "16"));
        return items;
    }

    @Override
    public void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout first, then binding: ButterKnife searches the inflated view tree, so reversing
        // these calls would fail the required-view lookups.
        setContentView(R.layout.activity_movie_listing);
        ButterKnife.bind(this);

        toolbarShowWithBack("Movie Listing Page");

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        // Auto-measure lets the cinema list size itself to its items inside the drop-down panel.
        mLayoutManager.setAutoMeasureEnabled(true);

        recyclerViewCinemaList.setLayoutManager(mLayoutManager);
        cinemaAdapter = new CinemaListingAdapter(this, getCinemaItems());
        recyclerViewCinemaList.setAdapter(cinemaAdapter);

        labelCinemaSelector.setOnClickListener(this::toggleCinemaList);
        labelScheduleSelector.setOnClickListener(this::toggleScheduleList);

        overlay.setOnClickListener(this::hideAllPanels);

        // Two-column grid; the item decoration gets the movie_space and space_top dimensions in
        // pixels.
        recyclerViewMovieList.setLayoutManager(new GridLayoutManager(this, 2));
        int space = getResources().getDimensionPixelSize(R.dimen.movie_space);
        int spaceTop = getResources().getDimensionPixelSize(R.dimen.space_top);
        recyclerViewMovieList.addItemDecoration(new GridTwoSpacingItemDecoration(space, spaceTop));
        movieAdapter = new MovieListingAdapter(this, getMovieItems());
        recyclerViewMovieList.setAdapter(movieAdapter);
        movieAdapter.setOnItemClickListener(this::openMovieDetail);


        // Horizontal, non-reversed linear layout so the schedule days scroll sideways.
        recyclerViewSchedule.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        scheduleAdapter = new ScheduleAdapter(this, getScheduleItems());
        recyclerViewSchedule.setAdapter(scheduleAdapter);
    }



    /**
     * The toolbar back arrow is consumed here and routed to back(); other items go to the base
     * class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                back();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
