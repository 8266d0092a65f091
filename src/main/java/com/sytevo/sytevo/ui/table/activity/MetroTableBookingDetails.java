/*
 * Shows one table reservation, received as the "reservation_details" extra, together with a small
 * map of the venue that cannot be panned or zoomed. A map backend is picked with
 * AppUtil.isHmsAvailable. When it reports true, the HMS MapView is created, made visible and
 * receives lifecycle calls; otherwise the Google SupportMapFragment found in the layout is used.
 * Whichever map becomes ready places a marker at the venue and zooms to level 16. Tapping either
 * map, or the direction icon, opens the venue coordinates in the Google Maps app when that app
 * resolves. populateViews fills the text fields and greys out the key ones when the reservation
 * status is "cancelled".
 */
package com.sytevo.sytevo.ui.table.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.MapView;
import com.sytevo.sytevo.SyteVo;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.model.table.Reservations;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.DateUtils;
import com.sytevo.sytevo.utils.StringUtil;

import java.text.DecimalFormat;

public class MetroTableBookingDetails extends BaseActivity implements OnMapReadyCallback, com.huawei.hms.maps.OnMapReadyCallback, GoogleMap.OnMapClickListener, HuaweiMap.OnMapClickListener {
    @BindView(R.id.iv_restaurant_image)
    public ImageView iv_restaurant_image;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_code)
    public TextView tv_code;
    @BindView(R.id.tv_address)
    public TextView tv_address;
    @BindView(R.id.tv_date)
    public TextView tv_date;
    @BindView(R.id.tv_time_discount)
    public TextView tv_time_discount;
    @BindView(R.id.tv_people)
    public TextView tv_people;
    @BindView(R.id.tv_full_name)
    public TextView tv_full_name;
    @BindView(R.id.tv_mobile)
    public TextView tv_mobile;
    @BindView(R.id.tv_landmark)
    public TextView tv_landmark;
    @BindView(R.id.tv_address2)
    public TextView tv_address2;
    @BindView(R.id.tv_what_to_do)
    public TextView tv_what_to_do;
    @BindView(R.id.tv_condition)
    public TextView tv_condition;
    @BindView(R.id.tv_header_cancelled)
    public TextView tv_header_cancelled;

    /**
     * Assigned in onCreate from the "reservation_details" extra. populateViews, both onMapReady
     * methods and all three tap handlers read it and its table address without null checks, so the
     * extra must be present.
     */
    public Reservations reservation;
    @BindView(R.id.hMap)
    public MapView hMapView;

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table_booking_details);
        ButterKnife.bind(this);
        toolbarShowWithClose("Booking Details");
        // The HMS MapView has to receive onCreate before setupMap calls its getMapAsync. Any saved
        // map state is read back under "MapViewBundleKey"; on a first launch the bundle is null.
        if (AppUtil.isHmsAvailable(this)) {
            Bundle mapViewBundle = null;
            if (savedInstanceState != null) {
                mapViewBundle = savedInstanceState.getBundle("MapViewBundleKey");
            }
            hMapView.onCreate(mapViewBundle);
        }
        setupMap();

        Intent intent = getIntent();
        if (intent != null) {
            if (intent.getExtras().containsKey("reservation_details"))
                reservation = (Reservations) intent.getSerializableExtra("reservation_details");

        }
        // This must run after the extra is read, because every field shown comes from reservation.
        populateViews();
    }

    public final void setupMap() {
        if (AppUtil.isHmsAvailable(SyteVo.context))
            hMapView.getMapAsync(this); // call getMapAsync() to register the map callback.
        else {
            // The Google map is the fragment with id map in the inflated layout. If it is not
            // found, no Google map callback is registered.
            SupportMapFragment mapFragment = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map));

            if (mapFragment != null) {
                mapFragment.getMapAsync(this);
                View view = mapFragment.getView();
                // The fragment's view is made visible here. The HMS view's visibility is set
                // below, after both branches, from a fresh availability check.
                if (view != null)
                    view.setVisibility(View.VISIBLE);

            }
        }
        // The HMS MapView is shown only when HMS is available and removed from the layout
        // otherwise.
        hMapView.setVisibility(AppUtil.isHmsAvailable(SyteVo.context) ? View.VISIBLE : View.GONE);
    }

    public final void populateViews() {

        // Glide loads the restaurant image asynchronously into the header view; the URL first
        // passes through StringUtil.trimUrlByHeight.
        Glide.with(SyteVo.context)
                .load(StringUtil.trimUrlByHeight(reservation.getTableAddress().getRestaurant().getImage1_url(), 120))
                .into(iv_restaurant_image);
        tv_name.setText(reservation.getTableAddress().getRestaurant().getName());
        // The landmark and city name are joined with " , ". For example, landmark "Mall" and city
        // "Town" give "Mall , Town".
        tv_address.setText(String.format("%s , %s", reservation.getTableAddress().getLandmark(), reservation.getTableAddress().getCities().getName()));
        tv_code.setText(String.format("CODE: %s", reservation.getCode()));
        tv_people.setText(reservation.getNumber_of_seats());
        // The stored discount is a fraction held in a string and is scaled to a percentage. "0.5"
        // becomes 50.0, which the "###.#" pattern prints as "50"; "0.125" becomes 12.5 and prints
        // as "12.5". A non-numeric string makes parseDouble throw NumberFormatException.
        double discount = Double.parseDouble(reservation.getOriginal_discount()) * 100;
        DecimalFormat format = new DecimalFormat("###.#");
        // "%%" in the format prints a literal percent sign, giving text such as "<time>, 50% off".
        tv_time_discount.setText(String.format("%s, %s%% off", DateUtils.convertDeliveryDateToReadableTimeString(reservation.getReserved_on()), format.format(discount)));
        tv_full_name.setText(reservation.getFull_name());
        tv_mobile.setText(reservation.getContact_number());
        tv_landmark.setText(reservation.getTableAddress().getLandmark());
        // Renders two lines: address1, then address2 followed by a comma and the city name.
        tv_address2.setText(String.format("%s\n%s, %s", reservation.getTableAddress().getAddress1(), reservation.getTableAddress().getAddress2(), reservation.getTableAddress().getCities().getName()));
        tv_what_to_do.setText(reservation.getTableAddress().getWhat_to_do());
        tv_condition.setText(reservation.getTableAddress().getConditions());
        // isToday is checked before isTomorrow. Only dates that are neither fall through to the
        // weekday format, which has no "Today" or "Tomorrow" prefix.
        if (DateUtils.isToday(reservation.getReserved_on())) {
            tv_date.setText(String.format("Today, %s", DateUtils.getTrackingBillItemDateFormat(reservation.getReserved_on())));
        } else if (DateUtils.isTomorrow(reservation.getReserved_on())) {
            tv_date.setText(String.format("Tomorrow, %s", DateUtils.getTrackingBillItemDateFormat(reservation.getReserved_on())));
        } else {
            tv_date.setText(DateUtils.getTableBookingDetailsWeekDateFormat(reservation.getReserved_on()));
        }
        // The status is compared to "cancelled" ignoring case, so getStatus must not return null.
        // Each branch sets the header visibility and the colour of the same five views, so a view
        // added to one branch needs its counterpart in the other.
        if (reservation.getStatus().equalsIgnoreCase("cancelled")) {
            tv_header_cancelled.setVisibility(View.VISIBLE);
            tv_time_discount.setTextColor(getResources().getColor(R.color.warmGrey));
            tv_people.setTextColor(getResources().getColor(R.color.warmGrey));
            tv_date.setTextColor(getResources().getColor(R.color.warmGrey));
            tv_mobile.setTextColor(getResources().getColor(R.color.warmGrey));
            tv_full_name.setTextColor(getResources().getColor(R.color.warmGrey));
        } else {
            tv_header_cancelled.setVisibility(View.GONE);
            tv_time_discount.setTextColor(getResources().getColor(R.color.long_description));
            tv_people.setTextColor(getResources().getColor(R.color.long_description));
            tv_date.setTextColor(getResources().getColor(R.color.long_description));
            tv_mobile.setTextColor(getResources().getColor(R.color.long_description));
            tv_full_name.setTextColor(getResources().getColor(R.color.long_description));
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Scroll and zoom gestures are disabled so the map stays a fixed preview; taps still reach
        // onMapClick through the listener set next.
        googleMap.getUiSettings().setScrollGesturesEnabled(false);
        googleMap.getUiSettings().setZoomGesturesEnabled(false);
        googleMap.setOnMapClickListener(this);
        LatLng latLng = new LatLng(reservation.getTableAddress().getLatitude(), reservation.getTableAddress().getLongitude());
        googleMap.addMarker(new MarkerOptions().position(latLng));
        // The camera jumps to the venue first, then animates a zoom to level 16 at the same
        // coordinates.
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(reservation.getTableAddress().getLatitude(), reservation.getTableAddress().getLongitude()), 16.0f));

    }

    @Override
    public void onMapReady(HuaweiMap huaweiMap) {
        // This mirrors the Google onMapReady step for step with HMS types, so any change to one
        // should be made to the other.
        huaweiMap.getUiSettings().setScrollGesturesEnabled(false);
        huaweiMap.getUiSettings().setZoomGesturesEnabled(false);
        huaweiMap.setOnMapClickListener(this);
        com.huawei.hms.maps.model.LatLng latLng = new com.huawei.hms.maps.model.LatLng(reservation.getTableAddress().getLatitude(), reservation.getTableAddress().getLongitude());
        huaweiMap.addMarker(new com.huawei.hms.maps.model.MarkerOptions().position(latLng));
        huaweiMap.moveCamera(com.huawei.hms.maps.CameraUpdateFactory.newLatLng(latLng));
        huaweiMap.animateCamera(com.huawei.hms.maps.CameraUpdateFactory.newLatLngZoom(new com.huawei.hms.maps.model.LatLng(reservation.getTableAddress().getLatitude(), reservation.getTableAddress().getLongitude()), 16.0f));
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // The tapped position is ignored and the venue coordinates are used instead. For latitude
        // 1.5 and longitude 103.8 this builds "geo:1.5,103.8?q=1.5,103.8", where the q part asks
        // for a pin at that point.
        Uri gmmIntentUri = Uri.parse("geo:" + reservation.getTableAddress().getLatitude() + "," + reservation.getTableAddress().getLongitude()
                + "?q=" + reservation.getTableAddress().getLatitude() + "," + reservation.getTableAddress().getLongitude());
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        // The maps screen is launched in its own task.
        mapIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Setting the package limits the intent to the Google Maps app. When that app is not
        // installed, resolveActivity returns null and the tap does nothing.
        mapIntent.setPackage("com.google.android.apps.maps");
        if (mapIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(mapIntent);
        }
    }

    @Override
    public void onMapClick(com.huawei.hms.maps.model.LatLng latLng) {
        // Builds the same intent as the Google map handler and the direction icon handler, so the
        // three must be kept in step.
        Uri gmmIntentUri = Uri.parse("geo:" + reservation.getTableAddress().getLatitude() + "," + reservation.getTableAddress().getLongitude()
                + "?q=" + reservation.getTableAddress().getLatitude() + "," + reservation.getTableAddress().getLongitude());
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mapIntent.setPackage("com.google.android.apps.maps");
        if (mapIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(mapIntent);
        }
    }

    @OnClick(R.id.iv_direction)
    public void clickMapItem(ImageView view) {
        // Bound by @OnClick to the iv_direction view; the tapped view is not used, only the
        // reservation's venue coordinates.
        Uri gmmIntentUri = Uri.parse("geo:" + reservation.getTableAddress().getLatitude() + "," + reservation.getTableAddress().getLongitude()
                + "?q=" + reservation.getTableAddress().getLatitude() + "," + reservation.getTableAddress().getLongitude());
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mapIntent.setPackage("com.google.android.apps.maps");
        if (mapIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(mapIntent);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each lifecycle forward uses the same availability check as onCreate, so it reaches the
        // MapView in the same cases in which the view was created.
        if (AppUtil.isHmsAvailable(SyteVo.context))
            hMapView.onStart();
    }


    @Override
    public void onStop() {
        super.onStop();
        if (AppUtil.isHmsAvailable(SyteVo.context))
            hMapView.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (AppUtil.isHmsAvailable(SyteVo.context))
            hMapView.onDestroy();
    }
}
