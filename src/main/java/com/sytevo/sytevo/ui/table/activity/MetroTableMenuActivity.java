/*
 * Hosts a three-tab table-reservation screen with categories, popular and nearby pages, and for
 * the nearby tab gets one device location fix and turns it into a named place. Each runtime check
 * of AppUtil.isHmsAvailable chooses between Huawei Mobile Services and Google Play services, and
 * the untyped locationRequest and fusedLocationClient fields are cast to that SDK's types. A fix
 * goes from a location callback into saveLocation, which stores the coordinates in Preferences,
 * stops updates and calls callPlaceDetectionApi. The HMS nearby search or the Google current-place
 * lookup then feeds setCurrentPlace, which stores the place name and asks any registered fragment
 * communicators to reload. Permission, GPS and settings-resolution dialogs lead back into
 * startLocationUpdates, and the selected tab and the tracker-notification flag persist in
 * Preferences across resumes.
 */
package com.sytevo.sytevo.ui.table.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.PlaceLikelihood;
import com.google.android.libraries.places.api.net.FindCurrentPlaceRequest;
import com.google.android.libraries.places.api.net.FindCurrentPlaceResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.material.tabs.TabLayout;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.ResolvableApiException;
import com.huawei.hms.location.FusedLocationProviderClient;
import com.huawei.hms.location.LocationRequest;
import com.huawei.hms.location.LocationServices;
import com.huawei.hms.location.LocationSettingsRequest;
import com.huawei.hms.location.LocationSettingsResponse;
import com.huawei.hms.location.SettingsClient;
import com.huawei.hms.site.api.SearchResultListener;
import com.huawei.hms.site.api.SearchService;
import com.huawei.hms.site.api.SearchServiceFactory;
import com.huawei.hms.site.api.model.Coordinate;
import com.huawei.hms.site.api.model.LocationType;
import com.huawei.hms.site.api.model.NearbySearchRequest;
import com.huawei.hms.site.api.model.NearbySearchResponse;
import com.huawei.hms.site.api.model.SearchStatus;
import com.huawei.hms.site.api.model.Site;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.base.multientity.BindPresenterImpl;
import com.sytevo.sytevo.base.multientity.DataView;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.base.MultiEntityResponse;
import com.sytevo.sytevo.model.table.TrackingHistoryItem;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.ui.serviceselection.ServiceSelectionActivity;
import com.sytevo.sytevo.ui.table.adapter.ViewPagerAdapter;
import com.sytevo.sytevo.ui.table.fragment.CategoryFragment;
import com.sytevo.sytevo.ui.table.fragment.NearbyFragmentList;
import com.sytevo.sytevo.ui.table.fragment.RestaurantFragment;
import com.sytevo.sytevo.ui.table.interactor.BindTrackingHistoryInteractorImpl;
import com.sytevo.sytevo.ui.table.utils.CustomViewPager;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * Implements DataView so the tracking-history presenter created in onCreate can hand its result to
 * setData and its errors to setDataError.
 */
public class MetroTableMenuActivity extends BaseActivity implements DataView {


    @Inject public ApiService apiService;
    /**
     * Filled by injectComponent; onCreate passes apiController to the presenter, so injection must
     * already have happened by then.
     */
    @Inject public ApiController apiController;

    @BindView(R.id.tabLayout) public TabLayout tabLayout;
    @BindView(R.id.viewPager) public CustomViewPager viewPager;
    @Inject public EventBus eventBus;

    /**
     * Set when an HMS settings resolution is launched. While it is true, a further settings-check
     * failure shows showPermissionSettingsDialog instead of launching another resolution, and only
     * onSettingsRetryConfirmed resets it.
     */
    public boolean resolutionInProgress = false;
    /**
     * Becomes true when the user denies the permission request, which stops onResume from asking
     * again for the life of this activity instance; this class never sets it back to false.
     */
    private boolean locationPermissionDenied = false;
    public static String TAG = MetroTableMenuActivity.class.getSimpleName();
    public static String getTag() {
        return TAG;
    }

    /**
     * Built lazily by showCreditDialog; once it is non-null, a second call on the same activity
     * instance builds and shows nothing.
     */
    public Dialog creditDialog = null;

    /**
     *  Integration HMS core location
     */
    public SearchService searchService;
    /**
     *  Integrated google location
     */
    public PlacesClient placesClient;
    /**
     * Location request and fused location client of either HMS or Google,
     * depending on which services are available.
     */
    public Object locationRequest;
    /**
     * Both fields are assigned in createLocationRequest and cast according to
     * AppUtil.isHmsAvailable wherever they are used, so that check must give the same answer at
     * creation and at use; casting one SDK's object to the other's type would throw
     * ClassCastException.
     */
    public Object fusedLocationClient;

    /**
     * Request Huawei on location change and
     * Intercept locationresult.
     */
    public com.huawei.hms.location.LocationCallback hmsLocationCallback = new com.huawei.hms.location.LocationCallback() {
        @Override
        public void onLocationResult(com.huawei.hms.location.LocationResult locationResult) {
            // A null result is ignored, which leaves updates registered because saveLocation is
            // not reached.
            if (locationResult == null) {
                return;
            }
            // Every location in the batch goes through saveLocation, so if a batch holds more than
            // one fix, each one overwrites the stored coordinates and starts its own place lookup.
            for (Location location : locationResult.getLocations()) {
                saveLocation(location);
            }
        }
    };

    /**
     * Request Google on location change and
     * Intercept locationresult.
     */
    public LocationCallback gmsLocationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            // Same handling as the HMS callback, for Google Play services; stopLocationUpdates
            // removes this exact instance.
            if (locationResult == null) {
                return;
            }
            for (Location location : locationResult.getLocations()) {
                saveLocation(location);
            }
        }
    };

    /**
     * Optional listeners: setCurrentPlace calls getDataTableAddress only on those that are
     * non-null, so an unregistered fragment is skipped rather than failing.
     */
    public CallbackListener.FragmentCommunicator getTableAddressDataNearby;
    public CallbackListener.FragmentCommunicator getTableAddressDataPopular;

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        // Fills the @Inject fields, including apiController, which onCreate hands to the
        // presenter.
        activityComponent.inject(this);
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first. When ISMAINPAGE is set, the service selection
        // screen is launched and the flag is cleared, so the redirect applies to one back press
        // only.
        super.onBackPressed();

        if (Preferences.getBoolean("ISMAINPAGE", false)) {
            launchNextPage(this, ServiceSelectionActivity.class, true);

            Preferences.setBoolean("ISMAINPAGE", false);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table_menu);
        // Binding must come before any use of tabLayout or viewPager below.
        ButterKnife.bind(this);
        // Defaults to true, so the credit dialog appears on the first visit until the flag is
        // written as false near the end of onCreate.
        boolean isFirstPopUp = Preferences.getBoolean(Prefkey.is_first_pop_up_table_reservation, true);
        String sessionToken = Preferences.getString(Prefkey.session_token);
        // Falls back to the temporary session token when no regular session token is stored.
        if (StringUtil.isNullOrBlank(sessionToken)){
            sessionToken = Preferences.getString(Prefkey.session_temporary_token);
        }

        Preferences.setBoolean("refreshList", true);
        // Starts the tracking-history fetch; the presenter delivers the result to setData, which
        // may switch on the tracker notification icon.
        BindPresenterImpl bindPresenter = new BindPresenterImpl(this, new BindTrackingHistoryInteractorImpl(), apiController);
        bindPresenter.getData(new TrackingHistoryItem(sessionToken, "", ""));

        toolbarLocation();
        // The search client, fused client and request must exist before startLocationUpdates or
        // callPlaceDetectionApi runs, and onResume or the tab listener can trigger either one.
        buildLocationClient();
        createLocationRequest();

        // Tab positions come from the order in which setupViewPager adds pages, which the tab
        // listener and the selectedTab preference depend on.
        setupViewPager(viewPager);

        viewPager.setOffscreenPageLimit(0);
        viewPager.disableScroll(true);
        tabLayout.setupWithViewPager(viewPager);


        // Selects the matching tab whenever the page changes, including the setCurrentItem(0)
        // calls this class makes after a denial or a declined dialog.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                // Every selection raises refreshList and stores the tab index for onResume to
                // restore; positions 0 and 1 are stored as they are, and any other position is
                // stored as 2, the nearby page.
                Preferences.setBoolean("refreshList", true);

                if (tab.getPosition() == 0) {
                    Preferences.setInt("selectedTab", 0);
                } else if (tab.getPosition() == 1) {
                    Preferences.setInt("selectedTab", 1);
                } else {
                    Preferences.setInt("selectedTab", 2);
                    // On the nearby tab, missing permission means nothing happens here. Permission
                    // with GPS off leads to statusCheck offering the settings screen, and
                    // permission with GPS on requests a location fix.
                    if (!hasLocationPermission(MetroTableMenuActivity.this) || !((LocationManager) MetroTableMenuActivity.this.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        if (!hasLocationPermission(MetroTableMenuActivity.this)) return;
                        statusCheck();
                    } else {
                        resumeLocationUpdates(MetroTableMenuActivity.this);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The flag is cleared before the dialog is shown, so later creations skip it even if this
        // one is interrupted.
        if (isFirstPopUp) {
            Preferences.setBoolean(Prefkey.is_first_pop_up_table_reservation, false);
            showCreditDialog();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without permission, the request is shown unless the user already denied it in this
        // instance. With permission, a stored nearby tab (index 2) gets a fresh fix, and any other
        // stored tab is restored in the pager.
        if (!checkLocationPermission()) {
            if (!locationPermissionDenied) {
                requestLocationPermission();
            }
        } else {
            if (Preferences.getInt("selectedTab", 0) == 2) {
                startLocationUpdates();
            } else {
                viewPager.setCurrentItem(Preferences.getInt("selectedTab", 0));
                toolbarLocation();
            }
        }
    }

    /**
     * Static forwarders that the anonymous tab listener and the HMS search listener call to reach
     * instance methods.
     */
    public static boolean hasLocationPermission(MetroTableMenuActivity activity) {
        return activity.checkLocationPermission();
    }

    public static void resumeLocationUpdates(MetroTableMenuActivity activity) {
        activity.startLocationUpdates();
    }



    /**
     * Both fine and coarse permission must be granted; coarse alone gives false.
     */
    public final boolean checkLocationPermission() {
        int resultFineLocation = ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION);
        int resultCoarseLocation = ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        return ((resultFineLocation == PackageManager.PERMISSION_GRANTED) && (resultCoarseLocation == PackageManager.PERMISSION_GRANTED));
    }

    /**
     * A grant requests a fix at once. A denial sets the flag that stops onResume from asking again
     * and moves the pager back to the first tab.
     */
    public final void requestLocationPermission() {
        PermissionListener permissionlistener = new PermissionListener() {

            @Override
            public void onPermissionGranted() {
                startLocationUpdates();
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                locationPermissionDenied = true;
                viewPager.setCurrentItem(0);
            }

        };

        TedPermission.with(this)
                .setPermissionListener(permissionlistener)
                .setPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                .check();
    }




    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_table_main, menu);


        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Returning true marks the item as handled; any other id falls through to the superclass.
        if (id == R.id.menu_search) {
            launchNextPage(this, SearchRestaurantActivity.class, false);
            return true;
        } else if (id == R.id.menu_track) {
            launchNextPage(this, TrackingHistoryActivity.class, false);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Makes onPrepareOptionsMenu run again so the tracker icon reflects a flag that may have
        // changed while the activity was stopped.
        invalidateOptionsMenu();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem menuItem = menu.findItem(R.id.menu_track);
        // The icon follows TABLE_TRACKER_NOTIFICATION, which setData sets to true when any tracked
        // entity is attending.
        if (Preferences.getBoolean("TABLE_TRACKER_NOTIFICATION", false)) {
            menuItem.setIcon(getResources().getDrawable(R.drawable.notificationson));
        } else {
            menuItem.setIcon(getResources().getDrawable(R.drawable.notifications));
        }
        return true;
    }

    /**
     * Page order fixes the tab indices: 0 categories, 1 popular, 2 nearby. Reordering these calls
     * changes which tab triggers location work.
     */
    public final void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new CategoryFragment(), "CATEGORIES");
        adapter.addFragment(new RestaurantFragment(), "POPULAR");
        adapter.addFragment(new NearbyFragmentList(), "NEARBY");
        viewPager.setAdapter(adapter);
    }

    /**
     * Builds only one search client, searchService for HMS or placesClient for Google;
     * callPlaceDetectionApi uses the one picked by the same check.
     */
    public final void buildLocationClient() {
        if (AppUtil.isHmsAvailable(this)) {
            buildHmsSearchServiceClient();
        } else {
            buildGoogleAPIClient();
        }
    }

    public synchronized void buildGoogleAPIClient() {
        placesClient = Places.createClient(this);
    }

    public synchronized void buildHmsSearchServiceClient() {
        searchService = SearchServiceFactory.create(this, AppUtil.getApiKey(this));
    }

    /**
     * Pairs the fused client with a request from the same SDK; the two helpers below store that
     * request in the untyped locationRequest field.
     */
    public void createLocationRequest() {
        if (AppUtil.isHmsAvailable(this)) {
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
            requestHmsLocationService();
        } else {
            fusedLocationClient = com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(this);
            requestGmsLocationService();
        }
    }

    public void requestHmsLocationService() {
        LocationRequest hmsLocationRequest = new LocationRequest();
        locationRequest = hmsLocationRequest;
        hmsLocationRequest.setNumUpdates(1); // To retrieve the location only once.
        hmsLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
    }

    public void requestGmsLocationService() {
        com.google.android.gms.location.LocationRequest gmsLocationRequest = new com.google.android.gms.location.LocationRequest();
        locationRequest = gmsLocationRequest;
        gmsLocationRequest.setNumUpdates(1); // To retrieve the location only once.
        gmsLocationRequest.setPriority(com.google.android.gms.location.LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
    }

    /**
     * Writes the fix under two key pairs: the plain currentLat/currentLng keys that
     * callPlaceDetectionApi and setCurrentPlace read, and the Prefkey pair. It then removes the
     * update request before starting the place lookup.
     */
    public final void saveLocation(Location location) {
        Preferences.setString("currentLat", String.valueOf(location.getLatitude()));
        Preferences.setString("currentLng", String.valueOf(location.getLongitude()));

        Preferences.setString(Prefkey.current_latitude, String.valueOf(location.getLatitude()));
        Preferences.setString(Prefkey.current_longitude, String.valueOf(location.getLongitude()));
        stopLocationUpdates();
        callPlaceDetectionApi();
    }

    /**
     * Apply request for to get the current location.
     */
    public final void startLocationUpdates() {
        // With GPS off, the pager falls back to the first tab instead of requesting a fix. On HMS,
        // the device settings are checked first and updates start only in
        // onLocationSettingsSuccess; on Google, updates are requested directly.
        if (!((LocationManager) this.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            viewPager.setCurrentItem(0);
        } else {
            if (AppUtil.isHmsAvailable(this)) {
                SettingsClient settingsClient = LocationServices.getSettingsClient(this);
                LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
                builder.addLocationRequest((LocationRequest) locationRequest);
                LocationSettingsRequest locationSettingsRequest = builder.build();
                // Check the device location settings.
                settingsClient.checkLocationSettings(locationSettingsRequest)
                        // Define the listener for success in calling the API for checking device location settings.
                        .addOnSuccessListener(locationSettingsResponse -> onLocationSettingsSuccess(locationSettingsResponse))
                        // Define callback for failure in checking the device location settings.
                        .addOnFailureListener(e -> handleResolvableException(e));
            } else {
                ((com.google.android.gms.location.FusedLocationProviderClient) fusedLocationClient)
                        .requestLocationUpdates((com.google.android.gms.location.LocationRequest) locationRequest, gmsLocationCallback,
                                Looper.myLooper());
            }
        }
    }

    private void handleResolvableException(Exception e) {
        // The failure is cast to ApiException to read its status code. Only status 6 launches a
        // resolution, with request code 0, whose result comes back to onActivityResult; other
        // codes do nothing. Once a resolution has been launched, any later failure shows the
        // permission settings dialog instead.
        int statusCode = ((ApiException) e).getStatusCode();
        if (!resolutionInProgress) {
            switch (statusCode) {
                // Location settings can be fixed by showing the user a resolution dialog.
                case 6: {
                    try {
                        resolutionInProgress = true;
                        ResolvableApiException resolvableException = (ResolvableApiException) e;
                        resolvableException.startResolutionForResult(this, 0);
                    } catch (IntentSender.SendIntentException ex) {
                        ex.printStackTrace();
                    }
                    break;
                }
            }
        } else {
            showPermissionSettingsDialog();
        }
    }

    /**
     * Reached only after the HMS settings check succeeds; if requesting updates fails, the GPS
     * dialog shows the exception's message.
     */
    private void onLocationSettingsSuccess(LocationSettingsResponse locationSettingsResponse) {
        // Initiate location requests when the location settings meet the requirements.
        ((FusedLocationProviderClient) fusedLocationClient).requestLocationUpdates((LocationRequest) locationRequest, hmsLocationCallback, Looper.myLooper())
                // Define callback for failure in requesting location updates.
                .addOnFailureListener(e -> showGpsDialogForError(e));
    }

    /**
     * Offers to open the location settings when GPS is disabled.
     */
    public void statusCheck() {
        // Does nothing when GPS is already on; the tab listener calls it only when permission is
        // present.
        final LocationManager manager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            showGpsDialog("Your GPS seems to be disabled, do you want to enable it?");
        }
    }

    /**
     * Shown after a resolution has already been attempted. Yes clears resolutionInProgress and
     * retries startLocationUpdates; No returns to the first tab.
     */
    public final void showPermissionSettingsDialog() {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage("You cannot check this page without giving location permission for HMS Core. Do you want to set the permission?")
                .setCancelable(false)
                .setNegativeButton("No, thanks", this::onSettingsDeclined)
                .setPositiveButton("Yes", this::onSettingsRetryConfirmed);

        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }

    private void showGpsDialogForError(Exception e) {
        // A message such as "Location failed" becomes "Location failed, do you want to enable
        // it?".
        showGpsDialog(e.getMessage() + ", do you want to enable it?");
    }

    /**
     * Not cancelable, so the user has to choose a button: No returns to the first tab, and Yes
     * opens the system location settings.
     */
    public final void showGpsDialog(String message) {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(message)
                .setCancelable(false)
                .setNegativeButton("No, thanks", this::onGpsDeclined)
                .setPositiveButton("Yes", this::onOpenGpsSettings);

        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }

    //User Cancelled the dialog
    private void onSettingsDeclined(final DialogInterface dialog, final int id) {
        dialog.dismiss();
        viewPager.setCurrentItem(0);
    }

    private void onSettingsRetryConfirmed(final DialogInterface dialog, final int id) {
        dialog.dismiss();
        resolutionInProgress = false;
        startLocationUpdates();
    }

    //User Cancelled the dialog
    private void onGpsDeclined(final DialogInterface dialog, final int id) {
        dialog.dismiss();
        viewPager.setCurrentItem(0);
    }

    //GPS enabling
    private void onOpenGpsSettings(final DialogInterface dialog, final int id) {
        // Returning from settings lands in onActivityResult with request code 1, which retries
        // startLocationUpdates if permission is still held.
        startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 1);
    }

    public static void applyPlaceLocation(MetroTableMenuActivity activity, String name, double lat, double lng) {
        activity.setCurrentPlace(name, lat, lng);
    }

    /**
     * Stores the current place, adds latitude and longitude to Shared Preferences if none are set,
     * and refreshes the fragments' address data.
     *
     * @param name
     */
    public final void setCurrentPlace(String name, double latitude, double longitude) {
        if (!StringUtil.isNullOrBlank(String.valueOf(name)) && !StringUtil.isNullOrBlank(String.valueOf(latitude)) && !StringUtil.isNullOrBlank(String.valueOf(longitude))) {
            // A detected place replaces any landmark and city chosen earlier by clearing both
            // keys.
            Preferences.setString(Prefkey.selected_metro_table_landmark, null);
            Preferences.setString(Prefkey.selected_metro_table_city, null);
            Preferences.setString("currentPlaceName", String.valueOf(name));

            // Coordinates are written only when both plain keys are blank. After saveLocation has
            // stored a device fix of 1.30, a place found at 1.31 changes only currentPlaceName and
            // leaves the stored 1.30.
            if (StringUtil.isNullOrBlank(Preferences.getString("currentLat")) && StringUtil.isNullOrBlank(Preferences.getString("currentLng"))) {

                Preferences.setString("currentLat", String.valueOf(latitude));

                Preferences.setString("currentLng", String.valueOf(longitude));

                Preferences.setString(Prefkey.current_latitude, String.valueOf(latitude));

                Preferences.setString(Prefkey.current_longitude, String.valueOf(longitude));
            }

            // Each registered fragment reloads its address data after the place name is stored.
            if (getTableAddressDataNearby != null) {
                getTableAddressDataNearby.getDataTableAddress();
            }

            if (getTableAddressDataPopular != null) {
                getTableAddressDataPopular.getDataTableAddress();
            }
            toolbarLocation();

        } else {
            // Reached when a value fails the check; the user sees an alert and is moved to the
            // first tab.
            AppUtil.createAlertDialog(this, "Unable to Find Location!", "Can't access you gps location Please try Again Later.");
            viewPager.setCurrentItem(0);
        }
    }

    public void callPlaceDetectionApi() {
        // Without permission the lookup is replaced by a permission request, and a grant restarts
        // the chain through startLocationUpdates.
        if (!checkLocationPermission()) {
            requestLocationPermission();
        } else {
            if (AppUtil.isHmsAvailable(this)) {
                // The HMS search runs only when both saved coordinates are present; otherwise
                // nothing happens and no alert is shown.
                NearbySearchRequest request = new NearbySearchRequest();
                // Search around the last saved location.
                if (!StringUtil.isNullOrBlank(Preferences.getString("currentLat")) && !StringUtil.isNullOrBlank(Preferences.getString("currentLng"))) {
                    request.setLocation(new Coordinate(
                            Double.parseDouble(Preferences.getString("currentLat")),
                            Double.parseDouble(Preferences.getString("currentLng"))
                    ));
                    // Call the nearbySearch API.

                    searchService.nearbySearch(request, new SearchResultListener<NearbySearchResponse>() {
                        @Override
                        public void onSearchResult(NearbySearchResponse results) {
                            // Sites are applied in order until the first street address. For A
                            // (shop), B (street address), C, first A and then B are applied and
                            // the loop stops, leaving B's name. With no street address, every site
                            // is applied and the last one wins.
                            for (Site site : results.getSites()) {
                                if (Arrays.asList(site.getPoi().getPoiTypes()).contains(LocationType.STREET_ADDRESS.getName())) {

                                    applyPlaceLocation(MetroTableMenuActivity.this, site.getName(), site.getLocation().getLat(), site.getLocation().getLng());
                                    break;
                                } else {
                                    applyPlaceLocation(MetroTableMenuActivity.this, site.getName(), site.getLocation().getLat(), site.getLocation().getLng());
                                }
                            }
                        }

                        @Override
                        public void onSearchError(SearchStatus status) {
                            // A search error gives the same alert and first-tab fallback as a
                            // rejected place in setCurrentPlace.
                            AppUtil.createAlertDialog(MetroTableMenuActivity.this, "Unable to Find Location!", "Can't access you gps location Please try Again Later.");
                            viewPager.setCurrentItem(0);
                        }
                    });


                }
            } else {

                // Use fields to define the data types to return.
                List<Place.Field> placeFields = Arrays.asList(Place.Field.NAME, Place.Field.TYPES, Place.Field.LAT_LNG);

                // Use the builder to create a FindCurrentPlaceRequest.
                FindCurrentPlaceRequest request =
                        FindCurrentPlaceRequest.builder(placeFields).build();

                // Only the name, types and coordinates are requested, which are the three fields
                // handlePlaceResponse reads.
                placesClient.findCurrentPlace(request).addOnSuccessListener(response ->


                        {
                            handlePlaceResponse(response);

                        }
                );
            }
        }

    }

    /**
     * Likelihoods missing types or coordinates are skipped. The rest follow the same
     * first-street-address rule as the HMS search, with each applied place passed straight to
     * setCurrentPlace.
     */
    private void handlePlaceResponse(FindCurrentPlaceResponse response) {
        for (PlaceLikelihood placeLikelihood : response.getPlaceLikelihoods()) {
            List<Place.Type> placeTypes = placeLikelihood.getPlace().getTypes();
            LatLng latLng = placeLikelihood.getPlace().getLatLng();
            if (placeTypes != null && latLng != null) {

                if (placeTypes.contains(Place.Type.STREET_ADDRESS)) {

                    setCurrentPlace(placeLikelihood.getPlace().getName(), placeLikelihood.getPlace().getLatLng().latitude, placeLikelihood.getPlace().getLatLng().longitude);
                    break;
                } else {
                    setCurrentPlace(placeLikelihood.getPlace().getName(), placeLikelihood.getPlace().getLatLng().latitude, placeLikelihood.getPlace().getLatLng().longitude);
                }
            }
        }

    }

    /**
     * The null check covers a call before createLocationRequest has assigned the client. The
     * callback removed must belong to the SDK picked by the same check.
     */
    public final void stopLocationUpdates() {
        if (fusedLocationClient != null) {
            if (AppUtil.isHmsAvailable(this)) {
                if (hmsLocationCallback != null) {
                    ((FusedLocationProviderClient) fusedLocationClient).removeLocationUpdates(hmsLocationCallback);
                }
            } else {
                ((com.google.android.gms.location.FusedLocationProviderClient) fusedLocationClient).removeLocationUpdates(gmsLocationCallback);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 0 (HMS resolution) and 1 (settings screen) are handled alike and
        // resultCode is not read. With permission present another attempt is made, and if GPS is
        // still off, startLocationUpdates moves the pager to the first tab.
        super.onActivityResult(requestCode, resultCode, data);
        if (!checkLocationPermission()) {
            return;
        }
        startLocationUpdates();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes any pending request while paused; onResume requests again when the stored tab is
        // the nearby one.
        stopLocationUpdates();
    }

    public final void showCreditDialog() {
        if (creditDialog == null) {
            creditDialog = new Dialog(this);
            creditDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            creditDialog.setContentView(R.layout.dialog_book_credit);
            creditDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
            // 90% of the screen in each direction, truncated to int: 1080 x 2340 pixels gives 972
            // x 2106.
            int width = (int) (displayMetrics.widthPixels * 0.9);
            int height = (int) (displayMetrics.heightPixels * .9);
            creditDialog.getWindow().setLayout(width, height);
            creditDialog.getWindow().setGravity(Gravity.CENTER);
            // Neither the back key nor an outside tap closes it; only the two buttons do.
            creditDialog.setCancelable(false);
            creditDialog.setCanceledOnTouchOutside(false);

            SimpleDraweeView backdropTwo = creditDialog.findViewById(R.id.backdrop);

            Button btnCancel = creditDialog.findViewById(R.id.btnCancel);
            Button btnShareNow = creditDialog.findViewById(R.id.btnShareNow);
            // The background image is set from a resource URI built from the drawable id once the
            // dialog is showing.
            creditDialog.setOnShowListener(dialog -> backdropTwo.setImageURI("res:///" + R.drawable.table_credit_background));

            creditDialog.show();

            // The listeners are attached after show(); both buttons only dismiss the dialog.
            btnCancel.setOnClickListener(this::onCreditCancelClick);

            btnShareNow.setOnClickListener(this::onCreditShareClick);
        }

    }

    private void onCreditShareClick(View view) {
        creditDialog.dismiss();


    }

    private void onCreditCancelClick(View view) {
        creditDialog.dismiss();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void setData(MultiEntityResponse response) {
        // Any entity whose status is attending, compared ignoring case, turns the flag on; this
        // method never sets it back to false.
        for (Entity entity : response.data) {
            if (entity.attributes.status.equalsIgnoreCase("attending")) {
                Preferences.setBoolean("TABLE_TRACKER_NOTIFICATION", true);
            }
        }
        // Redraws the menu so onPrepareOptionsMenu swaps the tracker icon to match the flag.
        invalidateOptionsMenu();
    }

    @Override
    public void setDataError(Object message) {

    }


}
