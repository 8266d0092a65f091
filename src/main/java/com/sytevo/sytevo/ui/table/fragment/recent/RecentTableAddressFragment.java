/*
 * Shows two lists on one screen: the user's recent table reservations and a list of cuisines, both
 * loaded through a RecentTableAddressPresenter built around the injected ApiController.
 * onViewCreated asks the presenter for both, and the presenter answers through the
 * RecentTableAddressView callbacks. getRecentTableAddress joins each reservation in a
 * MultiEntityResponse to its table address, city, landmarks, restaurant and cuisines in the
 * response's included entities, matching on id and type. It appends the result to the list handed
 * to searchAdapter. Tapping a reservation opens RestaurantDetailsActivity, and tapping a cuisine
 * opens TableAddressPerCuisinesActivity.
 */
package com.sytevo.sytevo.ui.table.fragment.recent;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.di.component.FragmentComponent;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.base.MultiEntityResponse;
import com.sytevo.sytevo.model.table.City;
import com.sytevo.sytevo.model.table.Cuisines;
import com.sytevo.sytevo.model.table.Landmarks;
import com.sytevo.sytevo.model.table.RecentTableAddress;
import com.sytevo.sytevo.model.table.Restaurant;
import com.sytevo.sytevo.model.table.TableAddress;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.base.BaseFragment;
import com.sytevo.sytevo.ui.table.activity.RestaurantDetailsActivity;
import com.sytevo.sytevo.ui.table.activity.TableAddressPerCuisinesActivity;
import com.sytevo.sytevo.ui.table.adapter.RecentCuisinesAdapter;
import com.sytevo.sytevo.ui.table.adapter.RecentSearchTableAddressAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import unnamed.RecentTableAddressPresenter;

public class RecentTableAddressFragment extends BaseFragment implements RecentTableAddressView {

    @Inject
    public EventBus eventBus;
    @Inject
    public ApiController apiController;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.recyclerView_cuisines)
    public RecyclerView recyclerView_cuisines;

    @BindView(R.id.pb_loading)
    public ProgressBar pb_loading;
    @BindView(R.id.pb_loading_cuisines)
    public ProgressBar pb_loading_cuisines;

    @BindView(R.id.tv_label_search)
    public TextView tv_label_search;
    @BindView(R.id.tv_label_search_cuisines)
    public TextView tv_label_search_cuisines;

    @BindView(R.id.nsv_recent)
    public NestedScrollView nsv_recent;

    /**
     * Built in onCreate from apiController, so it is null before onCreate runs and needs injection
     * to have happened first.
     */
    public RecentTableAddressPresenter presenter;
    public RecentSearchTableAddressAdapter searchAdapter;
    public RecentCuisinesAdapter cuisinesAdapter;
    /**
     * The list handed to searchAdapter in onViewCreated; getRecentTableAddress appends rows to it
     * and then calls notifyDataSetChanged.
     */
    public List<RecentTableAddress> recentTableAddresses = new ArrayList<>();
    /**
     * Scratch fields that getRecentTableAddress overwrites for every matched reservation; after a
     * call they hold the values of the last row built.
     */
    public List<Landmarks> landmarks = new ArrayList<>();
    public List<Cuisines> cuisines = new ArrayList<>();
    public TableAddress tableAddress;
    public City city;
    public Restaurant restaurant;

    /**
     * Static helper that lets the anonymous touch listener reach the parent BaseActivity through
     * an explicit fragment reference.
     */
    public static BaseActivity activityOf(
            RecentTableAddressFragment fragment) {
        return fragment.getParentActivity();
    }

    /**
     * Cuisine tap callback; the tapped item is passed on only as its toString() text under the
     * "restaurantTableAddress" key.
     */
    private void openCuisinesPage(Object object) {
        Bundle bundle = new Bundle();
        bundle.putString("restaurantTableAddress", object.toString());
        getParentActivity().launchNextPage(getParentActivity(), TableAddressPerCuisinesActivity.class,
                false, bundle,
                false);
    }

    private void openRestaurantDetails(Object object) {

        // The search adapter's callback object must be a TableAddress, or this cast throws
        // ClassCastException.
        TableAddress restaurant = (TableAddress) object;

        Intent intent = new Intent(this.getActivity(), RestaurantDetailsActivity.class);
        intent.putExtra("restaurant_details", restaurant);
        // Request code 1 identifies this launch when a result comes back to the fragment.
        startActivityForResult(intent, 1);

        // Resets the stored "timePosition" preference to -1 each time a details page is opened.
        Preferences.setInt("timePosition", -1);
    }

    @Override
    public void injectComponent(FragmentComponent component) {
        component.inject(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // apiController must already be set here, so component.inject(this) has to run before
        // onCreate.
        presenter = new RecentTableAddressPresenter(this, apiController);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_table_recent_search, container, false);
        ButterKnife.bind(this, view); //Initialize ButterKnife Library
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fragment fields survive when only the view is rebuilt, so old rows are dropped here to
        // avoid showing them twice after the reload below.
        recentTableAddresses.clear();
        presenter.loadRecentTableAddress();
        presenter.loadCuisines();

        LinearLayoutManager layoutList = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // Both lists sit inside nsv_recent, so their own nested scrolling is turned off and the
        // outer scroll view moves them together.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutList);

        LinearLayoutManager cuisinesLayout = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView_cuisines.setNestedScrollingEnabled(false);
        recyclerView_cuisines.setLayoutManager(cuisinesLayout);

        searchAdapter = new RecentSearchTableAddressAdapter(getActivity(), recentTableAddresses);
        recyclerView.setAdapter(searchAdapter);
        searchAdapter.notifyDataSetChanged();
        // Reservation taps are routed to openRestaurantDetails, which expects a TableAddress.
        searchAdapter.setCallback(this::openRestaurantDetails);

        // Any touch on the scroll view hides the soft keyboard.
        nsv_recent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                RecentTableAddressFragment.activityOf(RecentTableAddressFragment.this).hideSoftKeyboard();
                // Returning false leaves the touch unconsumed, so nsv_recent still scrolls
                // normally.
                return false;
            }
        });

    }

    @Override
    public void setError(Object error) {
        // Only the recent-list spinner is hidden; the error object itself is not read.
        pb_loading.setVisibility(View.GONE);
    }

    @Override
    public void getCuisines(List<Entity> cuisinesList) {
        String.valueOf(cuisinesList);
        // A new adapter is made on every call, replacing any earlier one, and the list is shown in
        // the order given.
        cuisinesAdapter = new RecentCuisinesAdapter(getActivity(), cuisinesList);
        recyclerView_cuisines.setAdapter(cuisinesAdapter);
        cuisinesAdapter.notifyDataSetChanged();
        cuisinesAdapter.setCallback(this::openCuisinesPage);
    }

    @Override
    public void getRecentTableAddress(MultiEntityResponse multipleResponse) {
        // The spinner stays visible only while the nested joins below run on this thread, and it
        // is hidden again before the method returns.
        pb_loading.setVisibility(View.VISIBLE);
        // Each reservation in data is checked against every included entity; one that matches k
        // included entries adds k rows, and one with no match adds none.
        for (Entity data : multipleResponse.data) {
            for (Entity included : multipleResponse.included) {
                // Ids and types compare case-insensitively, so a reference {id "12", type
                // "table_addresses"} matches an included entry {id "12", type "TABLE_ADDRESSES"}.
                if (data.relationships.table_address.data.id.equalsIgnoreCase(included.id) &&
                        data.relationships.table_address.data.type.equalsIgnoreCase(included.type)) {

                    // The loop does not stop at the first match, so if several included entries
                    // match the address's city reference, the last one becomes city.
                    for (Entity cityIncluded : multipleResponse.included) {
                        String cities = cityIncluded.id + "/" + cityIncluded.type + " = "
                                + included.relationships.city.data.id + "/" + included.relationships
                                .city.data.type;
                        if (included.relationships.city.data.id.equalsIgnoreCase(cityIncluded.id) &&
                                included.relationships.city.data.type.equalsIgnoreCase(cityIncluded.type)) {

                            String cities_ = cityIncluded.id + "/" + cityIncluded.type + " = "
                                    + included.relationships.city.data.id + "/" + included.relationships
                                    .city.data.type;

                            city = new City();
                            city.setId(cityIncluded.id);
                            city.setType(cityIncluded.type);
                            city.setName(cityIncluded.attributes.name);
                            city.setPriority(String.valueOf(cityIncluded.attributes.priority));
                        }
                    }

                    // A fresh list for each address; a landmark reference with no included entry
                    // is skipped, and duplicates in included add duplicate landmarks.
                    landmarks = new ArrayList<>();
                    for (Entity landmarkss_data : included.relationships.landmarks.data) {
                        for (Entity landmarkIncluded : multipleResponse.included) {
                            if (landmarkss_data.type.equalsIgnoreCase(landmarkIncluded.type) &&
                                    landmarkss_data.id.equalsIgnoreCase(landmarkIncluded.id)) {
                                landmarks.add(new Landmarks(landmarkIncluded.id, landmarkIncluded.type, landmarkIncluded.attributes.name));
                            }
                        }
                    }

                    // Builds the restaurant from the included entry named by the address's
                    // restaurant reference, with its cuisines resolved the same way as landmarks.
                    for (Entity restaurantIncluded : multipleResponse.included) {
                        if (included.relationships.restaurant.data.id.equalsIgnoreCase(restaurantIncluded.id) &&
                                included.relationships.restaurant.data.type.equalsIgnoreCase(restaurantIncluded.type)) {
                            // Rebuilt for each matching restaurant, so one restaurant's cuisines
                            // never carry over to the next.
                            cuisines = new ArrayList<>();
                            for (Entity cuisinesData : restaurantIncluded.relationships.cuisines.data) {
                                for (Entity cuisines_included : multipleResponse.included) {
                                    if (cuisinesData.type.equalsIgnoreCase(cuisines_included.type) &&
                                            cuisinesData.id.equalsIgnoreCase(cuisines_included.id)) {
                                        cuisines.add(new Cuisines(
                                                cuisines_included.id,
                                                cuisines_included.type,
                                                cuisines_included.attributes.name,
                                                cuisines_included.attributes.slug
                                        ));
                                    }
                                }
                            }

                            restaurant = new Restaurant();
                            restaurant.setId(restaurantIncluded.id);
                            restaurant.setType(restaurantIncluded.type);
                            restaurant.setName(restaurantIncluded.attributes.name);
                            restaurant.setShort_address(restaurantIncluded.attributes.short_address);
                            restaurant.setAtmosphere(restaurantIncluded.attributes.atmosphere);
                            restaurant.setPrice_rating(restaurantIncluded.attributes.price_rating);
                            restaurant.setDescription(restaurantIncluded.attributes.description);
                            restaurant.setSlug(restaurantIncluded.attributes.slug);
                            restaurant.setIcon_url(restaurantIncluded.attributes.icon_url);
                            restaurant.setImage1_url(restaurantIncluded.attributes.image1_url);
                            restaurant.setImage2_url(restaurantIncluded.attributes.image2_url);
                            restaurant.setImage3_url(restaurantIncluded.attributes.image3_url);
                            restaurant.setImage4_url(restaurantIncluded.attributes.image4_url);
                            restaurant.setImage5_url(restaurantIncluded.attributes.image5_url);

                            restaurant.setCuisinesList(cuisines);
                        }
                    }

                    // Combines the address's own attributes with the restaurant, city and
                    // landmarks resolved above.
                    tableAddress = new TableAddress();
                    tableAddress.setId(included.id);
                    tableAddress.setType(included.type);
                    tableAddress.setAddress1(included.attributes.address1);
                    tableAddress.setAddress2(included.attributes.address2);
                    tableAddress.setLandmark(included.attributes.landmark);
                    tableAddress.setStatus(included.attributes.status);
                    tableAddress.setDescription(included.attributes.description);
                    tableAddress.setConditions(included.attributes.terms_and_conditions);
                    tableAddress.setWhat_to_do(included.attributes.what_to_do);
                    tableAddress.setLatitude(included.attributes.latitude);
                    tableAddress.setLongitude(included.attributes.longitude);
                    tableAddress.setThis_week_discounted_percentages(included.attributes.this_week_discounted_percentages);
                    tableAddress.setOperating_hours(included.attributes.operation_hours);
                    tableAddress.setRestaurant(restaurant);
                    tableAddress.setCities(city);
                    tableAddress.setLandmarksList(landmarks);

                    // Each row keeps the reservation's own attributes and points to the
                    // TableAddress just built.
                    recentTableAddresses.add(new RecentTableAddress(
                            data.id,
                            data.type,
                            data.attributes.first_name,
                            data.attributes.first_name,
                            data.attributes.last_name,
                            data.attributes.last_name,
                            data.attributes.full_name,
                            data.attributes.original_full_name,
                            data.attributes.contact_number,
                            data.attributes.original_contact_number,
                            data.attributes.reserved_on,
                            data.attributes.original_reserved_on,
                            data.attributes.original_discount,
                            data.attributes.number_of_seats,
                            data.attributes.original_number_of_seats,
                            data.attributes.code,
                            data.attributes.status,
                            data.attributes.attending_at,
                            data.attributes.attended_at,
                            data.attributes.no_show_at,
                            data.attributes.cancelled_at,
                            tableAddress
                    ));
                }
            }
        }

        // Refreshes the list once, after all rows are appended, instead of once for each row.
        searchAdapter.notifyDataSetChanged();

        pb_loading.setVisibility(View.GONE);

        // The "recent" label is hidden when no reservation matched an included table address.
        if (recentTableAddresses.isEmpty()) {
            tv_label_search.setVisibility(View.GONE);
        } else {
            tv_label_search.setVisibility(View.VISIBLE);
        }
    }
}
