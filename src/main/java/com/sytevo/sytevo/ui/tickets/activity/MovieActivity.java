/*
 * Shows the details of one movie. onCreate inflates the layout, binds the view fields through
 * ButterKnife, rebuilds a MovieItem from the JSON string stored under KEY_MOVIE in the launching
 * intent's extras, and copies its images and text into the banner, icon and labels. The toolbar
 * back arrow (android.R.id.home) is handled by the base class's back().
 */
package com.sytevo.sytevo.ui.tickets.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.tickets.model.MovieItem;

public class MovieActivity extends BaseActivity {

    /**
     * Extra key under which callers pass the movie as a JSON string that Gson can read;
     * MovieListingActivity uses it when opening this screen.
     */
    public static final String KEY_MOVIE =  "movie";

    @BindView(R.id.ivBanner) public SimpleDraweeView ivBanner;
    @BindView(R.id.ivIcon) public SimpleDraweeView ivIcon;

    @BindView(R.id.labelMovieName) public TextView labelMovieName;
    @BindView(R.id.labelMovieCategory) public TextView labelMovieCategory;
    @BindView(R.id.labelRated) public TextView labelRated;
    @BindView(R.id.labelMovieDuration) public TextView labelMovieDuration;
    @BindView(R.id.labelMovieDescription) public TextView labelMovieDescription;

    public MovieItem currentMovie;

    @Override
    public void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            if (bundle.containsKey(KEY_MOVIE)) {
                String jsonData = bundle.getString(KEY_MOVIE);
                currentMovie = new Gson().fromJson(jsonData, MovieItem.class);
                // The subtitle is a fixed string and does not come from the movie.
                toolbarShowBackWithTitleAndSubTitle(currentMovie.name, "POWERPLANT CINEMA");
            }
        }

        // The view setup below reads currentMovie without a null check, so it relies on the
        // KEY_MOVIE extra having been present and parsed above.
        ivBanner.setImageURI(currentMovie.banner_url);
        ivIcon.setImageURI(currentMovie.image_url);

        labelMovieName.setText(currentMovie.name);
        labelMovieCategory.setText(currentMovie.category);
        labelMovieDescription.setText(currentMovie.desciption);
        labelRated.setText(currentMovie.rated);
        labelMovieDuration.setText(currentMovie.duration);

    }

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
