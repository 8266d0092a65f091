/*
 * Shows a paged, pull-to-refresh list of table-reservation addresses inside MetroTableMenuActivity
 * and opens a details screen when one is tapped. loadData picks one query from stored preferences
 * in a fixed order (selected city, then selected landmark, then the current place's coordinates,
 * then an unfiltered query) and asks for page 1 of size 10. Scrolling to the bottom repeats the
 * same choice for the next page named in meta. Replies from the presenter and from
 * fetchAddressesAround all go through processResponse, which joins each item's references against
 * the response's included entities and appends TableAddress objects to tableAddresses, the list
 * the adapter shows. While attached, the fragment stores itself in the activity's
 * getTableAddressDataPopular field; getDataTableAddress clears the list and reloads.
 */
package com.sytevo.sytevo.ui.table.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.base.multiplecallmultientity.BindMultiplePresenter;
import com.sytevo.sytevo.base.multiplecallmultientity.BindMultiplePresenterImpl;
import com.sytevo.sytevo.base.multiplecallmultientity.MultipleView;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.di.component.FragmentComponent;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.base.Meta;
import com.sytevo.sytevo.model.base.MultiEntityResponse;
import com.sytevo.sytevo.model.table.City;
import com.sytevo.sytevo.model.table.Cuisines;
import com.sytevo.sytevo.model.table.Landmarks;
import com.sytevo.sytevo.model.table.ReservationTimeSlot;
import com.sytevo.sytevo.model.table.Restaurant;
import com.sytevo.sytevo.model.table.TableAddress;
import com.sytevo.sytevo.model.table.TableRestaurantItem;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseFragment;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.ui.table.activity.MetroTableMenuActivity;
import com.sytevo.sytevo.ui.table.activity.RestaurantDetailsActivity;
import com.sytevo.sytevo.ui.table.adapter.RestaurantAdapter;
import com.sytevo.sytevo.ui.table.interactor.BindAllTableRestaurantInteractorImpl;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.StringUtil;
import com.sytevo.sytevo.utils.sort.table.CuisinesCompare;
import com.sytevo.sytevo.utils.sort.table.NameCompare;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class RestaurantFragment extends BaseFragment implements MultipleView, CallbackListener.FragmentCommunicator {

    public static final String TAG = RestaurantFragment.class.getSimpleName();

    @Inject
    public EventBus eventBus;

    @Inject
    public ApiController apiController;

    @BindView(R.id.swipeLayout)
    public SwipeRefreshLayout swipeLayout;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.llLoadMore)
    public LinearLayout llLoadMore;
    @BindView(R.id.pb_loading)
    public ProgressBar pb_loading;

    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;

    /**
     * Built in onCreate; its results come back through the MultipleView callbacks below, which all
     * end in processResponse or in the error handlers.
     */
    public BindMultiplePresenter presenter;
    public RestaurantAdapter adapter;
    /**
     * Paging info from the latest response; it stays null until a first page arrives, so
     * loadMoreIfAtBottom does nothing before then.
     */
    public Meta meta = null;

    /**
     * The session token, or the temporary token when the session token is null or blank; read
     * again on every loadData.
     */
    public String sessionToken;

    /**
     * Working lists for processResponse. Each entity gets a fresh list because the lists are
     * handed into its TableAddress, and clearing them instead would change items already added.
     */
    public List<ReservationTimeSlot> reservationTimeSlots = new ArrayList<>();
    public List<Landmarks> landmarks = new ArrayList<>();
    public List<Cuisines> cuisines = new ArrayList<>();

    /**
     * The adapter's backing list. The adapter holds this instance, so it must be cleared and
     * appended to, never reassigned.
     */
    public ArrayList<TableAddress> tableAddresses = new ArrayList<>();

    /**
     * Parsed from JSON stored in preferences; null when no city or landmark JSON is stored, which
     * sends loading down a later branch.
     */
    public Entity selectedCity, selectedLandmark;

    @Override
    public void injectComponent(FragmentComponent component) {
        // Inject Objects
        component.inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and menu_stores does not appear.
        setHasOptionsMenu(true);

        //Inject/provide Presenter
        presenter = new BindMultiplePresenterImpl(this, new BindAllTableRestaurantInteractorImpl(), apiController);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds menu_stores to the host's menu after whatever the superclass contributes.
        inflater.inflate(R.menu.menu_stores, menu);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View dashboardView = inflater.inflate(R.layout.fragment_metro_table_restaurant, container, false);
        // Fills the @BindView fields; they are null until this runs, so onViewCreated and
        // everything after it rely on it.
        ButterKnife.bind(this, dashboardView);

        return dashboardView;
    }

    @Override
    public void onDetach() {
        // Clears the activity's reference so the activity no longer holds this fragment after it
        // leaves; the cast assumes the host is MetroTableMenuActivity.
        super.onDetach();

        ((MetroTableMenuActivity) Objects.requireNonNull(getContext())).getTableAddressDataPopular = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The adapter is only created in onViewCreated when the network is available, so without
        // it nothing loads. Because onViewCreated runs before onStart and does not call loadData
        // itself, the first page is actually requested here, and every later restart clears the
        // list and reloads from page 1.
        if (adapter == null) return;
        tableAddresses.clear();
        adapter.notifyDataSetChanged();
        loadData();
    }

    /**
     * Left empty; loading is shown through swipeLayout, llLoadMore and pb_loading instead.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((MetroTableMenuActivity) Objects.requireNonNull(getContext())).getTableAddressDataPopular = this;

        // With no network nothing below is set up, adapter stays null, and onStart and
        // getDataTableAddress then return without loading.
        if (AppUtil.isNetworkAvailable()) {
            ((MetroTableMenuActivity) Objects.requireNonNull(getContext())).getTableAddressDataPopular = this;
            selectedCity = new Gson().fromJson(Preferences.getString(Prefkey.selected_metro_table_city), Entity.class);

            selectedLandmark = new Gson().fromJson(Preferences.getString(Prefkey.selected_metro_table_landmark), Entity.class);

            // Same token choice as loadData.
            sessionToken = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token))
                    ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token);

            recyclerView.setLayoutManager(new LinearLayoutManager(getParentActivity(), RecyclerView.VERTICAL, false));
            // The list sits inside scrollView, so the outer view does the scrolling and its scroll
            // listener drives paging.
            recyclerView.setNestedScrollingEnabled(false);
            adapter = new RestaurantAdapter(getParentActivity(), tableAddresses);
            recyclerView.setAdapter(adapter);
            adapter.setCallback(item -> openRestaurantDetails(item));
            // Every scroll change checks whether the bottom has been reached.
            scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> loadMoreIfAtBottom());
            swipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                    android.R.color.holo_orange_light, android.R.color.holo_red_light);
            // Pull-to-refresh throws away all loaded pages and starts again from page 1.
            swipeLayout.setOnRefreshListener(this::reloadData);
        }
    }

    /**
     * The tapped address is passed both as an intent extra and as a string under
     * "restaurant_details", and "timePosition" is reset to -1 before the details screen opens.
     */
    private void openRestaurantDetails(Object object) {
        TableAddress tableAddress = (TableAddress) object;
        Preferences.setString("restaurant_details", tableAddress.toString());
        Preferences.setInt("timePosition", -1);
        Intent intent = new Intent(getParentActivity(), RestaurantDetailsActivity.class);
        intent.putExtra("restaurant_details", tableAddress);
        startActivity(intent);
    }

    /**
     * Requests the next page only when the content is scrolled exactly to its end.
     */
    private void loadMoreIfAtBottom() {
        if (scrollView != null) {
            View contentView = scrollView.getChildAt(scrollView.getChildCount() - 1);
            // Distance from the viewport's bottom to the content's bottom. For example, content
            // bottom 2400, scroll view height 800 and scrollY 1600 give 2400 - 2400 = 0, which
            // triggers a load; scrollY 1500 gives 100, which does not.
            int diff = (contentView.getBottom() - (scrollView.getHeight() + scrollView.getScrollY()));
            if (diff == 0) {
                if (meta != null) {
                    // Needs a next page and a positive last page. The llLoadMore visibility test
                    // stops a second request while one is in flight, because the panel is only
                    // hidden again by processResponse or an error handler.
                    if (meta.page.next != 0 && meta.page.last > 0 && llLoadMore.getVisibility() != View.VISIBLE) {
                        String.valueOf(meta.page.next);
                        // Showing the panel both displays the indicator and marks a page as
                        // loading for the check above.
                        llLoadMore.setVisibility(View.VISIBLE);
                        // Same branch order as loadData, but with the server's page size and next
                        // page number instead of "10" and "1".
                        if (selectedCity != null) {
                            presenter.getDataFirst(new TableRestaurantItem(sessionToken, String.valueOf(meta.page.size), String.valueOf(meta.page.next), selectedCity.id));
                        } else if (selectedLandmark != null) {
                            presenter.getDataSecond(new TableRestaurantItem(sessionToken, String.valueOf(meta.page.size), String.valueOf(meta.page.next), selectedLandmark.attributes.name));
                        } else if (!StringUtil.isNullOrBlank(Preferences.getString("currentPlaceName"))) {
                            String message = "getTableAddresses: " + Preferences.getString("currentPlaceName");
                            // The location is sent as "lat,lng" built from the stored coordinates;
                            // currentPlaceName only decides whether this branch is taken.
                            fetchAddressesAround(String.valueOf(meta.page.size), String.valueOf(meta.page.next), Preferences.getString("currentLat") + "," + Preferences.getString("currentLng"));
                        } else if (selectedCity == null && selectedLandmark == null && StringUtil.isNullOrBlank(Preferences.getString("currentPlaceName"))) {
                            presenter.getDataFirst(new TableRestaurantItem(sessionToken, String.valueOf(meta.page.size), String.valueOf(meta.page.next), ""));
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears the list and tells the adapter before loadData, so old rows do not stay beside the
     * new page 1.
     */
    private void reloadData() {
        tableAddresses.clear();
        adapter.notifyDataSetChanged();
        loadData();
    }

    /**
     * Re-reads the city, landmark and token every time, so choices changed elsewhere take effect
     * on the next load. The first matching branch wins; for example, with both a city and a
     * landmark stored, only the city is used.
     */
    public final void loadData() {
        // Started here and stopped in processResponse or in an error handler.
        swipeLayout.setRefreshing(true);
        ((MetroTableMenuActivity) Objects.requireNonNull(getContext())).getTableAddressDataPopular = this;

        selectedCity = new Gson().fromJson(Preferences.getString(Prefkey.selected_metro_table_city), Entity.class);

        selectedLandmark = new Gson().fromJson(Preferences.getString(Prefkey.selected_metro_table_landmark), Entity.class);

        sessionToken = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token))
                ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token);

        if (selectedCity != null) {
            // A city is filtered by its id through getDataFirst, and a landmark by its name
            // through getDataSecond.
            presenter.getDataFirst(new TableRestaurantItem(sessionToken, "10", "1", selectedCity.id));
        } else if (selectedLandmark != null) {
            presenter.getDataSecond(new TableRestaurantItem(sessionToken, "10", "1", selectedLandmark.attributes.name));
        } else if (!StringUtil.isNullOrBlank(Preferences.getString("currentPlaceName"))) {
            String message = "getTableAddresses: " + Preferences.getString("currentPlaceName");
            // The nearby query goes straight to apiController rather than through the presenter.
            fetchAddressesAround("10", "1", Preferences.getString("currentLat") + "," + Preferences.getString("currentLng"));
        } else if (selectedCity == null && selectedLandmark == null && StringUtil.isNullOrBlank(Preferences.getString("currentPlaceName"))) {
            // With no city, landmark or place, page 1 is requested with an empty filter.
            presenter.getDataFirst(new TableRestaurantItem(sessionToken, "10", "1", ""));
        }
    }

    /**
     * Asks for addresses near a location. A success goes into processResponse like presenter
     * results do, and an error is handled the same way as setDataErrorFirst.
     */
    public final void fetchAddressesAround(String size, String page, String location) {
        apiController.getAllTableRestaurantByAround(size, page, location, new CallbackListener.OnBindListener() {
            @Override
            public void onBindSuccess(MultiEntityResponse response) {

                processResponse(response);

            }

            @Override
            public void onBindError(Throwable t) {

                // Hides every loading indicator, so a later scroll to the bottom can try the page
                // again.
                llLoadMore.setVisibility(View.GONE);

                pb_loading.setVisibility(View.GONE);

                swipeLayout.setRefreshing(false);

                AppUtil.showError((getParentActivity()), t);

            }

        });
    }

    /**
     * Reload entry point used through the activity's getTableAddressDataPopular reference. It does
     * nothing until onViewCreated has built the adapter.
     */
    @Override
    public void getDataTableAddress() {
        if (adapter == null) return;
        tableAddresses.clear();
        adapter.notifyDataSetChanged();
        loadData();
    }

    /**
     * Turns one page of the response into TableAddress rows. Each data entity's time-slot,
     * landmark, city, restaurant and cuisine references are matched against response.included by
     * type and id, ignoring case. A row is added for each matching city and restaurant pair, so an
     * entity whose city or restaurant is missing from included adds nothing, and a duplicate in
     * included adds a duplicate row.
     */
    public final void processResponse(Object object) {

        MultiEntityResponse response = (MultiEntityResponse) object;

        // Taken before appending, so it marks where this page's rows begin.
        int curSize = adapter.getItemCount();

        if (response != null) {
            // Replaced on every page, so the next scroll load uses this page's next number.
            meta = response.meta;
            for (Entity entity : response.data) {

                reservationTimeSlots = new ArrayList<>();

                // A null time-slot list leaves the entity with an empty list rather than skipping
                // it.
                if (entity.relationships.reservation_time_slot.data != null) {
                    for (Entity reference : entity.relationships.reservation_time_slot.data) {
                        for (Entity included : response.included) {
                            if (reference.type.equalsIgnoreCase(included.type) && reference.id.equalsIgnoreCase(included.id)) {
                                reservationTimeSlots.add(new ReservationTimeSlot(
                                        included.id, included.type,
                                        included.attributes.day_name, included.attributes.day_of_week,
                                        included.attributes.from, included.attributes.to,
                                        included.attributes.discount, included.attributes.available_count,
                                        included.attributes.used_count, included.attributes.min_seats_per_reservation_count,
                                        included.attributes.max_seats_per_reservation_count,
                                        included.attributes.status)
                                );
                            }
                        }
                    }
                }

                landmarks = new ArrayList<>();
                for (Entity reference : entity.relationships.landmarks.data) {
                    for (Entity included : response.included) {
                        if (reference.type.equalsIgnoreCase(included.type) && reference.id.equalsIgnoreCase(included.id)) {
                            landmarks.add(new Landmarks(
                                    included.id, included.type,
                                    included.attributes.name));
                        }
                    }
                }

                if (landmarks.size() > 0) {
                    // Landmarks are ordered with NameCompare before being stored on the address.
                    Collections.sort(landmarks, new NameCompare());
                }

                // Finds the entity's city among the included entities; its numeric priority is
                // stored as a string.
                for (Entity cityEntity : response.included) {
                    if (cityEntity.id.equalsIgnoreCase(entity.relationships.city.data.id) && cityEntity.type.equalsIgnoreCase(entity.relationships.city.data.type)) {
                        City city = new City();
                        city.setId(cityEntity.id);
                        city.setType(cityEntity.type);
                        city.setName(cityEntity.attributes.name);
                        city.setPriority(String.valueOf(cityEntity.attributes.priority));

                        // Inside the city match, finds the restaurant, so a row needs both to be
                        // present.
                        for (Entity restaurantEntity : response.included) {
                            if (restaurantEntity.id.equalsIgnoreCase(entity.relationships.restaurant.data.id) && restaurantEntity.type.equalsIgnoreCase(entity.relationships.restaurant.data.type)) {

                                cuisines = new ArrayList<>();
                                for (Entity reference : restaurantEntity.relationships.cuisines.data) {
                                    for (Entity included : response.included) {
                                        if (reference.type.equalsIgnoreCase(included.type) && reference.id.equalsIgnoreCase(included.id)) {
                                            cuisines.add(new Cuisines(
                                                    included.id, included.type,
                                                    included.attributes.name, included.attributes.slug
                                            ));
                                        }
                                    }
                                }
                                // Cuisines are gathered from the restaurant's own references
                                // rather than the address's, then sorted with CuisinesCompare.
                                if (cuisines.size() > 0) Collections.sort(cuisines, new CuisinesCompare());

                                Restaurant restaurant = new Restaurant();
                                restaurant.setId(restaurantEntity.id);
                                restaurant.setType(restaurantEntity.type);
                                restaurant.setName(restaurantEntity.attributes.name);
                                restaurant.setShort_address(restaurantEntity.attributes.short_address);
                                restaurant.setAtmosphere(restaurantEntity.attributes.atmosphere);
                                restaurant.setPrice_rating(restaurantEntity.attributes.price_rating);
                                restaurant.setDescription(restaurantEntity.attributes.description);
                                restaurant.setSlug(restaurantEntity.attributes.slug);

                                restaurant.setImage1_url(restaurantEntity.attributes.image1_url);
                                restaurant.setImage2_url(restaurantEntity.attributes.image2_url);
                                restaurant.setImage3_url(restaurantEntity.attributes.image3_url);
                                restaurant.setImage4_url(restaurantEntity.attributes.image4_url);
                                restaurant.setImage5_url(restaurantEntity.attributes.image5_url);

                                restaurant.setCuisinesList(cuisines);

                                // Combines the address's own attributes with the restaurant, city,
                                // time slots and landmarks built above.
                                tableAddresses.add(new TableAddress(
                                        entity.id, entity.type,
                                        entity.attributes.address1, entity.attributes.address2, entity.attributes.landmark,
                                        entity.attributes.status, entity.attributes.description, entity.attributes.terms_and_conditions, entity.attributes.what_to_do,
                                        entity.attributes.latitude, entity.attributes.longitude,
                                        entity.attributes.monday_opening_hour, entity.attributes.monday_closing_hour,
                                        entity.attributes.tuesday_opening_hour, entity.attributes.tuesday_closing_hour,
                                        entity.attributes.wednesday_opening_hour, entity.attributes.wednesday_closing_hour,
                                        entity.attributes.thursday_opening_hour, entity.attributes.thursday_closing_hour,
                                        entity.attributes.friday_opening_hour, entity.attributes.friday_closing_hour,
                                        entity.attributes.saturday_opening_hour, entity.attributes.saturday_closing_hour,
                                        entity.attributes.sunday_opening_hour, entity.attributes.sunday_closing_hour,
                                        entity.attributes.operation_hours, entity.attributes.monthly_popular_score,
                                        restaurant, city, reservationTimeSlots, landmarks,
                                        entity.attributes.this_week_discounted_percentages)
                                );
                            }
                        }
                    }
                }
            }

            adapter.notifyDataSetChanged();
            // Reports the appended range; for example, 10 rows before and 20 after gives 10 rows
            // inserted starting at position 10.
            adapter.notifyItemRangeInserted(curSize, tableAddresses.size() - curSize);
            // Fewer than 11 rows means only a first page of up to 10 is shown, so the view jumps
            // back to the top after a fresh load.
            if (tableAddresses.size() < 11) scrollView.scrollTo(0, 0);
        }

        // Runs even for a null response (a failed page), so the spinners always stop.
        pb_loading.setVisibility(View.GONE);
        llLoadMore.setVisibility(View.GONE);
        swipeLayout.setRefreshing(false);

    }

    /**
     * Replies for the city and unfiltered queries; the landmark query answers through
     * setDataSecond. Both are handled the same way.
     */
    @Override
    public void setDataFirst(Object object) {
        processResponse(object);
    }

    @Override
    public void setDataSecond(Object object) {
        processResponse(object);
    }

    /**
     * Stops all three indicators so a later scroll or pull can retry, then shows the error through
     * AppUtil.
     */
    @Override
    public void setDataErrorFirst(Object error) {

        llLoadMore.setVisibility(View.GONE);

        pb_loading.setVisibility(View.GONE);

        swipeLayout.setRefreshing(false);

        AppUtil.showError((getParentActivity()), error);
    }

    /**
     * Same handling for the landmark query.
     */
    @Override
    public void setDataErrorSecond(Object error) {

        llLoadMore.setVisibility(View.GONE);

        pb_loading.setVisibility(View.GONE);

        swipeLayout.setRefreshing(false);

        AppUtil.showError((getParentActivity()), error);

    }
}
