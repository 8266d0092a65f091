/*
 * Lets the user pick a city, a landmark or all restaurants, writes that choice to Preferences and
 * closes the screen. onCreate asks the presenter for the city list as the first request and for
 * the default landmark list as the second request (empty query, second argument "5"). The results
 * come back through setDataFirst and setDataSecond, which store them under preference keys, read
 * them back, sort them and build new adapters. Typing filters the loaded cities at once, and after
 * a 600 ms pause it requests matching landmarks. setDataSecond then decides which of the two
 * sections is shown.
 */
package com.sytevo.sytevo.ui.table.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.base.multiplecallmultientity.BindMultiplePresenter;
import com.sytevo.sytevo.base.multiplecallmultientity.BindMultiplePresenterImpl;
import com.sytevo.sytevo.base.multiplecallmultientity.MultipleView;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.base.MultiEntityResponse;
import com.sytevo.sytevo.model.table.CityItem;
import com.sytevo.sytevo.model.table.LandmarkSearchItem;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.table.adapter.CitiesSearchAdapter;
import com.sytevo.sytevo.ui.table.adapter.LandmarkSearchAdapter;
import com.sytevo.sytevo.ui.table.interactor.BindSearchLocationInteractorImpl;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.StringUtil;
import com.sytevo.sytevo.utils.ThemeManager;
import com.sytevo.sytevo.utils.sort.EntitySort;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

/**
 * Implements MultipleView so the presenter can report two separate results: the first request goes
 * to setDataFirst or setDataErrorFirst, and the second goes to setDataSecond or
 * setDataErrorSecond.
 */
public class SearchLocationActivity extends BaseActivity implements MultipleView{

    @BindView(R.id.customize_toolbar)
    LinearLayout customize_toolbar;

    @BindView(R.id.searchView)
    EditText searchView;

    @BindView(R.id.recyclerView_cities)
    RecyclerView recyclerView_cities;
    @BindView(R.id.recyclerView_landmark)
    RecyclerView recyclerView_landmark;
    @BindView(R.id.cl_cities)
    ConstraintLayout cl_cities;
    @BindView(R.id.cl_landmarks)
    ConstraintLayout cl_landmarks;
    @BindView(R.id.nsv_search)
    NestedScrollView nsv_search;

    @Inject
    ApiController apiController;
    /**
     * Created in onCreate from the injected apiController, so injection must already have run when
     * that line executes.
     */
    BindMultiplePresenter presenter;

    LinearLayoutManager landmarkLayoutManager;
    /**
     * Replaced as a whole on each city response, and filterCities reads it on every keystroke.
     */
    List<Entity> cities = new ArrayList<>();
    /**
     * Replaced as a whole on each landmark response, including replies to the default request.
     */
    List<Entity> landmarks = new ArrayList<>();
    CitiesSearchAdapter citiesAdapter;
    LandmarkSearchAdapter landmarkAdapter;
    /**
     * Stays null until the user first edits the text; setDataSecond treats null as "no search
     * typed yet".
     */
    String searchQuery = null;
    /**
     * Debounce timer for landmark searches; it is cancelled on every keystroke and in onDestroy.
     */
    private Timer searchTimer;
    /**
     * Set just before setDataSecond sends the fallback default request and cleared on each text
     * change, so an empty default reply cannot trigger another request in a loop.
     */
    private boolean defaultLandmarksRequested = false;
    /**
     * Result of the latest filterCities call; setDataSecond reads it straight after calling
     * filterCities.
     */
    ArrayList<Entity> filteredCities;

    @Override
    public void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_location);
        ButterKnife.bind(this);
        ThemeManager.getInstance().applyStatusBarColor(getWindow(), getResources().getColor(R.color.almostBlack));
        presenter = new BindMultiplePresenterImpl(this, new BindSearchLocationInteractorImpl(), apiController);
        // Both requests start together, and either reply may arrive first; filterCities skips the
        // adapter until the city reply has created it.
        presenter.getDataFirst(new CityItem("metrotable"));
        presenter.getDataSecond(new LandmarkSearchItem("", "5"));
        setupRecyclerViews();
        setupSearchListeners();

        // Touching the scroll area hides the keyboard; returning false lets the scroll view still
        // receive the touch, so scrolling keeps working.
        nsv_search.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftKeyboard();
                return false;
            }
        });
    }

    private void setupSearchListeners() {
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Nothing to do before text changes
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cancels the pending landmark search, so only text left unchanged for 600 ms
                // sends a request. For example, typing three letters quickly schedules three
                // timers, and only the last one fires.
                if (searchTimer != null) {
                    searchTimer.cancel();
                }
            }

            @Override
            public void afterTextChanged(final Editable s) {

                // The cities are filtered locally right away, while landmarks need a server round
                // trip.
                searchQuery = s.toString();
                defaultLandmarksRequested = false;
                filterCities(s.toString());

                // Blank text sends no delayed search: it requests the default landmarks
                // immediately and hides that section until setDataSecond shows it again.
                if (!StringUtil.isNullOrBlank(s.toString())) {
                    // A fresh Timer is needed each time because a cancelled Timer cannot schedule
                    // again; the task runs on the timer's own thread.
                    searchTimer = new Timer();
                    searchTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            presenter.getDataSecond(new LandmarkSearchItem(s.toString(), null));
                        }
                    }, 600);
                } else
                {
                    presenter.getDataSecond(new LandmarkSearchItem("","5"));
                    cl_landmarks.setVisibility(View.GONE);
                }
            }
        });

        searchView.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
    }

    /**
     * The search key only hides the keyboard, because results already follow the typing; returning
     * false for other actions leaves them to default handling.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;

        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideSoftKeyboard();
            handled = true;
        }

        return handled;
    }

    private void setupRecyclerViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Nested scrolling is turned off on both lists so the enclosing NestedScrollView scrolls
        // them together as one page.
        recyclerView_cities.setNestedScrollingEnabled(false);
        recyclerView_cities.setLayoutManager(layoutManager);

        landmarkLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView_landmark.setNestedScrollingEnabled(false);
        recyclerView_landmark.setLayoutManager(landmarkLayoutManager);


    }

    /**
     * No progress indicator is shown for either request.
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void setDataFirst(Object data) {

        //show cities
        MultiEntityResponse entityResponse = (MultiEntityResponse) data;
        Prefkey key = Prefkey.list_metrotable_cities;
        Preferences.setString(key,Arrays.toString(entityResponse.data));
        if (Preferences.contains(key))
        {
            // The default "[]" gives an empty list if the key is absent.
            Entity[] storedCities = new Gson().fromJson(Preferences.getString(key, "[]"), Entity[].class);
            cities = new ArrayList<>(Arrays.asList(storedCities));
            if(cities.size()>0)
            {
                Collections.sort(cities, new EntitySort());
            }
        }
        // A new adapter is made for each reply, with onCityClicked as its click callback; later
        // filtering goes through this adapter.
        citiesAdapter = new CitiesSearchAdapter(this, cities, this::onCityClicked);
        recyclerView_cities.setAdapter(citiesAdapter);
    }

    @Override
    public void setDataSecond(Object data) {

        //show landmarks
        MultiEntityResponse entityResponse = (MultiEntityResponse) data;
        Prefkey key = Prefkey.list_metrotable_landmark;
        Preferences.setString(key,Arrays.toString(entityResponse.data));
        if (Preferences.contains(key))
        {
            Entity[] storedLandmarks = new Gson().fromJson(Preferences.getString(key, "[]"), Entity[].class);
            landmarks = new ArrayList<>(Arrays.asList(storedLandmarks));
            if(landmarks.size()>0)
            {
                Collections.sort(landmarks, new EntitySort());
            }
        }
        // The adapter receives the current query along with the list.
        landmarkAdapter = new LandmarkSearchAdapter(this, landmarks, searchQuery, this::onLandmarkClicked);

        // An empty landmark result during a search re-filters the cities. If no city matches
        // either, all cities are shown again and the default landmark list is requested once.
        if (landmarks.isEmpty())
        {
            cl_landmarks.setVisibility(View.VISIBLE);
            cl_cities.setVisibility(View.VISIBLE);
            if(searchQuery!=null)
            {
                filterCities(searchQuery);
                if(filteredCities.isEmpty())
                {
                    filterCities("");
                    if (!defaultLandmarksRequested) {
                        defaultLandmarksRequested = true;
                        presenter.getDataSecond(new LandmarkSearchItem("","5"));
                    }
                }
                if(landmarks.isEmpty())
                {
                    cl_landmarks.setVisibility(View.GONE);
                }
            }
            else
            {
                // No search has been typed yet, so every city is shown.
                filterCities("");
            }

        }
        else
        {
            // A non-empty reply always makes the landmarks section visible, even when an earlier
            // blank-text branch had hidden it.
            cl_landmarks.setVisibility(View.VISIBLE);
        }
        recyclerView_landmark.setAdapter(landmarkAdapter);
    }

    /**
     * Keeps the cities whose name contains s, ignoring case by lowercasing both sides. An empty s
     * matches every name. The cities section is hidden when nothing matches. If cities is null,
     * filteredCities ends up empty and the visibility is left as it was.
     */
    private void filterCities(String s) {
        filteredCities = new ArrayList<>();
        if (cities != null) {
            for (Entity entity : cities) {
                if (entity.attributes.name.toLowerCase().contains(s.toLowerCase())) {
                    filteredCities.add(entity);
                    String log = entity.attributes.name;
                }
            }
            String log= String.valueOf(filteredCities);
                if (citiesAdapter != null) {
                    citiesAdapter.filterList(this, filteredCities, s);
                }
                if(filteredCities.isEmpty())
                {
                    cl_cities.setVisibility(View.GONE);
                }
                else
                {
                    cl_cities.setVisibility(View.VISIBLE);
                }
        }

    }

    /**
     * Stores the tapped landmark using its toString text and clears the city and current place
     * name, so only one selection remains. It also raises the refresh flag, sets "selectedTab" to
     * 1 and closes the screen.
     */
    private void onLandmarkClicked(Object item) {
        Preferences.setBoolean("REFRESH_POPULAR_TABLE_LIST",true);
        Preferences.setInt("selectedTab",1);
        String log = ((Entity) item).attributes.name;
        Preferences.setString(Prefkey.selected_metro_table_landmark, item.toString());
        Preferences.setString("currentPlaceName", null);
        Preferences.setString(Prefkey.selected_metro_table_city, null);
        finish();

    }

    /**
     * Mirrors onLandmarkClicked: the city is stored and the landmark is cleared.
     */
    private void onCityClicked(Object item) {
        Preferences.setBoolean("REFRESH_POPULAR_TABLE_LIST",true);
        Preferences.setInt("selectedTab",1);
        String log = ((Entity) item).attributes.name;
        Preferences.setString("currentPlaceName", null);
        Preferences.setString(Prefkey.selected_metro_table_landmark, null);
        Preferences.setString(Prefkey.selected_metro_table_city, item.toString());
        finish();
    }
    @Override
    public void setDataErrorFirst(Object error) {
        AppUtil.showError(this,error);
    }

    @Override
    public void setDataErrorSecond(Object error) {
        AppUtil.showError(this,error);
    }
    @OnClick(R.id.tv_cancel_search)
    public void cancel()
    {
        finish();
    }

    /**
     * Cancels a pending search before teardown, so no request fires after the screen is gone.
     */
    @Override
    public void onDestroy() {
        if (searchTimer != null) {
            searchTimer.cancel();
        }
        super.onDestroy();
    }
    /**
     * Clears both the city and landmark selections, so no location filter is left stored.
     */
    @OnClick(R.id.cl_all_restaurants)
    public void allRestaurant()
    {
        Preferences.setBoolean("REFRESH_POPULAR_TABLE_LIST",true);
        Preferences.setInt("selectedTab",1);
        Preferences.setString(Prefkey.selected_metro_table_city, null);
        Preferences.setString(Prefkey.selected_metro_table_landmark, null);
        Preferences.setString("currentPlaceName", null);
        finish();
    }
}
