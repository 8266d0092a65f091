/*
 * Shows a paged list of restaurant table addresses for one entity that arrives as JSON in the
 * launch Intent. onCreate parses that entity, wires the RecyclerView, endless scrolling and
 * swipe-to-refresh, then asks the presenter for page 1 with size 10. The presenter answers through
 * setData or setDataError. setData resolves each data item's references by type and id against the
 * response's included list and appends flat TableAddress objects to tableAddresses, the same list
 * the adapter displays. The meta from the latest response decides whether scrolling requests
 * another page, and tapping a row opens RestaurantDetailsActivity, whose OK result closes this
 * screen as well.
 */
package com.sytevo.sytevo.ui.table.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.sytevo.sytevo.ui.table.interactor.BindTableAddressPerCuisinesInteractorImpl;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.sort.table.CuisinesCompare;
import com.sytevo.sytevo.utils.sort.table.NameCompare;
import com.sytevo.sytevo.utils.sort.table.ReservationTimeSlotSort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class TableAddressPerCuisinesActivity extends BaseActivity implements DataView {

    public static final String TAG = TableAddressPerCuisinesActivity.class.getSimpleName();
    @BindView(R.id.swipeLayout)
    public SwipeRefreshLayout swipeLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.llLoadMore)
    public LinearLayout llLoadMore;
    @BindView(R.id.pb_loading)
    public ProgressBar pb_loading;
    /**
     * Created in onCreate; it delivers results back to this activity through setData and
     * setDataError.
     */
    public BindPresenter presenter;
    /**
     * Paging info from the most recent response; it stays null until the first page arrives, and
     * onLoadMore does nothing while it is null.
     */
    public Meta meta = null;
    /**
     * Parsed from the launch Intent; its attributes.name is the first argument of every
     * RestaurantTableAddressItem request this class makes.
     */
    public Entity entity;

    public RestaurantAdapter adapter;
    public List<ReservationTimeSlot> reservationTimeSlots = new ArrayList<>();
    public List<Landmarks> landmarks = new ArrayList<>();
    public List<Cuisines> cuisines = new ArrayList<>();
    /**
     * Handed to the adapter in onCreate, so clearing or adding here changes what the list shows
     * once the adapter is notified.
     */
    public ArrayList<TableAddress> tableAddresses = new ArrayList<>();

    /**
     * Casts the clicked item to TableAddress, stores its toString() under "restaurant_details",
     * resets "timePosition" to -1 and starts the details screen with request code 1, the code that
     * onActivityResult checks.
     */
    private void openRestaurantDetails(Object item) {
        TableAddress obj = (TableAddress) item;
        Preferences.setString("restaurant_details", obj.toString());
        Preferences.setInt("timePosition", -1);

        Intent intent = new Intent(this, RestaurantDetailsActivity.class);
        intent.putExtra("restaurant_details", obj);
        startActivityForResult(intent, 1);
    }

    @Inject
    public ApiController apiController;
    @Inject
    public EventBus eventBus;

    @Override
    public void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 returning RESULT_OK closes this screen; a cancelled details screen
        // leaves the list in place.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_table_address_restaurant);
        ButterKnife.bind(this);

        // apiController is read here, so it must already have been set by injection.
        presenter = new BindPresenterImpl(this, new BindTableAddressPerCuisinesInteractorImpl(), apiController);

        Intent in = getIntent();
        if (in != null) {
            // requireNonNull throws if the Intent has no extras at all; if the key is absent,
            // entity stays null.
            if (Objects.requireNonNull(in.getExtras()).containsKey("restaurantTableAddress")) {
                entity = new Gson().fromJson(in.getExtras().getString("restaurantTableAddress"), Entity.class);
            }
        }

        // entity is dereferenced here and in every request, so it must have been set from the
        // extra above.
        toolbarShowTableAddress("Showing Restaurants", entity.attributes.name);

        LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(verticalLayoutManager);
        adapter = new RestaurantAdapter(this, tableAddresses);
        recyclerView.setAdapter(adapter);

        // Row clicks go to openRestaurantDetails.
        adapter.setCallback(this::openRestaurantDetails);

        // Requests the next page only after a response has set meta and meta.page.next is not 0.
        // For example, with page.size 10 and page.next 3, it requests size "10" and page "3" and
        // shows the load-more footer.
        recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(verticalLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // Triggered only when new data needs to be appended to the list

                if (meta != null) {
                    if (meta.page.next != 0) {
                        llLoadMore.setVisibility(View.VISIBLE);
                        presenter.getData(new RestaurantTableAddressItem(entity.attributes.name, String.valueOf(meta.page.size), String.valueOf(meta.page.next)));
                    }
                }
            }
        });

        swipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // Pull-to-refresh reloads from page 1 through reloadData.
        swipeLayout.setOnRefreshListener(this::reloadData);

        tableAddresses.clear();
        pb_loading.setVisibility(View.VISIBLE);

        // The initial request asks for page "1" with size "10", in the same argument order that
        // onLoadMore uses.
        presenter.getData(new RestaurantTableAddressItem(entity.attributes.name, "10", "1"));
    }

    /**
     * Clears the list and notifies the adapter before fetching page 1 again, so old rows are not
     * shown next to the new ones. meta keeps its old value until the response arrives.
     */
    private void reloadData() {
        swipeLayout.setRefreshing(true);
        tableAddresses.clear();
        adapter.notifyDataSetChanged();
        presenter.getData(new RestaurantTableAddressItem(entity.attributes.name, "10", "1"));
    }

    @Override
    public void setData(MultiEntityResponse response) {
        // Item count before this page is appended; it becomes the start of the inserted range.
        int position = adapter.getItemCount();

        // Replaced on every response, so the next onLoadMore uses this page's next value.
        meta = response.meta;
        // For each data item, builds its time slots, landmarks, city, restaurant and cuisines.
        // Each reference is matched by type and id, ignoring case, with a full scan of
        // response.included.
        for (Entity content : response.data) {
            // A new list is made for each item, not cleared, because the TableAddress built from
            // the previous item still holds the old list.
            reservationTimeSlots = new ArrayList<>();
            // A null slot list means the address gets an empty list of time slots.
            if (content.relationships.reservation_time_slot.data != null) {
                for (Entity relationships : content.relationships.reservation_time_slot.data) {
                    for (Entity included : response.included) {
                        if (relationships.type.equalsIgnoreCase(included.type) && relationships.id.equalsIgnoreCase(included.id)) {
                            reservationTimeSlots.add(new ReservationTimeSlot(
                                    included.id, included.type, included.attributes.day_name, included.attributes.day_of_week,
                                    included.attributes.from, included.attributes.to, included.attributes.discount, included.attributes.available_count,
                                    included.attributes.used_count, included.attributes.min_seats_per_reservation_count,
                                    included.attributes.max_seats_per_reservation_count, included.attributes.status
                            ));
                        }
                    }
                }
            }

            if (reservationTimeSlots.size() > 0 || !reservationTimeSlots.isEmpty()) {
                // Sorted with ReservationTimeSlotSort before being stored on the address.
                Collections.sort(reservationTimeSlots, new ReservationTimeSlotSort());
            }


            landmarks = new ArrayList<>();
            for (Entity relationships : content.relationships.landmarks.data) {
                for (Entity included : response.included) {
                    if (relationships.type.equalsIgnoreCase(included.type) && relationships.id.equalsIgnoreCase(included.id)) {
                        landmarks.add(new Landmarks(included.id, included.type, included.attributes.name));
                    }
                }
            }

            if (landmarks.size() > 0) {
                // Landmarks are ordered with NameCompare.
                Collections.sort(landmarks, new NameCompare());
            }

            // An address is appended only when both its city and its restaurant are found in
            // included. Each matching city and restaurant pair appends one row, so an address with
            // no match adds nothing.
            for (Entity included : response.included) {
                if (included.id.equalsIgnoreCase(content.relationships.city.data.id) && included.type.equalsIgnoreCase(content.relationships.city.data.type)) {
                    City city = new City();
                    city.setId(included.id);
                    city.setType(included.type);
                    city.setName(included.attributes.name);
                    // The city's priority is stored as a String.
                    city.setPriority(String.valueOf(included.attributes.priority));

                    for (Entity values : response.included) {
                        if (values.id.equalsIgnoreCase(content.relationships.restaurant.data.id) && values.type.equalsIgnoreCase(content.relationships.restaurant.data.type)) {
                            // Cuisines are rebuilt from the restaurant's own relationships, not
                            // the address's, and sorted with CuisinesCompare.
                            cuisines = new ArrayList<>();
                            for (Entity relationships : values.relationships.cuisines.data) {
                                for (Entity included_values : response.included) {
                                    if (relationships.type.equalsIgnoreCase(included_values.type) && relationships.id.equalsIgnoreCase(included_values.id)) {
                                        cuisines.add(new Cuisines(included_values.id, included_values.type, included_values.attributes.name, included_values.attributes.slug));
                                    }
                                }
                            }
                            if (cuisines.size() > 0) {
                                Collections.sort(cuisines, new CuisinesCompare());
                            }
                            Restaurant restaurant = new Restaurant();
                            restaurant.setId(values.id);
                            restaurant.setType(values.type);
                            restaurant.setName(values.attributes.name);
                            restaurant.setShort_address(values.attributes.short_address);
                            restaurant.setAtmosphere(values.attributes.atmosphere);
                            restaurant.setPrice_rating(values.attributes.price_rating);
                            restaurant.setDescription(values.attributes.description);
                            restaurant.setSlug(values.attributes.slug);
                            restaurant.setImage1_url(values.attributes.image1_url);
                            restaurant.setImage2_url(values.attributes.image2_url);
                            restaurant.setImage3_url(values.attributes.image3_url);
                            restaurant.setImage4_url(values.attributes.image4_url);
                            restaurant.setImage5_url(values.attributes.image5_url);
                            restaurant.setCuisinesList(cuisines);

                            // Combines the address attributes with the resolved restaurant, city,
                            // time slots, landmarks and discount percentages into one list row.
                            tableAddresses.add(new TableAddress(
                                    content.id, content.type, content.attributes.address1, content.attributes.address2, content.attributes.landmark, content.attributes.status,
                                    content.attributes.description, content.attributes.terms_and_conditions, content.attributes.what_to_do, content.attributes.latitude,
                                    content.attributes.longitude, content.attributes.monday_opening_hour, content.attributes.monday_closing_hour,
                                    content.attributes.tuesday_opening_hour, content.attributes.tuesday_closing_hour, content.attributes.wednesday_opening_hour,
                                    content.attributes.wednesday_closing_hour, content.attributes.thursday_opening_hour, content.attributes.thursday_closing_hour,
                                    content.attributes.friday_opening_hour, content.attributes.friday_closing_hour, content.attributes.saturday_opening_hour, content.attributes.saturday_closing_hour,
                                    content.attributes.sunday_opening_hour, content.attributes.sunday_closing_hour, content.attributes.operation_hours, content.attributes.monthly_popular_score,
                                    restaurant, city, reservationTimeSlots, landmarks, content.attributes.this_week_discounted_percentages
                            ));
                        }
                    }
                }
            }
        }

        adapter.notifyDataSetChanged();
        // The inserted range runs from the old count to the new size. For example, with 10 rows
        // before and 20 after, items 10 to 19 are reported.
        adapter.notifyItemRangeInserted(position, tableAddresses.size() - position);

        // Every loading indicator is hidden whether the response came from the first load, a later
        // page or a refresh.
        pb_loading.setVisibility(View.GONE);
        llLoadMore.setVisibility(View.GONE);
        swipeLayout.setRefreshing(false);
    }

    @Override
    public void setDataError(Object msg) {
        llLoadMore.setVisibility(View.GONE);
        pb_loading.setVisibility(View.GONE);
        swipeLayout.setRefreshing(false);
        AppUtil.showError(TableAddressPerCuisinesActivity.this, msg);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }
}
