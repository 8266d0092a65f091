/*
 * Lists the table addresses for one address entity that arrives as JSON in the intent, and loads
 * them page by page into a pull-to-refresh list that keeps loading as the user scrolls. onCreate
 * parses the entity, wires the adapter, the scroll listener and the refresh listener, then asks
 * the presenter for the first page; the presenter answers through setData or setDataError. setData
 * matches each returned address against the response's included entities to build TableAddress
 * objects with their city, restaurant, cuisines, landmarks and time slots, and appends them to the
 * list the adapter shows. The stored meta decides which page is requested next. Tapping a row
 * opens the details screen, and an OK result from it returns the user to the table menu.
 */
package com.sytevo.sytevo.ui.table.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.base.multientity.BindPresenter;
import com.sytevo.sytevo.base.multientity.BindPresenterImpl;
import com.sytevo.sytevo.base.multientity.DataView;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.base.Meta;
import com.sytevo.sytevo.model.base.MultiEntityResponse;
import com.sytevo.sytevo.model.table.City;
import com.sytevo.sytevo.model.table.Cuisines;
import com.sytevo.sytevo.model.table.Landmarks;
import com.sytevo.sytevo.model.table.ReservationTimeSlot;
import com.sytevo.sytevo.model.table.Restaurant;
import com.sytevo.sytevo.model.table.RestaurantTableAddressItem;
import com.sytevo.sytevo.model.table.TableAddress;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.mart.listener.EndlessRecyclerViewScrollListener;
import com.sytevo.sytevo.ui.table.adapter.RestaurantAdapter;
import com.sytevo.sytevo.ui.table.interactor.BindRestaurantTableAddressInteractorImpl;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.sort.table.CuisinesCompare;
import com.sytevo.sytevo.utils.sort.table.NameCompare;
import com.sytevo.sytevo.utils.sort.table.ReservationTimeSlotSort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class TableAddressActivity extends BaseActivity implements DataView {

    private static final String TAG = TableAddressActivity.class.getSimpleName();
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.llLoadMore)
    LinearLayout llLoadMore;
    @BindView(R.id.pb_loading)
    ProgressBar pb_loading;

    @Inject
    ApiController apiController;

    @Inject
    EventBus eventBus;

    private BindPresenter presenter;
    /**
     * These three lists get a fresh instance for each address in setData rather than being
     * cleared, because each TableAddress or Restaurant keeps the list it was built with; clearing
     * instead would empty or mix the data of rows already shown.
     */
    private List<ReservationTimeSlot> reservationTimeSlots = new ArrayList<>();
    private List<Landmarks> landmarks = new ArrayList<>();
    private List<Cuisines> cuisines = new ArrayList<>();
    private Entity tableAddressEntity;
    /**
     * Paging info from the latest response; it stays null until the first setData, so scrolling
     * before then requests nothing.
     */
    private Meta meta = null;

    /**
     * The same list instance is given to RestaurantAdapter, and setData appends to it while
     * reloadData clears it, so it must never be replaced by a new list.
     */
    ArrayList<TableAddress> tableAddresses;
    private RestaurantAdapter restaurantAdapter;

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one openRestaurantDetails uses; an OK result from the details
        // screen closes this list and opens the table menu.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            finish();
            launchNextPage(TableAddressActivity.this, MetroTableMenuActivity.class, false);
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, and then the table menu is launched.
        super.onBackPressed();
        launchNextPage(TableAddressActivity.this, MetroTableMenuActivity.class, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table_address_restaurant);
        ButterKnife.bind(this);


        tableAddresses = new ArrayList<>();
        presenter = new BindPresenterImpl(this, new BindRestaurantTableAddressInteractorImpl(), apiController);

        Intent intent = getIntent();
        // The extra holds the address entity as a JSON string; its id keys every request this
        // screen sends, and its name fills the toolbar.
        if (intent != null && intent.getExtras().containsKey("restaurantTableAddress")) {
            tableAddressEntity = new Gson().fromJson(intent.getExtras().getString("restaurantTableAddress"), Entity.class);

        }


        toolbarShowTableAddress("Showing Restaurants", tableAddressEntity.attributes.name);

        // Configure the refreshing colors
        swipeLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter is created before any data arrives and reads from tableAddresses itself, so
        // setData only has to append and notify.
        restaurantAdapter = new RestaurantAdapter(this, tableAddresses);

        recyclerView.setAdapter(restaurantAdapter);

        restaurantAdapter.setCallback((item) -> {
            openRestaurantDetails(item);
        });

        recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // Paging continues only while the last response reported a next page; a next of 0
                // ends it. For example, meta.page.size 10 and meta.page.next 3 request size "10"
                // and page "3", and the load-more bar stays visible until setData or setDataError
                // hides it.
                if (meta != null) {
                    if (meta.page.next != 0) {
                        llLoadMore.setVisibility(View.VISIBLE);
                        presenter.getData(new RestaurantTableAddressItem(tableAddressEntity.id,
                                String.valueOf(meta.page.size),
                                String.valueOf(meta.page.next)));
                    }
                }
            }
        });

        swipeLayout.setOnRefreshListener(() -> {
            reloadData();
        });


        // The first request is page "1" with size "10" and uses the full-screen spinner; later
        // pages use the load-more bar and refreshes use the swipe indicator.
        tableAddresses.clear();
        pb_loading.setVisibility(View.VISIBLE);
        presenter.getData(new RestaurantTableAddressItem(tableAddressEntity.id, "10", "1"));


    }


    private void openRestaurantDetails(Object item) {
        // The adapter callback passes the tapped row as an Object, so it is cast back to
        // TableAddress here.
        TableAddress tableAddress = (TableAddress) item;
        // The details screen receives the address twice: as its toString form in preferences and
        // as an intent extra. timePosition is reset to -1 each time a restaurant is opened.
        Preferences.setString("restaurant_details", tableAddress.toString());
        Preferences.setInt("timePosition", -1);
        Intent restaurantDetailsActivity = new Intent(this, RestaurantDetailsActivity.class);

        restaurantDetailsActivity.putExtra("restaurant_details", tableAddress);
        // The request code 1 set here is what onActivityResult checks.
        startActivityForResult(restaurantDetailsActivity, 1);

    }


    private void reloadData() {
        // The list is cleared and the adapter notified before the request, so stale rows are gone
        // while page 1 loads; the refresh indicator is stopped in setData or setDataError.
        swipeLayout.setRefreshing(true);
        tableAddresses.clear();
        restaurantAdapter.notifyDataSetChanged();
        presenter.getData(new RestaurantTableAddressItem(tableAddressEntity.id, "10", "1"));
    }

    /**
     * Left empty; the loading indicators are switched directly through pb_loading, llLoadMore and
     * swipeLayout in this class.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void setData(MultiEntityResponse multiEntityResponse) {
        // The row count before appending marks the start of the inserted range. With 10 rows shown
        // and 10 new addresses, the insert covers positions 10 to 19.
        int pos = restaurantAdapter.getItemCount();

        // Replaced on every response, so the scroll listener always asks for the page after the
        // latest one received.
        meta = multiEntityResponse.meta;
        for (Entity datum : multiEntityResponse.data) {

            reservationTimeSlots = new ArrayList<>();
            // Each relationship reference is matched to an included entity by both type and id,
            // ignoring case, and references with no match are skipped. Time slots are read only
            // when the relationship's data array is non-null.
            if (datum.relationships.reservation_time_slot.data != null) {
                for (int i = 0; i < datum.relationships.reservation_time_slot.data.length; i++) {
                    for (Entity included : multiEntityResponse.included) {
                        if (datum.relationships.reservation_time_slot.data[i].type.equalsIgnoreCase(included.type) && datum.relationships.reservation_time_slot.data[i].id.equalsIgnoreCase(included.id)) {
                            ReservationTimeSlot reservationTimeSlot = new ReservationTimeSlot(included.id, included.type, included.attributes.day_name,
                                    included.attributes.day_of_week, included.attributes.from, included.attributes.to, included.attributes.discount,
                                    included.attributes.available_count, included.attributes.used_count, included.attributes.min_seats_per_reservation_count,
                                    included.attributes.max_seats_per_reservation_count, included.attributes.status);

                            reservationTimeSlots.add(reservationTimeSlot);
                        }
                    }
                }

            }

            // Slots are sorted with ReservationTimeSlotSort only when at least one was found.
            if (reservationTimeSlots.size() > 0 || !reservationTimeSlots.isEmpty()) {
                Collections.sort(reservationTimeSlots, new ReservationTimeSlotSort());
            }

            landmarks = new ArrayList<>();
            // Landmarks are resolved the same way as time slots and sorted with NameCompare when
            // any are found.
            for (int i = 0; i < datum.relationships.landmarks.data.length; i++) {
                for (Entity included : multiEntityResponse.included) {
                    if (datum.relationships.landmarks.data[i].type.equalsIgnoreCase(included.type) && datum.relationships.landmarks.data[i].id.equalsIgnoreCase(included.id)) {
                        Landmarks landmark = new Landmarks(included.id, included.type, included.attributes.name);
                        landmarks.add(landmark);
                    }
                }
            }
            if (landmarks.size() > 0) {
                Collections.sort(landmarks, new NameCompare());
            }


            // An address becomes a row only when both its city and its restaurant are found among
            // the included entities; if either is missing, nothing is added. One row is added for
            // each matching city and restaurant pair.
            for (Entity included : multiEntityResponse.included) {
                if (included.id.equalsIgnoreCase(datum.relationships.city.data.id) && included.type.equalsIgnoreCase(datum.relationships.city.data.type)) {
                    City city = new City();
                    city.setId(included.id);
                    city.setType(included.type);
                    city.setName(included.attributes.name);
                    city.setPriority(String.valueOf(included.attributes.priority));

                    for (Entity restaurantIncluded : multiEntityResponse.included) {
                        if (restaurantIncluded.id.equalsIgnoreCase(datum.relationships.restaurant.data.id) && restaurantIncluded.type.equalsIgnoreCase(datum.relationships.restaurant.data.type)) {
                            // Cuisines come from the restaurant entity's own relationships, not
                            // from the address, and are sorted by CuisinesCompare before they are
                            // attached to the restaurant.
                            cuisines = new ArrayList<>();
                            for (int j = 0; j < restaurantIncluded.relationships.cuisines.data.length; j++) {
                                for (Entity cuisineIncluded : multiEntityResponse.included) {
                                    if (restaurantIncluded.relationships.cuisines.data[j].type.equalsIgnoreCase(cuisineIncluded.type)
                                            && restaurantIncluded.relationships.cuisines.data[j].id.equalsIgnoreCase(cuisineIncluded.id)) {

                                        cuisines.add(new Cuisines(cuisineIncluded.id, cuisineIncluded.type, cuisineIncluded.attributes.name, cuisineIncluded.attributes.slug));

                                    }
                                }
                            }

                            if (cuisines.size() > 0) {
                                Collections.sort(cuisines, new CuisinesCompare());
                            }

                            Restaurant restaurant = new Restaurant();
                            restaurant.setId(restaurantIncluded.id);
                            restaurant.setType(restaurantIncluded.type);
                            restaurant.setName(restaurantIncluded.attributes.name);
                            restaurant.setShort_address(restaurantIncluded.attributes.short_address);
                            restaurant.setAtmosphere(restaurantIncluded.attributes.atmosphere);
                            restaurant.setPrice_rating(restaurantIncluded.attributes.price_rating);
                            restaurant.setDescription(restaurantIncluded.attributes.description);
                            restaurant.setSlug(restaurantIncluded.attributes.slug);
                            restaurant.setImage1_url(restaurantIncluded.attributes.image1_url);
                            restaurant.setImage2_url(restaurantIncluded.attributes.image2_url);
                            restaurant.setImage3_url(restaurantIncluded.attributes.image3_url);
                            restaurant.setImage4_url(restaurantIncluded.attributes.image4_url);
                            restaurant.setImage5_url(restaurantIncluded.attributes.image5_url);
                            restaurant.setCuisinesList(cuisines);

                            // The reservationTimeSlots and landmarks lists built above for this
                            // address are passed in here by reference.
                            TableAddress address = new TableAddress(
                                    datum.id, datum.type, datum.attributes.address1,
                                    datum.attributes.address2, datum.attributes.landmark,
                                    datum.attributes.status, datum.attributes.description,
                                    datum.attributes.terms_and_conditions, datum.attributes.what_to_do,
                                    datum.attributes.latitude, datum.attributes.longitude,
                                    datum.attributes.monday_opening_hour, datum.attributes.monday_closing_hour,
                                    datum.attributes.tuesday_opening_hour, datum.attributes.tuesday_closing_hour,
                                    datum.attributes.wednesday_opening_hour, datum.attributes.wednesday_closing_hour,
                                    datum.attributes.thursday_opening_hour, datum.attributes.thursday_closing_hour,
                                    datum.attributes.friday_opening_hour, datum.attributes.friday_closing_hour,
                                    datum.attributes.saturday_opening_hour, datum.attributes.saturday_closing_hour,
                                    datum.attributes.sunday_opening_hour, datum.attributes.sunday_closing_hour,
                                    datum.attributes.operation_hours, datum.attributes.monthly_popular_score,
                                    restaurant, city, reservationTimeSlots, landmarks,
                                    datum.attributes.this_week_discounted_percentages);
                            tableAddresses.add(address);
                        }
                    }
                }
            }


        }
        restaurantAdapter.notifyDataSetChanged();

        restaurantAdapter.notifyItemRangeInserted(pos, tableAddresses.size() - pos);
        // All three indicators are hidden, whichever request caused this response: the first page,
        // a later page or a refresh.
        pb_loading.setVisibility(View.GONE);
        llLoadMore.setVisibility(View.GONE);
        swipeLayout.setRefreshing(false);

    }

    @Override
    public void setDataError(Object data) {
        // The same cleanup as at the end of setData, so a failed request does not leave a spinner
        // running; AppUtil.showError displays the error.
        llLoadMore.setVisibility(View.GONE);
        pb_loading.setVisibility(View.GONE);
        swipeLayout.setRefreshing(false);
        AppUtil.showError(this, data);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar home button launches the table menu, and the event is still passed to
            // the superclass afterwards.
            case android.R.id.home:
                launchNextPage(TableAddressActivity.this, MetroTableMenuActivity.class, false);

                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
