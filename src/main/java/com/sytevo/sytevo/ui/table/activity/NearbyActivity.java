/*
 * Runs a nearby-restaurant map screen on either the HMS map view or a GMS map fragment, with
 * AppUtil.isHmsAvailable picking the branch at every call that touches a map, marker, LatLng or
 * location client. Each onResume leads to initMap and an async map load, and onMapReady then
 * checks permission and GPS and asks for a single location fix. That fix flows through
 * onLocationChanged into loadNearbyRestaurants and the presenter, whose answer comes back to
 * setData or setDataError. setData resolves each data entity against the included entities into
 * TableAddress objects and places one pin per address that has reservation items. Tapping a pin
 * fills a details card that opens RestaurantDetailsActivity, and the fields selectedMarker,
 * selectedAddress, latitude, longitude, dataLoaded and tableAddresses carry the state shared
 * between these steps.
 */
package com.sytevo.sytevo.ui.table.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.MapView;
import com.huawei.hms.maps.model.BitmapDescriptorFactory;
import com.huawei.hms.maps.model.Marker;
import com.sytevo.sytevo.SyteVo;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.base.multientity.BindPresenter;
import com.sytevo.sytevo.base.multientity.BindPresenterImpl;
import com.sytevo.sytevo.base.multientity.DataView;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.model.base.AttributesBase;
import com.sytevo.sytevo.model.base.Entity;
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
import com.sytevo.sytevo.ui.table.interactor.BindNearbyRestaurantInteractorImpl;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.Constant;
import com.sytevo.sytevo.utils.DateUtils;
import com.sytevo.sytevo.utils.StringUtil;
import com.sytevo.sytevo.utils.sort.table.CuisinesCompare;
import com.sytevo.sytevo.utils.sort.table.NameCompare;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class NearbyActivity extends BaseActivity implements OnMapReadyCallback,
        com.huawei.hms.maps.OnMapReadyCallback, GoogleMap.OnMarkerClickListener,
        com.huawei.hms.maps.HuaweiMap.OnMarkerClickListener, GoogleMap.OnMapClickListener,
        com.huawei.hms.maps.HuaweiMap.OnMapClickListener, GoogleMap.OnCameraIdleListener,
        com.huawei.hms.maps.HuaweiMap.OnCameraIdleListener, DataView {

    public static final String TAG = NearbyActivity.class.getSimpleName();

    /**
     * Set only by the HMS onMapReady and null otherwise, so HMS branches depend on isHmsAvailable
     * giving the same answer it gave when the map was loaded.
     */
    public com.huawei.hms.maps.HuaweiMap huaweiMap;

    /**
     * Set only by the GMS onMapReady and null when HMS is available.
     */
    public GoogleMap googleMap;

    /**
     * Search centre used by reloadPin, first written by a location fix and then overwritten by
     * every onCameraIdle, so a reload searches around wherever the map was last left.
     */
    public double latitude, longitude;

    /**
     * Pixel size of unselected pins; selected pins are drawn at 90 by 160, and pinHeight is also
     * reused as the padding when the camera is fitted around all pins.
     */
    public int pinWidth = 80;
    public int pinHeight = 140;
    /**
     * Holds an HMS or a GMS LatLng depending on the active service, which is why it is typed as
     * Object.
     */
    public Object currentLatLng;

    @BindView(R.id.cv_container_details)
    public CardView cv_container_details;

    @BindView(R.id.iv_image)
    public ImageView iv_image;

    @BindView(R.id.tv_name)
    public TextView tv_name;

    @BindView(R.id.tv_rating)
    public TextView tv_rating;

    @BindView(R.id.tv_place)
    public TextView tv_place;

    @BindView(R.id.cv_reload_pin)
    public CardView cv_reload_pin;

    @BindView(R.id.pb_loading)
    public ProgressBar pb_loading;

    @BindView(R.id.hMap)
    public MapView hMapView;

    /**
     * Address behind the last tapped pin, which onContainerClick sends to the details screen; it
     * starts as an empty TableAddress and becomes null if a pin without a tag is tapped.
     */
    public TableAddress selectedAddress = new TableAddress();

    /**
     * Kept so showGpsDisabledDialog can tell whether a dialog is already on screen and avoid
     * stacking a second one.
     */
    public AlertDialog gpsDialog = null;

    /**
     * Fused location client of the active service, set in the GMS onMapReady or in
     * requestHmsLocationService, and cast back to the matching type in startLocationUpdates.
     */
    public Object locationClient;

    /**
     * One-shot, balanced-power request built by requestGmsLocationService or
     * requestHmsLocationService; startLocationUpdates casts it to the type of the active service.
     */
    public Object locationRequest;

    /**
     * A result can batch several locations, and only the last one in the list is used; an empty
     * batch is ignored, so onLocationChanged never gets a missing location from here.
     */
    public LocationCallback gmsLocationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            List<Location> locations = locationResult.getLocations();
            if (locations.size() > 0) {
                Location location = locations.get(locations.size() - 1);
                onLocationChanged(location);
            }
        }
    };

    /**
     * Same handling as the GMS callback, for results from the HMS location client.
     */
    public com.huawei.hms.location.LocationCallback hmsLocationCallback = new com.huawei.hms.location.LocationCallback() {
        @Override
        public void onLocationResult(com.huawei.hms.location.LocationResult locationResult) {
            List<Location> locations = locationResult.getLocations();
            if (locations.size() > 0) {
                Location location = locations.get(locations.size() - 1);
                onLocationChanged(location);
            }
        }
    };
    /**
     * setData appends to this list and then draws a pin for every entry in it, so reloadPin clears
     * both the map and this list before it asks again.
     */
    public List<TableAddress> tableAddresses = new ArrayList<>();
    /**
     * Bounds builder of the active service, reset to null by each setData and created on the first
     * pin, so a null value means no pin was drawn and the camera is left where it is.
     */
    public Object boundsBuilder;
    /**
     * Set by setData; once true, loadNearbyRestaurants does nothing, so later location fixes do
     * not fetch again, while reloadPin bypasses the flag.
     */
    public boolean dataLoaded = false;

    /**
     * onMapReady runs again on each onResume, and this flag keeps the permission prompt to one
     * showing per activity instance.
     */
    private boolean locationPermissionRequested = false;

    /**
     * Last tapped pin, either an HMS or a GMS Marker, kept so deselectMarker can restore its
     * unselected icon.
     */
    public Object selectedMarker;

    /**
     * Scratch value for setData that holds the next discounted slot of the entity being built and
     * is reset for each entity.
     */
    public ReservationTimeSlot reservationTimeSlot;

    @Inject
    public ApiController apiController;

    @Inject
    public EventBus eventBus;

    /**
     * Built in onCreate from the injected apiController, so injection has to have run before that
     * point.
     */
    public BindPresenter presenter;

    @Override
    public void hideProgress() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void injectComponent(ActivityComponent ac) {
        ac.inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_tab_nearby);
        ButterKnife.bind(this);
        // Only the HMS MapView needs lifecycle calls forwarded by hand; the GMS map is a
        // SupportMapFragment that follows the fragment lifecycle itself.
        if (AppUtil.isHmsAvailable(this)) {
            Bundle mapViewBundle = null;
            if (savedInstanceState != null) {
                // Restores the map view state saved under this key when the activity is recreated,
                // and passes null on a fresh start.
                mapViewBundle = savedInstanceState.getBundle("MapViewBundleKey");
            }
            hMapView.onCreate(mapViewBundle);
        }
        presenter = new BindPresenterImpl(this, new BindNearbyRestaurantInteractorImpl(), apiController);
        toolbarShowWithClose("Nearby");
    }

    /**
     * Shows a non-cancelable prompt; "No" falls back to the default centre and "Yes" opens the
     * system location settings. When the user comes back, onResume runs initMap again, which leads
     * back to gpsStatusCheck.
     */
    public final void showGpsDisabledDialog() {
        if (gpsDialog == null || !gpsDialog.isShowing()) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            final String message = "Your GPS seems to be disabled, do you want to enable it?";
            builder.setMessage(message)
                    .setCancelable(false)
                    .setNegativeButton("No, thanks", (dialog, id) -> onGpsDialogCancel(dialog, id))
                    .setPositiveButton("Yes", (d, id) -> openGpsSettings(d, id));
            gpsDialog = builder.create();
            gpsDialog.show();
        }
    }

    private void onGpsDialogCancel(DialogInterface dialog, int which) {
        dialog.dismiss();
        showDefaultLocation();
    }

    private void openGpsSettings(DialogInterface dialog, int which) {
        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    /**
     * Asks for fine and coarse location through TedPermission. A grant continues to
     * gpsStatusCheck. A denial always ends on the default centre, and when the system will no
     * longer show a rationale (denied with "don't ask again" on Android M and later) it also turns
     * off the my-location layer and button.
     */
    public final void requestLocationPermission() {
        PermissionListener permissionlistener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                gpsStatusCheck();
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                        !shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    if (AppUtil.isHmsAvailable(NearbyActivity.this)) {
                        // The static accessors return whichever map field is set; only the one
                        // chosen by isHmsAvailable is non-null here.
                        getHuaweiMap(NearbyActivity.this).setMyLocationEnabled(false);
                        getHuaweiMap(NearbyActivity.this).getUiSettings().setMyLocationButtonEnabled(false);
                    }
                    else {
                        getGoogleMap(NearbyActivity.this).setMyLocationEnabled(false);
                        getGoogleMap(NearbyActivity.this).getUiSettings().setMyLocationButtonEnabled(false);
                    }
                }
                fallbackToDefaultLocation(NearbyActivity.this);
            }

        };

        TedPermission.with(this)
                .setPermissionListener(permissionlistener)
                .setPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .check();
    }

    /**
     * Reads the TableAddress stored as the marker tag and redraws the unselected pin for its next
     * available slot at pinWidth by pinHeight. selectedMarker is not cleared, so calling this
     * again just redraws the same unselected icon.
     */
    public final void deselectMarker() {
        if (selectedMarker != null) {
            TableAddress selectedAddress = (AppUtil.isHmsAvailable(this)) ?
                    (TableAddress) ((Marker) selectedMarker).getTag() :
                    (TableAddress) ((com.google.android.gms.maps.model.Marker) selectedMarker).getTag();
            if (selectedAddress != null) {
                if (AppUtil.isHmsAvailable(this)) {
                    ((Marker) selectedMarker).setIcon(BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(AppUtil.setNearbyPinUnselected(this, selectedAddress.nextAvailableTimeSlot), pinWidth, pinHeight, false)));
                }
                else {
                    ((com.google.android.gms.maps.model.Marker) selectedMarker).setIcon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(AppUtil.setNearbyPinUnselected(this, selectedAddress.nextAvailableTimeSlot), pinWidth, pinHeight, false)));
                }
            }

        }
    }

    /**
     * Hides the details card and starts the async map load of the active service, whose onMapReady
     * then restarts the whole location flow; this runs on every onResume.
     */
    public final void initMap() {
        cv_container_details.setVisibility(View.GONE);
        if (AppUtil.isHmsAvailable(SyteVo.context)) {
            hMapView.getMapAsync(this);
        }
        else {
            SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
            if (supportMapFragment != null) {
                supportMapFragment.getMapAsync(this);
                // The fragment view is made visible explicitly, and the HMS MapView is hidden
                // below when HMS is not available, so only one map shows.
                View view = supportMapFragment.getView();
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
        hMapView.setVisibility(AppUtil.isHmsAvailable(SyteVo.context) ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds the request from the formatted current date, a "lat,lng" string, a fixed "4,km"
     * radius and a 24-hour time from AppUtil. For example, latitude 14.5 and longitude 121.0
     * become "14.5,121.0" through Java double-to-string concatenation.
     */
    public final void loadNearbyRestaurants(double latitude, double longitude) {
        if (!dataLoaded) {
            // The spinner is hidden again by setData or setDataError.
            pb_loading.setVisibility(View.VISIBLE);
            presenter.getData(new NearbyRestaurantItem(DateUtils.formatWeeklyDate(AppUtil.currentDate()), latitude + "," + longitude, "4,km", DateUtils.converted12to24TimeFormat(AppUtil.getAddedMinutesInCurrentDate())));
        }
    }

    /**
     * Joins landmark names with ", " and adds the city after " , ", so landmarks A and B in city C
     * read "A, B , C", and an empty list reads " , C". setData only builds addresses together with
     * a City, so getCities() is set for any address taken from a pin.
     */
    public final void showLandmarks(TableAddress address) {
        ArrayList<String> landmarksList = new ArrayList<>();
        for (Landmarks landmarks : address.getLandmarksList()) {
            landmarksList.add(landmarks.getName());
        }
        tv_place.setText(String.format("%s , %s", TextUtils.join(", ", landmarksList), address.getCities().getName()));
    }

    /**
     * Draws five peso signs, with the first rating signs green and the rest grey. For example, "3"
     * gives three green and two grey. Values above 5 show all green, and values below 1 show all
     * grey. A non-numeric value makes parseInt throw. A null or blank rating leaves tv_rating
     * empty and cuisines are not appended.
     */
    public final void showPriceRating(TableAddress address, TextView tv_rating) {
        tv_rating.setText("");
        if (!StringUtil.isNullOrBlank(address.getRestaurant().getPrice_rating())) {
            int rating = Integer.parseInt(address.getRestaurant().getPrice_rating());
            for (int i = 0; i < 5; i++) {
                // A throwaway TextView turns each HTML snippet into styled text that append keeps,
                // so every sign carries its own colour.
                TextView tv_temp = new TextView(SyteVo.context);
                if (rating > i) {
                    tv_temp.setText(Html.fromHtml("<font color='#83b350'> ₱ </font>"));
                }
                else {
                    tv_temp.setText(Html.fromHtml("<font color='#666564'> ₱ </font>"));
                }
                tv_rating.append(tv_temp.getText());
            }
            showCuisines(address, tv_rating);
        }
    }

    /**
     * Appends " • " and then the cuisine names joined by " • ", giving for example "₱₱₱₱₱ • A •
     * B"; setData has already sorted the list with CuisinesCompare, and an empty list leaves a
     * trailing " • ".
     */
    public final void showCuisines(TableAddress address, TextView tv_rating) {
        List<String> cuisinesList = new ArrayList<>();
        for (Cuisines cuisines : address.getRestaurant().getCuisinesList()) {
            cuisinesList.add(cuisines.getName());
        }
        tv_rating.append(" \u2022 " + TextUtils.join(" \u2022 ", cuisinesList));
    }

    /**
     * Acts only when the stored "selectedTab" value is 2, and an unset value counts as 2; any
     * other value does nothing, with no dialog and no location request. Only the GPS provider is
     * checked, so a device with just network location enabled still gets the dialog.
     */
    public void gpsStatusCheck() {
        if (Preferences.getInt("selectedTab", 2) == 2) {
            LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                showGpsDisabledDialog();
            }
            else {
                startLocationUpdates();
            }
        }
    }

    /**
     * Builds a request for a single balanced-power fix; the GMS client itself is created in
     * onMapReady just before this. The flow continues only if fine location is already granted,
     * and otherwise checkLocationPermission asks for it.
     */
    public void requestGmsLocationService() {
        locationRequest = new com.google.android.gms.location.LocationRequest();
        ((com.google.android.gms.location.LocationRequest)locationRequest).setNumUpdates(1);
        ((com.google.android.gms.location.LocationRequest)locationRequest).setPriority(
                com.google.android.gms.location.LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            gpsStatusCheck();
        }
    }

    public void requestHmsLocationService() {
        String message = "requestHmsLocationService: " + Preferences.getBoolean(Prefkey.skip_location_permission, false);
        // When the skip preference is set, gpsStatusCheck is not called from this path.
        locationClient = com.huawei.hms.location.LocationServices.getFusedLocationProviderClient(this);
        // Unlike the GMS path, the HMS client is created here, so this has to run before
        // startLocationUpdates casts locationClient.
        locationRequest = new com.huawei.hms.location.LocationRequest();
        ((com.huawei.hms.location.LocationRequest)locationRequest).setNumUpdates(1);
        ((com.huawei.hms.location.LocationRequest)locationRequest).setPriority(
                com.huawei.hms.location.LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        if (!Preferences.getBoolean(Prefkey.skip_location_permission, false)) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                gpsStatusCheck();
            }
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        pb_loading.setVisibility(View.GONE);
        googleMap = map;
        googleMap.setOnMarkerClickListener(this);
        googleMap.setOnMapClickListener(this);
        googleMap.setOnCameraIdleListener(this);
        locationClient = LocationServices.
                getFusedLocationProviderClient(this);
        requestGmsLocationService();
        checkLocationPermission();
        moveToSavedLocation();
    }

    @Override
    public void onMapReady(com.huawei.hms.maps.HuaweiMap map) {
        pb_loading.setVisibility(View.GONE);
        huaweiMap = map;
        huaweiMap.setOnMarkerClickListener(this);
        huaweiMap.setOnMapClickListener(this);
        huaweiMap.setOnCameraIdleListener(this);
        requestHmsLocationService();
        checkLocationPermission();
        moveToSavedLocation();
    }

    /**
     * Needs both stored coordinates, which are kept as strings and parsed with Double.parseDouble,
     * so a non-numeric value throws. It jumps to the point, then animates to zoom 15, and records
     * the point in currentLatLng.
     */
    public final void moveToSavedLocation() {
        if (Preferences.contains(Prefkey.current_latitude) &&
                Preferences.contains(Prefkey.current_longitude)) {
            if (AppUtil.isHmsAvailable(this)) {
                currentLatLng = new com.huawei.hms.maps.model.LatLng(
                        Double.parseDouble(Preferences.getString(Prefkey.current_latitude)),
                        Double.parseDouble(Preferences.getString(Prefkey.current_longitude)));
                huaweiMap.moveCamera(com.huawei.hms.maps.CameraUpdateFactory.
                        newLatLng((com.huawei.hms.maps.model.LatLng) currentLatLng));
                huaweiMap.animateCamera(com.huawei.hms.maps.CameraUpdateFactory.zoomTo(15));
            }
            else {
                currentLatLng = new com.google.android.gms.maps.model.LatLng(
                        Double.parseDouble(Preferences.getString(Prefkey.current_latitude)),
                        Double.parseDouble(Preferences.getString(Prefkey.current_longitude)));
                googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.
                        newLatLng((com.google.android.gms.maps.model.LatLng) currentLatLng));
                googleMap.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.zoomTo(15));
            }
        }
    }

    /**
     * From Android M on, location is a runtime permission: if granted, go straight to
     * gpsStatusCheck, otherwise prompt once per instance. Below M the permission is granted at
     * install, so the check is skipped.
     */
    public final void checkLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                gpsStatusCheck();
            }
            else if (!locationPermissionRequested) {
                locationPermissionRequested = true;
                requestLocationPermission();
            }
        }
        else {
            gpsStatusCheck();
        }
    }

    /**
     * Turns on the my-location layer and asks the active client for the one-shot fix.
     * Looper.myLooper() delivers the callbacks on the calling thread, and they update views, so
     * this has to be called from the main thread.
     */
    public final void startLocationUpdates() {
        enableMyLocation(true);
        if (AppUtil.isHmsAvailable(this)) {
            huaweiMap.getUiSettings().setMyLocationButtonEnabled(true);
            ((com.huawei.hms.location.FusedLocationProviderClient)locationClient).
                    requestLocationUpdates(((com.huawei.hms.location.LocationRequest)locationRequest),
                            hmsLocationCallback, Looper.myLooper());
        }
        else{
            ((com.google.android.gms.location.FusedLocationProviderClient)locationClient).
                    requestLocationUpdates(((com.google.android.gms.location.LocationRequest)locationRequest),
                            gmsLocationCallback, Looper.myLooper());
        }
    }

    /**
     * Turns off the my-location layer and animates to the fixed default centre at zoom 16; each
     * service has its own constant because the two LatLng types differ.
     */
    public final void showDefaultLocation() {
        enableMyLocation(false);
        moveCamera(
                AppUtil.isHmsAvailable(this) ?
                        Constant.HMS_DEFAULT_CENTER :
                        Constant.GMS_DEFAULT_CENTER, 16);
    }

    /**
     * On the GMS map, passing true without location permission throws SecurityException; true is
     * passed only from startLocationUpdates.
     */
    public final void enableMyLocation(boolean status) {
        if (AppUtil.isHmsAvailable(this)) {
            huaweiMap.setMyLocationEnabled(status);
        }
        else {
            googleMap.setMyLocationEnabled(status);
        }
    }

    /**
     * The position has to be the LatLng type of the active service or the cast throws
     * ClassCastException. A zoom of 0 keeps the current level, so moveCamera(p, 0) at zoom 12
     * stays at 12, while showDefaultLocation passes 16. The soft keyboard is hidden first.
     */
    public void moveCamera(Object position, float zoom) {
        hideSoftKeyboard();
        if (AppUtil.isHmsAvailable(this)) {
            huaweiMap.animateCamera(com.huawei.hms.maps.CameraUpdateFactory.
                    newLatLngZoom((com.huawei.hms.maps.model.LatLng) position,
                            zoom == 0 ? huaweiMap.getCameraPosition().zoom : zoom));
        }
        else {
            googleMap.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.
                    newLatLngZoom((com.google.android.gms.maps.model.LatLng) position,
                            zoom == 0 ? googleMap.getCameraPosition().zoom : zoom));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one onContainerClick uses, so an OK result from the details screen
        // closes this screen as well.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onCameraIdle() {
        if (AppUtil.isHmsAvailable(this)) {
            com.huawei.hms.maps.model.LatLng midLatLng = huaweiMap.getCameraPosition().target;
            latitude = midLatLng.latitude;
            longitude = midLatLng.longitude;
        }
        else{
            com.google.android.gms.maps.model.LatLng midLatLng = googleMap.getCameraPosition().target;
            latitude = midLatLng.latitude;
            longitude = midLatLng.longitude;
        }
    }

    @OnClick(R.id.cv_container_details)
    public void onContainerClick() {
        Intent intent = new Intent(this, RestaurantDetailsActivity.class);
        intent.putExtra("restaurant_details", selectedAddress);
        startActivityForResult(intent, 1);
        Preferences.setInt("timePosition", -1);
    }

    /**
     * Hides the spinner, but loadNearbyRestaurants shows it again right away while dataLoaded is
     * still false. The fix also becomes the search centre until the camera next goes idle.
     */
    public void onLocationChanged(Location location) {
        pb_loading.setVisibility(View.GONE);
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        if (AppUtil.isHmsAvailable(this)) {
            currentLatLng = new com.huawei.hms.maps.model.LatLng(location.getLatitude(), location.getLongitude());
        }
        else {
            currentLatLng = new com.google.android.gms.maps.model.LatLng(location.getLatitude(), location.getLongitude());
        }
        loadNearbyRestaurants(latitude, longitude);
    }

    @Override
    public void onMapClick(com.google.android.gms.maps.model.LatLng latLng) {
        cv_container_details.setVisibility(View.GONE);
        deselectMarker();
    }

    @Override
    public void onMapClick(com.huawei.hms.maps.model.LatLng latLng) {
        cv_container_details.setVisibility(View.GONE);
        deselectMarker();
    }

    @Override
    public boolean onMarkerClick(com.google.android.gms.maps.model.Marker marker) {
        deselectMarker();
        selectedMarker = marker;
        selectedAddress = (TableAddress) marker.getTag();
        if (selectedAddress != null) {
            showPriceRating(selectedAddress, tv_rating);
            showLandmarks(selectedAddress);
            marker.setIcon(com.google.android.gms.maps.model.BitmapDescriptorFactory.
                    fromBitmap(Bitmap.createScaledBitmap(AppUtil.setNearbyPinSelected(this, selectedAddress.nextAvailableTimeSlot), 90, 160, false)));
            googleMap.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLng(marker.getPosition()));
            // The image URL is passed through StringUtil.trimUrlByHeight with 120 before Glide
            // loads it into the card.
            Glide.with(SyteVo.context).load(StringUtil.trimUrlByHeight(selectedAddress.getRestaurant().getImage1_url(), 120)).into(iv_image);
            tv_name.setText(selectedAddress.getRestaurant().getName());
            cv_container_details.setVisibility(View.VISIBLE);
        }
        else {
            cv_container_details.setVisibility(View.GONE);
        }
        return true;
    }

    @Override
    public boolean onMarkerClick(com.huawei.hms.maps.model.Marker marker) {
        deselectMarker();
        selectedMarker = marker;
        selectedAddress = (TableAddress) marker.getTag();
        if (selectedAddress != null) {
            showPriceRating(selectedAddress, tv_rating);
            showLandmarks(selectedAddress);
            marker.setIcon(com.huawei.hms.maps.model.BitmapDescriptorFactory.
                    fromBitmap(Bitmap.createScaledBitmap(AppUtil.setNearbyPinSelected(this, selectedAddress.nextAvailableTimeSlot), 90, 160, false)));
            huaweiMap.animateCamera(com.huawei.hms.maps.CameraUpdateFactory.newLatLng(marker.getPosition()));
            Glide.with(SyteVo.context).load(StringUtil.trimUrlByHeight(selectedAddress.getRestaurant().getImage1_url(), 120)).into(iv_image);
            tv_name.setText(selectedAddress.getRestaurant().getName());
            cv_container_details.setVisibility(View.VISIBLE);
        }
        else {
            cv_container_details.setVisibility(View.GONE);
        }
        return true;
    }

    /**
     * Wraps openAppSettings in a Runnable so a caller can run it later.
     */
    public Runnable openLocationSettings() {
        return () -> {
            openAppSettings();
        };
    }

    private void openAppSettings() {
        final String appSettingsAction = Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
        Intent intent = new Intent(appSettingsAction);
        // A "package" URI with this app's package name points the settings screen at this app's
        // own details page.
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        eventBus.register(this);
        initMap();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (AppUtil.isHmsAvailable(SyteVo.context)) {
            hMapView.onStop();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (AppUtil.isHmsAvailable(SyteVo.context)) {
            hMapView.onStart();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (AppUtil.isHmsAvailable(SyteVo.context)) {
            hMapView.onDestroy();
        }
    }

    /**
     * Static helpers used from the anonymous permission listener; the map getters return null for
     * the service that is not active.
     */
    public static void fallbackToDefaultLocation(NearbyActivity activity) {
        activity.showDefaultLocation();
    }

    public static HuaweiMap getHuaweiMap(NearbyActivity activity){
        return activity.huaweiMap;
    }

    public static GoogleMap getGoogleMap(NearbyActivity activity){
        return activity.googleMap;
    }

    @OnClick(R.id.cv_reload_pin)
    public void reloadPin() {
        if (AppUtil.isHmsAvailable(this)) {
            huaweiMap.clear();
        }
        else {
            googleMap.clear();
        }
        this.tableAddresses.clear();
        pb_loading.setVisibility(View.VISIBLE);
        presenter.getData(new NearbyRestaurantItem(DateUtils.formatWeeklyDate(
                AppUtil.currentDate()), latitude + "," + longitude, "4,km",
                DateUtils.converted12to24TimeFormat(AppUtil.getAddedMinutesInCurrentDate())));
    }


    @Override
    public void setData(MultiEntityResponse data) {
        dataLoaded = true;
        for (Entity dt : data.data) {
            // Reset for each entity so a slot found for the previous entity does not carry over
            // when this one has none.
            reservationTimeSlot = null;
            for (Entity included : data.included) {
                // A null next-slot reference leaves reservationTimeSlot null for this address; a
                // match needs both id and type, and if included holds the same pair twice the last
                // match wins.
                if (dt.relationships.next_available_discounted_reservation_time_slot.data != null) {
                    if (included.id.equalsIgnoreCase(dt.relationships.next_available_discounted_reservation_time_slot.data.id)) {
                        if (included.type.equalsIgnoreCase(dt.relationships.next_available_discounted_reservation_time_slot.data.type)) {
                            AttributesBase attr = included.attributes;
                            reservationTimeSlot = new ReservationTimeSlot(included.id, included.type, attr.day_name, attr.day_of_week, attr.from, attr.to, attr.discount, attr.available_count, attr.used_count, attr.min_seats_per_reservation_count, attr.max_seats_per_reservation_count, attr.status);
                        }
                    }
                }
            }
            List<ReservationTimeSlot> reservationTimeSlotList = new ArrayList<>();
            // A null slot list leaves reservationTimeSlotList empty, and each matching included
            // entity adds one slot, duplicates included.
            if (dt.relationships.reservation_time_slot.data != null) {
                for (Entity rts : dt.relationships.reservation_time_slot.data) {
                    for (Entity included : data.included) {
                        if (rts.type.equalsIgnoreCase(included.type) && rts.id.equalsIgnoreCase(included.id)) {
                            AttributesBase attr = included.attributes;
                            reservationTimeSlotList.add(new ReservationTimeSlot(included.id, included.type, attr.day_name, attr.day_of_week, attr.from, attr.to, attr.discount, attr.available_count, attr.used_count, attr.min_seats_per_reservation_count, attr.max_seats_per_reservation_count, attr.status));
                        }
                    }
                }
            }
            List<Landmarks> landmarksList = new ArrayList<>();
            // landmarks.data is read without a null check, unlike the slot list, so each entity in
            // the response has to carry it.
            for (Entity landmarks : dt.relationships.landmarks.data) {
                for (Entity included : data.included) {
                    if (landmarks.type.equalsIgnoreCase(included.type) && landmarks.id.equalsIgnoreCase(included.id)) {
                        landmarksList.add(new Landmarks(included.id, included.type, included.attributes.name));
                    }
                }
            }
            // NameCompare fixes the order in which showLandmarks lists the names; an empty list
            // skips the sort.
            if (landmarksList.size() > 0) {
                Collections.sort(
                        landmarksList,
                        new NameCompare()
                );
            }
            for (Entity included : data.included) {
                // Matching this address's city on id and type opens the restaurant lookup, so with
                // one city and one restaurant match, exactly one TableAddress is added for this
                // entity.
                if (included.id.equalsIgnoreCase(dt.relationships.city.data.id) && included.type.equalsIgnoreCase(dt.relationships.city.data.type)) {
                    City city = new City();
                    city.setId(included.id);
                    city.setType(included.type);
                    city.setName(included.attributes.name);
                    city.setPriority(String.valueOf(included.attributes.priority));
                    for (Entity restaurantIncluded : data.included) {
                        if (restaurantIncluded.id.equalsIgnoreCase(dt.relationships.restaurant.data.id) && restaurantIncluded.type.equalsIgnoreCase(dt.relationships.restaurant.data.type)) {
                            List<Cuisines> cuisinesList = new ArrayList<>();
                            // The restaurant's cuisine references are resolved against the same
                            // included list, and, like landmarks, their data is read without a
                            // null check.
                            for (Entity cuisines : restaurantIncluded.relationships.cuisines.data) {
                                for (Entity cuisineIncluded : data.included) {
                                    if (cuisines.type.equalsIgnoreCase(cuisineIncluded.type) && cuisines.id.equalsIgnoreCase(cuisineIncluded.id)) {
                                        AttributesBase attr = cuisineIncluded.attributes;
                                        cuisinesList.add(new Cuisines(cuisineIncluded.id, cuisineIncluded.type, attr.name, attr.slug));
                                    }
                                }
                            }
                            if (cuisinesList.size() > 0) {
                                Collections.sort(
                                        cuisinesList,
                                        new CuisinesCompare()
                                );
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
                            restaurant.setCuisinesList(cuisinesList);

                            AttributesBase basic = dt.attributes;
                            // Combines the entity's own attributes with the restaurant, city, slot
                            // list, next discounted slot and sorted landmarks built above.
                            tableAddresses.add(new TableAddress(dt.id, dt.type, basic.address1, basic.address2, basic.landmark, basic.status, basic.description, basic.terms_and_conditions, basic.what_to_do, basic.latitude, basic.longitude, basic.monday_opening_hour, basic.monday_closing_hour, basic.tuesday_opening_hour, basic.tuesday_closing_hour, basic.wednesday_opening_hour, basic.wednesday_closing_hour, basic.thursday_opening_hour, basic.thursday_closing_hour, basic.friday_opening_hour, basic.friday_closing_hour, basic.saturday_opening_hour, basic.saturday_closing_hour, basic.sunday_opening_hour, basic.sunday_closing_hour, basic.operation_hours, basic.monthly_popular_score, restaurant, city, reservationTimeSlotList, reservationTimeSlot, landmarksList, basic.this_week_discounted_percentages));
                        }
                    }
                }
            }
        }
        // Pins are drawn for every address in the list, including any left from an earlier
        // response that reloadPin has not cleared.
        if (this.tableAddresses != null) {
            // Reset so the bounds cover only the pins drawn in this pass.
            boundsBuilder = null;
            for (TableAddress address : tableAddresses) {
                // Only addresses with a non-empty reservation item list get a pin; the others stay
                // in tableAddresses but never appear on the map.
                if (!address.getReservationItemList().isEmpty()) {
                    if (AppUtil.isHmsAvailable(this)) {
                        com.huawei.hms.maps.model.LatLng holder = new com.huawei.hms.maps.model.LatLng(address.getLatitude(), address.getLongitude());
                        // Created on the first pin, because building bounds from a builder with no
                        // points throws IllegalStateException; a null builder later skips the
                        // camera fit.
                        if (boundsBuilder == null) boundsBuilder = new com.huawei.hms.maps.model.LatLngBounds.Builder();
                        Marker marker = huaweiMap.addMarker(new com.huawei.hms.maps.model.MarkerOptions().position(holder).icon(com.huawei.hms.maps.model.BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(AppUtil.setNearbyPinUnselected(this, address.getNextAvailableTimeSlot()), pinWidth, pinHeight, false))));
                        // The tag is how onMarkerClick and deselectMarker get the address back
                        // from a pin.
                        marker.setTag(address);
                        ((com.huawei.hms.maps.model.LatLngBounds.Builder)boundsBuilder).include(marker.getPosition());
                    }
                    else {
                        com.google.android.gms.maps.model.LatLng holder = new com.google.android.gms.maps.model.LatLng(address.getLatitude(), address.getLongitude());
                        if (boundsBuilder == null) boundsBuilder = new com.google.android.gms.maps.model.LatLngBounds.Builder();
                        com.google.android.gms.maps.model.Marker marker = googleMap.addMarker(new com.google.android.gms.maps.model.MarkerOptions().position(holder).icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(AppUtil.setNearbyPinUnselected(this, address.getNextAvailableTimeSlot()), pinWidth, pinHeight, false))));
                        marker.setTag(address);
                        ((com.google.android.gms.maps.model.LatLngBounds.Builder)boundsBuilder).include(marker.getPosition());
                    }
                }
            }
            if (boundsBuilder != null) {
                if (AppUtil.isHmsAvailable(this)) {
                    // Fits the camera around all pins, with pinHeight (140 pixels) as padding so
                    // pins near the edge stay inside the view.
                    huaweiMap.animateCamera(com.huawei.hms.maps.CameraUpdateFactory.newLatLngBounds(((com.huawei.hms.maps.model.LatLngBounds.Builder)boundsBuilder).build(), pinHeight));
                }
                else {
                    googleMap.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(((com.google.android.gms.maps.model.LatLngBounds.Builder)boundsBuilder).build(), pinHeight));
                }
            }
            pb_loading.setVisibility(View.GONE);
        }
    }

    @Override
    public void setDataError(Object message) {
        AppUtil.showError(this, message);
        pb_loading.setVisibility(View.GONE);
    }
}
