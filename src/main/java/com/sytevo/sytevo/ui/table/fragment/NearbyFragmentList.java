/*
 * Shows a paged list of restaurant table addresses near the device's saved position and refreshes
 * that position. On resume, with a location permission held, it creates an HMS or GMS fused client
 * (picked by AppUtil.isHmsAvailable) and asks for one balanced-power fix. Each fix is written to
 * Preferences, and loadPage later reads it back to build a NearbyRestaurantItem for the presenter.
 * The presenter answers through setData or setDataError. setData resolves each entity against the
 * response's included records into TableAddress rows appended to tableAddresses. Further pages
 * come from meta through the endless scroll listener, while swipe-to-refresh and
 * getDataTableAddress restart at page 1.
 */
package com.sytevo.sytevo.ui.table.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.huawei.hms.location.FusedLocationProviderClient;
import com.huawei.hms.location.LocationRequest;
import com.huawei.hms.location.LocationServices;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.base.multientity.BindPresenter;
import com.sytevo.sytevo.base.multientity.BindPresenterImpl;
import com.sytevo.sytevo.base.multientity.DataView;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.di.component.FragmentComponent;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.base.Meta;
import com.sytevo.sytevo.model.base.MultiEntityResponse;
import com.sytevo.sytevo.model.table.City;
import com.sytevo.sytevo.model.table.Cuisines;
import com.sytevo.sytevo.model.table.Landmarks;
import com.sytevo.sytevo.model.table.NearbyRestaurantItem;
import com.sytevo.sytevo.model.table.ReservationTimeSlot;
import com.sytevo.sytevo.model.table.Restaurant;
import com.sytevo.sytevo.model.table.TableAddress;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.base.BaseFragment;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.ui.mart.listener.EndlessRecyclerViewScrollListener;
import com.sytevo.sytevo.ui.table.activity.MetroTableMenuActivity;
import com.sytevo.sytevo.ui.table.activity.NearbyActivity;
import com.sytevo.sytevo.ui.table.activity.RestaurantDetailsActivity;
import com.sytevo.sytevo.ui.table.adapter.NearbyRestaurantAdapter;
import com.sytevo.sytevo.ui.table.interactor.BindNearbyRestaurantListInteractorImpl;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.DateUtils;
import com.sytevo.sytevo.utils.sort.table.CuisinesCompare;
import com.sytevo.sytevo.utils.sort.table.NameCompare;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class NearbyFragmentList extends BaseFragment implements DataView, CallbackListener.FragmentCommunicator {
    public static final String TAG = NearbyFragmentList.class.getSimpleName();
    @Inject
    public ApiController apiController;
    @BindView(R.id.cv_view_map)
    public CardView cv_view_map;
    @Inject
    public EventBus eventBus;
    // Holds either an HMS or a GMS LocationRequest
    public Object locationRequest;
    /**
     * Set in onCreateView, from the injected apiController. loadPage calls it, so no page can load
     * before the view exists.
     */
    public BindPresenter presenter;
    /**
     * Created in onViewCreated only when the network is available at that moment. setData,
     * refreshList and getDataTableAddress all notify it.
     */
    public NearbyRestaurantAdapter restaurantAdapter;
    /**
     * Handed to the adapter when the adapter is built. setData appends rows here, and refreshList
     * and getDataTableAddress empty it, each then notifying the adapter.
     */
    public ArrayList<TableAddress> tableAddresses = new ArrayList<>();
    // Holds either an HMS or a GMS FusedLocationProviderClient
    public Object locationClient;
    /**
     * HMS-side handler. Each delivered location goes to saveLocation in the order received, so
     * with several locations the last one ends up stored.
     */
    public com.huawei.hms.location.LocationCallback hmsLocationCallback = new com.huawei.hms.location.LocationCallback() {
        @Override
        public void onLocationResult(com.huawei.hms.location.LocationResult locationResult) {
            if (locationResult != null) {
                for (Location location : locationResult.getLocations()) {
                    NearbyFragmentList.onLocationReceived(NearbyFragmentList.this, location);
                }
                // The stored tab defaults to 2, so the saved metro city and landmark are cleared
                // both when tab 2 is selected and when no tab was ever stored.
                if (Preferences.getInt("selectedTab", 2) == 2) {
                    Preferences.setString(Prefkey.selected_metro_table_city, null);
                    Preferences.setString(Prefkey.selected_metro_table_landmark, null);
                }
                // Set on every non-null result, even one whose location list is empty and so saved
                // nothing.
                Preferences.setBoolean("REFRESH_POPULAR_TABLE_LIST", true);
            }
        }
    };
    @BindView(R.id.llLoadMore)
    public LinearLayout llLoadMore;
    /**
     * Paging data from the most recent response. It stays null until the first setData, so
     * onLoadMore cannot request a next page before a first page has arrived.
     */
    public Meta meta = null;
    /**
     * GMS counterpart of hmsLocationCallback, with identical handling. startLocationUpdates and
     * onPause choose between the two with the same isHmsAvailable test.
     */
    public LocationCallback gmsLocationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            if (locationResult != null) {
                for (Location location : locationResult.getLocations()) {
                    NearbyFragmentList.onLocationReceived(NearbyFragmentList.this, location);
                }
                if (Preferences.getInt("selectedTab", 2) == 2) {
                    Preferences.setString(Prefkey.selected_metro_table_city, null);
                    Preferences.setString(Prefkey.selected_metro_table_landmark, null);
                }
                Preferences.setBoolean("REFRESH_POPULAR_TABLE_LIST", true);
            }
        }
    };
    @BindView(R.id.pb_loading)
    public ProgressBar pb_loading;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    public SwipeRefreshLayout swipeLayout;

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    /**
     * Left empty. Loading state is instead shown through swipeLayout, llLoadMore and pb_loading in
     * loadPage, setData and setDataError.
     */
    @Override
    public void showProgress() {
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_table_nearby_list, viewGroup, false);
        ButterKnife.bind(this, inflate);
        // The presenter gets this fragment as its DataView, so results return through setData and
        // setDataError. apiController must already be injected here.
        this.presenter = new BindPresenterImpl(this, new BindNearbyRestaurantListInteractorImpl(), this.apiController);
        return inflate;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Required for onCreateOptionsMenu to be called and inflate menu_stores.
        setHasOptionsMenu(true);
    }

    @Override
    public void setDataError(Object obj) {
        this.llLoadMore.setVisibility(View.GONE);
        this.pb_loading.setVisibility(View.GONE);
        this.swipeLayout.setRefreshing(false);
        AppUtil.showError(getParentActivity(), obj);
    }

    @OnClick({R.id.cv_view_map})
    public void onContainerClick() {
        startActivity(new Intent(getParentActivity(), NearbyActivity.class));
    }

    /**
     * Builds a GMS request for a single fix (setNumUpdates(1)) at balanced-power priority, then
     * registers it. locationRequest and locationClient must hold matching GMS types when
     * startLocationUpdates runs.
     */
    public void requestGmsLocationService() {
        this.locationRequest = new com.google.android.gms.location.LocationRequest();
        ((com.google.android.gms.location.LocationRequest) this.locationRequest).setNumUpdates(1);
        ((com.google.android.gms.location.LocationRequest) this.locationRequest).setPriority(com.google.android.gms.location.LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        // locationClient must already hold the matching client; createLocationRequest sets it
        // before calling here.
        startLocationUpdates();
    }

    /**
     * HMS version of requestGmsLocationService. createLocationRequest stores an HMS client just
     * before calling it.
     */
    public void requestHmsLocationService() {
        this.locationRequest = new LocationRequest();
        ((LocationRequest) this.locationRequest).setNumUpdates(1);
        ((LocationRequest) this.locationRequest).setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        startLocationUpdates();
    }

    /**
     * Casts both Object fields according to the same isHmsAvailable test that
     * createLocationRequest used to fill them, which keeps the request and client types paired.
     * Looper.myLooper() delivers the callback on the calling thread's looper, which is the main
     * thread when reached from onResume.
     */
    public final void startLocationUpdates() {
        if (AppUtil.isHmsAvailable(getActivity())) {
            ((FusedLocationProviderClient) this.locationClient).requestLocationUpdates((LocationRequest) this.locationRequest, this.hmsLocationCallback, Looper.myLooper());
        } else {
            ((com.google.android.gms.location.FusedLocationProviderClient) this.locationClient).requestLocationUpdates((com.google.android.gms.location.LocationRequest) this.locationRequest, this.gmsLocationCallback, Looper.myLooper());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Either fine or coarse permission is enough. Without both, no request is made and the
        // previously saved coordinates stay in Preferences.
        if (ContextCompat.checkSelfPermission(getParentActivity(), "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getParentActivity(), "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            createLocationRequest();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // locationClient stays null if onResume never had a permission, so there is nothing to
        // remove. Otherwise the matching callback is unregistered, which also stops a single-fix
        // request that has not fired yet.
        if (this.locationClient != null) {
            if (AppUtil.isHmsAvailable(getActivity())) {
                ((FusedLocationProviderClient) this.locationClient).removeLocationUpdates(this.hmsLocationCallback);
            } else {
                ((com.google.android.gms.location.FusedLocationProviderClient) this.locationClient).removeLocationUpdates(this.gmsLocationCallback);
            }
        }
    }

    /**
     * Static bridge used by both location callbacks. It only forwards to saveLocation.
     */
    public static void onLocationReceived(NearbyFragmentList nearbyFragmentList, Location location) {
        nearbyFragmentList.saveLocation(location);
    }

    public final void saveLocation(Location location) {
        // The fix is stored as decimal strings under both the literal keys that loadPage reads and
        // the Prefkey keys. For example, latitude 52.52 is stored as "52.52".
        Preferences.setString("currentLat", String.valueOf(location.getLatitude()));
        Preferences.setString("currentLng", String.valueOf(location.getLongitude()));
        Preferences.setString(Prefkey.current_latitude, String.valueOf(location.getLatitude()));
        Preferences.setString(Prefkey.current_longitude, String.valueOf(location.getLongitude()));
        StringBuilder sb = new StringBuilder();
        sb.append(Preferences.getString("currentLat"));
        sb.append("/");
        sb.append(Preferences.getString("currentLng"));
        String coordinates = sb.toString();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.menu_stores, menu);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Undoes the registration made in onViewCreated by clearing the host activity's
     * getTableAddressDataNearby reference, so the activity no longer holds this fragment after
     * detach.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        ((MetroTableMenuActivity) Objects.requireNonNull(getContext())).getTableAddressDataNearby = null;
    }

    /**
     * Swipe-to-refresh path. The list is emptied and redrawn before page 1 of size 10 is
     * requested, so fresh rows are not appended after stale ones.
     */
    private void refreshList() {
        this.tableAddresses.clear();
        this.restaurantAdapter.notifyDataSetChanged();
        loadPage("10", "1");
    }

    private void openRestaurantDetails(Object obj) {
        TableAddress tableAddress = (TableAddress) obj;
        // The details reach the next screen twice: as the toString() text in Preferences and as an
        // Intent extra. The extra form requires TableAddress to be Parcelable or Serializable for
        // this putExtra call.
        Preferences.setString("restaurant_details", tableAddress.toString());
        Preferences.setInt("timePosition", -1);
        Intent intent = new Intent(getParentActivity(), RestaurantDetailsActivity.class);
        intent.putExtra("restaurant_details", tableAddress);
        startActivity(intent);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Asks for location permission on every view creation. The list setup below does not wait
        // for the answer.
        checkLocationPermission();
        ((MetroTableMenuActivity) Objects.requireNonNull(getContext())).getTableAddressDataNearby = this;
        // With no network at view creation, the layout manager, adapter, scroll listener and
        // refresh listener are never set up.
        if (AppUtil.isNetworkAvailable()) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getParentActivity(), RecyclerView.VERTICAL, false);
            this.recyclerView.setLayoutManager(linearLayoutManager);
            this.restaurantAdapter = new NearbyRestaurantAdapter(getParentActivity(), this.tableAddresses);
            this.recyclerView.setAdapter(this.restaurantAdapter);
            this.restaurantAdapter.setCallback(obj -> openRestaurantDetails(obj));
            this.recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(linearLayoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount) {
                    Meta meta = NearbyFragmentList.this.meta;
                    // A next value of 0 marks the last page. For example, with size 10 and next 3,
                    // page "3" of size "10" is requested, and the footer stays visible until
                    // setData, setDataError or loadPage's else branch hides it.
                    if (meta != null && meta.page.next != 0) {
                        NearbyFragmentList.this.llLoadMore.setVisibility(View.VISIBLE);
                        NearbyFragmentList nearbyFragmentList = NearbyFragmentList.this;
                        NearbyFragmentList.loadNextPage(nearbyFragmentList, String.valueOf(nearbyFragmentList.meta.page.size), String.valueOf(NearbyFragmentList.this.meta.page.next));
                    }
                }
            });
            this.swipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
            this.swipeLayout.setOnRefreshListener(() -> refreshList());
        }
    }

    public void createLocationRequest() {
        // Both client factories need the activity, so nothing is requested while the fragment is
        // not attached.
        if (getActivity() != null && isAdded()) {
            if (AppUtil.isHmsAvailable(getActivity())) {
                this.locationClient = LocationServices.getFusedLocationProviderClient(getActivity());
                // The return keeps the GMS branch below from also running on HMS devices.
                requestHmsLocationService();
                return;
            }
            this.locationClient = com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(getActivity());
            requestGmsLocationService();
        }
    }

    /**
     * Loads nothing, and clears the footer and both spinners, unless the GPS provider is enabled.
     * The location is sent as "lat,lng" with a radius of "10,km".
     */
    public final void loadPage(String pageSize, String pageNumber) {
        // Only the GPS provider is tested, so network-only location does not allow a load.
        // "location" is the value of Context.LOCATION_SERVICE.
        if (getActivity() != null && isAdded() && ((LocationManager) getActivity().getSystemService("location")).isProviderEnabled("gps")) {
            // The swipe indicator doubles as the loading indicator for every page, not only for
            // pull-to-refresh.
            this.swipeLayout.setRefreshing(true);
            StringBuilder sb = new StringBuilder();
            // The coordinates come from Preferences, not from the latest callback. For example, a
            // saved fix of 52.52 and 13.40 is sent as "52.52,13.40".
            sb.append(Preferences.getString("currentLat"));
            sb.append(",");
            sb.append(Preferences.getString("currentLng"));
            this.presenter.getData(new NearbyRestaurantItem(DateUtils.formatWeeklyDate(AppUtil.currentDate()), pageSize, pageNumber, sb.toString(), "10,km", ""));
        } else {
            this.llLoadMore.setVisibility(View.GONE);
            this.pb_loading.setVisibility(View.GONE);
            this.swipeLayout.setRefreshing(false);
        }
    }

    /**
     * Static bridge that lets the anonymous scroll listener reach loadPage.
     */
    public static void loadNextPage(NearbyFragmentList nearbyFragmentList, String pageSize, String pageNumber) {
        nearbyFragmentList.loadPage(pageSize, pageNumber);
    }

    public final void checkLocationPermission() {
        // On releases before API 21 no prompt is made at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            PermissionListener permissionListener = new PermissionListener() {
                // Granting starts nothing by itself. Location requests are started only from
                // onResume.
                @Override
                public void onPermissionGranted() {
                }

                @Override
                public void onPermissionDenied(List<String> list) {
                    // On denial, a simple dialog explains the need, and its OK button only closes
                    // the dialog. The TedPermission denied message set below is separate from this
                    // dialog.
                    new AlertDialog.Builder(NearbyFragmentList.getHostActivity(NearbyFragmentList.this)).setTitle("Location Permission Needed").setMessage("This app needs the Location permission, please accept to use location functionality").setPositiveButton("OK", (dialog, which) -> {
                    }).create().show();
                }
            };
            TedPermission.with(getParentActivity()).setPermissionListener(permissionListener).setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]").setPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION").check();
        }
    }

    /**
     * Static bridge giving the anonymous PermissionListener access to getParentActivity.
     */
    public static BaseActivity getHostActivity(NearbyFragmentList nearbyFragmentList) {
        return nearbyFragmentList.getParentActivity();
    }

    @Override
    public void hideProgress() {
    }

    /**
     * Turns one response into TableAddress rows. Each data entity's references are resolved by
     * scanning included for a record with the same type and id, compared without case. This yields
     * time slots, landmarks sorted by NameCompare, the city, the restaurant, and that restaurant's
     * cuisines sorted by CuisinesCompare.
     */
    @Override
    public void setData(MultiEntityResponse multiEntityResponse) {
        // The count is taken before appending, so the inserted range starts at the old end. For
        // example, 10 existing rows plus a page of 10 gives notifyItemRangeInserted(10, 10),
        // covering positions 10 to 19.
        int itemCount = this.restaurantAdapter.getItemCount();
        // Replaced on every page, so onLoadMore always pages from the newest response.
        this.meta = multiEntityResponse.meta;
        for (Entity entity : multiEntityResponse.data) {
            ArrayList<ReservationTimeSlot> timeSlots = new ArrayList<>();
            // Only the time slot list is checked for null here. An entity without slots keeps an
            // empty timeSlots list.
            if (entity.relationships.reservation_time_slot.data != null) {
                for (Entity reference : entity.relationships.reservation_time_slot.data) {
                    // A reference with no matching included record is dropped, and a reference
                    // matched by two included records is added twice.
                    for (Entity included : multiEntityResponse.included) {
                        if (reference.type.equalsIgnoreCase(included.type) && reference.id.equalsIgnoreCase(included.id)) {
                            ReservationTimeSlot reservationTimeSlot = new ReservationTimeSlot(included.id, included.type, included.attributes.day_name, included.attributes.day_of_week, included.attributes.from, included.attributes.to, included.attributes.discount, included.attributes.available_count, included.attributes.used_count, included.attributes.min_seats_per_reservation_count, included.attributes.max_seats_per_reservation_count, included.attributes.status);
                            timeSlots.add(reservationTimeSlot);
                        }
                    }
                }
            }
            ArrayList landmarksList = new ArrayList();
            for (Entity reference : entity.relationships.landmarks.data) {
                for (Entity included : multiEntityResponse.included) {
                    if (reference.type.equalsIgnoreCase(included.type) && reference.id.equalsIgnoreCase(included.id)) {
                        Landmarks landmarks = new Landmarks(included.id, included.type, included.attributes.name);
                        landmarksList.add(landmarks);
                    }
                }
            }
            if (landmarksList.size() > 0) {
                Collections.sort(landmarksList, new NameCompare());
            }
            // A row is added only when both the city and the restaurant are found in included, so
            // an entity missing either yields no TableAddress. Because the restaurant search is
            // nested inside the city match, a city or restaurant that appears twice in included
            // adds the row more than once.
            for (Entity cityEntity : multiEntityResponse.included) {
                if (cityEntity.id.equalsIgnoreCase(entity.relationships.city.data.id) && cityEntity.type.equalsIgnoreCase(entity.relationships.city.data.type)) {
                    City city = new City();
                    city.setId(cityEntity.id);
                    city.setType(cityEntity.type);
                    city.setName(cityEntity.attributes.name);
                    // priority is turned into a String for City. For example, 3 becomes "3".
                    city.setPriority(String.valueOf(cityEntity.attributes.priority));
                    for (Entity restaurantEntity : multiEntityResponse.included) {
                        if (restaurantEntity.id.equalsIgnoreCase(entity.relationships.restaurant.data.id) && restaurantEntity.type.equalsIgnoreCase(entity.relationships.restaurant.data.type)) {
                            ArrayList cuisinesList = new ArrayList();
                            for (Entity reference : restaurantEntity.relationships.cuisines.data) {
                                for (Entity included : multiEntityResponse.included) {
                                    if (reference.type.equalsIgnoreCase(included.type) && reference.id.equalsIgnoreCase(included.id)) {
                                        Cuisines cuisines = new Cuisines(included.id, included.type, included.attributes.name, included.attributes.slug);
                                        cuisinesList.add(cuisines);
                                    }
                                }
                            }
                            if (cuisinesList.size() > 0) {
                                Collections.sort(cuisinesList, new CuisinesCompare());
                            }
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
                            restaurant.setCuisinesList(cuisinesList);
                            // Each row combines the data entity's own id, address, hours and score
                            // fields with the resolved restaurant, city, timeSlots and
                            // landmarksList.
                            this.tableAddresses.add(new TableAddress(entity.id, entity.type, entity.attributes.address1, entity.attributes.address2, entity.attributes.landmark, entity.attributes.status, entity.attributes.description, entity.attributes.terms_and_conditions, entity.attributes.what_to_do, entity.attributes.latitude, entity.attributes.longitude, entity.attributes.monday_opening_hour, entity.attributes.monday_closing_hour, entity.attributes.tuesday_opening_hour, entity.attributes.tuesday_closing_hour, entity.attributes.wednesday_opening_hour, entity.attributes.wednesday_closing_hour, entity.attributes.thursday_opening_hour, entity.attributes.thursday_closing_hour, entity.attributes.friday_opening_hour, entity.attributes.friday_closing_hour, entity.attributes.saturday_opening_hour, entity.attributes.saturday_closing_hour, entity.attributes.sunday_opening_hour, entity.attributes.sunday_closing_hour, entity.attributes.operation_hours, entity.attributes.monthly_popular_score, restaurant, city, timeSlots, landmarksList, entity.attributes.this_week_discounted_percentages));
                        }
                    }
                }
            }
        }
        this.restaurantAdapter.notifyItemRangeInserted(itemCount, this.tableAddresses.size() - itemCount);
        this.restaurantAdapter.notifyDataSetChanged();
        // Reached after every page, including one whose data list is empty, so the loaders never
        // stay visible after a successful response.
        this.llLoadMore.setVisibility(View.GONE);
        this.pb_loading.setVisibility(View.GONE);
        this.swipeLayout.setRefreshing(false);
    }

    @Override
    public void injectComponent(FragmentComponent fragmentComponent) {
        // Fills apiController and eventBus through the component. onCreateView builds the
        // presenter from apiController, so this must have run before the view is created.
        fragmentComponent.inject(this);
    }

    /**
     * Interface hook that repeats refreshList: it empties and redraws the list, then requests page
     * 1 of size 10. It relies on restaurantAdapter, which exists only after onViewCreated with a
     * network.
     */
    @Override
    public void getDataTableAddress() {
        this.tableAddresses.clear();
        this.restaurantAdapter.notifyDataSetChanged();
        loadPage("10", "1");
    }
}
