/*
 * Shows one table reservation on a single screen: the restaurant, code, date and time, discount,
 * seats, contact, address, landmarks and a map pin, plus a referral or Facebook-share footer. The
 * shared reservation field is filled either from a serialized intent extra or by loadReservation,
 * which rebuilds it from an API response. Every binding method and both map-ready callbacks read
 * that field, so they must run after it is filled. The map uses a Huawei MapView when HMS is
 * available and the Google SupportMapFragment otherwise, and both SDKs call back into the same
 * handlers. Seat changes go from a bottom-sheet NumberPicker to updateSeatCount, while
 * cancellation goes through the presenter, whose reply arrives in setData or setDataError.
 */
package com.sytevo.sytevo.ui.table.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.MapView;
import com.sytevo.sytevo.SyteVo;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.base.multientity.BindPresenter;
import com.sytevo.sytevo.base.singleentity.BindPostPresenterImpl;
import com.sytevo.sytevo.base.singleentity.PostDataView;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.base.SingleEntityResponse;
import com.sytevo.sytevo.model.table.City;
import com.sytevo.sytevo.model.table.Landmarks;
import com.sytevo.sytevo.model.table.ReservationCancelItem;
import com.sytevo.sytevo.model.table.Reservations;
import com.sytevo.sytevo.model.table.Restaurant;
import com.sytevo.sytevo.model.table.TableAddress;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.mart.activity.CustomerReferActivity;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.ui.table.interactor.BindCancelBookingInteractorImpl;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.DateUtils;
import com.sytevo.sytevo.utils.StringUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Serves as the presenter's PostDataView for cancellation and as the map-ready and map-click
 * listener for both the Google and Huawei SDKs.
 */
public class ConfirmedBookingActivity extends BaseActivity implements PostDataView, OnMapReadyCallback, com.huawei.hms.maps.OnMapReadyCallback, GoogleMap.OnMapClickListener, HuaweiMap.OnMapClickListener {

    /**
     * Filled by injectComponent and then used to build the presenter, fetch the reservation and
     * post seat changes.
     */
    @Inject
    public ApiController apiController;
    @BindView(R.id.iv_icon)
    public ImageView iv_icon;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_code_name)
    public TextView tv_code_name;
    @BindView(R.id.tv_number_of_seat)
    public TextView tv_number_of_seat;
    @BindView(R.id.tv_header_cancelled)
    public TextView tv_header_cancelled;
    @BindView(R.id.tv_date_time)
    public TextView tv_date_time;
    @BindView(R.id.tv_full_name)
    public TextView tv_full_name;
    @BindView(R.id.tv_mobile_number)
    public TextView tv_mobile_number;
    @BindView(R.id.tv_address)
    public TextView tv_address;
    @BindView(R.id.tv_condition)
    public TextView tv_condition;
    @BindView(R.id.iv_direction)
    public ImageView iv_direction;
    @BindView(R.id.tv_landmark)
    public TextView tv_landmark;
    @BindView(R.id.tv_location)
    public TextView tv_location;
    @BindView(R.id.tv_date)
    public TextView tv_date;
    @BindView(R.id.tv_time_discount)
    public TextView tv_time_discount;
    @BindView(R.id.llFooter)
    public RelativeLayout llFooter;
    @BindView(R.id.llFooterFB)
    public RelativeLayout llFooterFB;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.content)
    public TextView content;
    /**
     * Its lifecycle calls are forwarded only when HMS is available, but setupMap sets its
     * visibility in both cases.
     */
    @BindView(R.id.hMap)
    public MapView hMapView;
    @BindView(R.id.btn_cancel)
    public Button btn_cancel;
    /**
     * Built in onCreate with the cancel-booking interactor, so getData here always means a cancel
     * request.
     */
    public BindPresenter presenter;
    /**
     * Created in setupSeatPicker; setupSeatChoices dereferences it, so setupSeatPicker has to run
     * first.
     */
    public NumberPicker seatPicker;
    /**
     * Reused between calls; setupSeatChoices clears it before refilling it, so labels never pile
     * up.
     */
    public ArrayList<String> seatLabels=new ArrayList<>();
    public BottomSheetBehavior<View> seatSheetBehavior;
    public BottomSheetDialog seatDialog;
    /**
     * Read once, when the activity object is constructed; updateFooter and the Facebook share read
     * its attributes.
     */
    public Entity profile=getProfile();
    /**
     * Starts empty. The intent path replaces it, while loadReservation fills the current object in
     * place.
     */
    public Reservations reservation=new Reservations();
    /**
     * Set only when the "from" extra equals "notification"; back and home then also open the table
     * menu screen.
     */
    public boolean fromNotification=false;
    /**
     * Zero means the wheel has not been turned. Otherwise it holds the picker index plus one, so 1
     * to 20 with the default 20 labels.
     */
    public int pickedSeatCount=0;
    /**
     * The last count sent to the server. setupSeatChoices can overwrite it with the stored seat
     * count minus one, for example "4" gives 3.
     */
    public int seatCount=2;

    /**
     * Positive-button handler of the cancel dialog: it closes the dialog, then posts a cancel item
     * built from the current reservation id.
     */
    private void cancelBooking(DialogInterface dialog, int which) {
        dialog.dismiss();
        presenter.getData(new ReservationCancelItem(reservation.getId()));
    }

    /**
     * Picker values are zero-based indices into the labels, so newVal 3 ("4 people") stores 4.
     */
    private void onSeatPicked(NumberPicker picker, int oldVal, int newVal) {
        pickedSeatCount=newVal+1;
    }

    /**
     * Runs when the seat label inside the bottom sheet is tapped. The on-screen count changes only
     * after the server call in updateSeatCount succeeds.
     */
    private void onSeatConfirmed(View confirmedSeatView) {
        // Zero here only means the wheel has not been turned since the activity started, because
        // onSeatPicked never stores 0. In that case the count shown in the picker is sent.
        if (pickedSeatCount==0) {
            // For example, an untouched wheel at index 1 shows "2 people", so 2 is sent.
            seatCount = seatPicker.getValue()+1;
        } else {
            seatCount= pickedSeatCount;
        }
        // The sheet is hidden before the request, so it closes even if the update later fails.
        seatSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        updateSeatCount(reservation,seatCount);
    }

    @Override
    public void injectComponent(ActivityComponent appComponent) {
        appComponent.inject(this);
    }

    /**
     * Fetches the reservation by id. The reply holds a main entity plus an included list, and
     * relationships are resolved by id inside type-filtered slices of that list. City, Restaurant,
     * Landmarks and TableAddress are built first, then the shared reservation is filled in place
     * and the map, details, landmarks and footer are refreshed.
     */
    public final void loadReservation(String reservationId) {
        apiController.getReservationById(reservationId, new CallbackListener.SingleEntityListener() {
            @Override
            public void onSuccess(Object object, List<Object> rawItems) {
                List<Landmarks> landmarksList=new ArrayList<>();
                Entity rawReservation=(Entity) object;
                List<Entity> includedItems=AppUtil.cast(rawItems);

                // The table address is found first because the restaurant and city are reached
                // through its relationships, not the reservation's.
                Entity rawTableAddress=AppUtil.getEntity(rawReservation.relationships.table_address.data.id,AppUtil.getEntitiesByType("table-addresses",includedItems));
                Entity rawRestaurant=AppUtil.getEntity(rawTableAddress.relationships.restaurant.data.id,AppUtil.getEntitiesByType("restaurants",includedItems));
                Entity rawCity=AppUtil.getEntity(rawTableAddress.relationships.city.data.id,AppUtil.getEntitiesByType("cities",includedItems));
                // Every included entity of type "landmarks" is taken, with no filtering by
                // relationship.
                List<Entity> rawLandmarks=AppUtil.getEntitiesByType("landmarks",includedItems);

                City city=new City();
                city.setId(rawCity.id);
                city.setType(rawCity.type);
                city.setName(rawCity.attributes.name);
                // The priority attribute is stored as text.
                city.setPriority(String.valueOf(rawCity.attributes.priority));

                Restaurant restaurant=new Restaurant();
                restaurant.setId(rawRestaurant.id);
                restaurant.setType(rawRestaurant.type);
                restaurant.setName(rawRestaurant.attributes.name);
                restaurant.setShort_address(rawRestaurant.attributes.short_address);
                restaurant.setAtmosphere(rawRestaurant.attributes.atmosphere);
                restaurant.setPrice_rating(rawRestaurant.attributes.price_rating);
                restaurant.setDescription(rawRestaurant.attributes.description);
                restaurant.setSlug(rawRestaurant.attributes.slug);
                restaurant.setIcon_url(rawRestaurant.attributes.icon_url);
                restaurant.setImage1_url(rawRestaurant.attributes.image1_url);
                restaurant.setImage2_url(rawRestaurant.attributes.image2_url);
                restaurant.setImage3_url(rawRestaurant.attributes.image3_url);
                restaurant.setImage4_url(rawRestaurant.attributes.image4_url);
                restaurant.setImage5_url(rawRestaurant.attributes.image5_url);

                for (Entity each : rawLandmarks) {
                    landmarksList.add(new Landmarks(each.id,each.type,each.attributes.name));
                }

                TableAddress tableAddress=new TableAddress();
                tableAddress.setId(rawTableAddress.id);
                tableAddress.setType(rawTableAddress.type);
                tableAddress.setAddress1(rawTableAddress.attributes.address1);
                tableAddress.setAddress2(rawTableAddress.attributes.address2);
                tableAddress.setLandmark(rawTableAddress.attributes.landmark);
                tableAddress.setStatus(rawTableAddress.attributes.status);
                tableAddress.setDescription(rawTableAddress.attributes.description);
                tableAddress.setConditions(rawTableAddress.attributes.terms_and_conditions);
                tableAddress.setWhat_to_do(rawTableAddress.attributes.what_to_do);
                tableAddress.setLatitude(rawTableAddress.attributes.latitude);
                tableAddress.setLongitude(rawTableAddress.attributes.longitude);
                tableAddress.setRestaurant(restaurant);
                tableAddress.setCities(city);
                tableAddress.setLandmarksList(landmarksList);

                // First and last name are copied into both the current and the original fields,
                // while contact number, reserved time and seat count read separate original_*
                // attributes.
                reservation.setId(rawReservation.id);
                reservation.setType(rawReservation.type);
                reservation.setFirst_name(rawReservation.attributes.first_name);
                reservation.setOriginal_first_name(rawReservation.attributes.first_name);
                reservation.setLast_name(rawReservation.attributes.last_name);
                reservation.setOriginal_last_name(rawReservation.attributes.last_name);
                reservation.setContact_number(rawReservation.attributes.contact_number);
                reservation.setOriginal_contact_number(rawReservation.attributes.original_contact_number);
                reservation.setReserved_on(rawReservation.attributes.reserved_on);
                reservation.setOriginal_reserved_on(rawReservation.attributes.original_reserved_on);
                reservation.setOriginal_discount(rawReservation.attributes.original_discount);
                reservation.setNumber_of_seats(rawReservation.attributes.number_of_seats);
                reservation.setOriginal_number_of_seats(rawReservation.attributes.original_number_of_seats);
                reservation.setCode(rawReservation.attributes.code);
                reservation.setStatus(rawReservation.attributes.status);
                reservation.setAttending_at(rawReservation.attributes.attending_at);
                reservation.setAttended_at(rawReservation.attributes.attended_at);
                reservation.setNo_show_at(rawReservation.attributes.no_show_at);
                reservation.setCancelled_at(rawReservation.attributes.cancelled_at);
                reservation.setTableAddress(tableAddress);

                // The coordinates are set above, so the asynchronous map callbacks started here
                // find them. showLandmarks runs only on this success path.
                setupMap();
                bindReservationDetails();
                showLandmarks(reservation);
                updateFooter();
            }

            @Override
            public void onFailed(Object object) {
                // On failure only an error is shown; whatever was bound before stays on screen.
                AppUtil.showError(ConfirmedBookingActivity.this,object);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if(fromNotification) {
            Preferences.setBoolean("ISMAINPAGE",true);
            Intent intent = new Intent(ConfirmedBookingActivity.this, MetroTableMenuActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before anything below touches them, including hMapView.
        setContentView(R.layout.activity_table_tracking);
        ButterKnife.bind(this);
        Preferences.setBoolean("refreshList", true);
        // Needs apiController, so injection must already have run by this point.
        presenter=new BindPostPresenterImpl(this,new BindCancelBookingInteractorImpl(),apiController);
        Bundle hMapViewBundle = null;
        // Only with HMS does the Huawei view get onCreate, with any state saved under
        // "MapViewBundleKey".
        if (AppUtil.isHmsAvailable(this)) {
            if (savedInstanceState != null) {
                hMapViewBundle = savedInstanceState.getBundle("MapViewBundleKey");
            }
            hMapView.onCreate(hMapViewBundle);
        }
        // Must come before setupSeatChoices at the end, which fills this picker.
        setupSeatPicker();
        Intent mainIntent=getIntent();
        Bundle bundle=getIntent().getExtras();
        // The launching intent must carry extras; the "from" value picks which path loads the
        // reservation.
        String notificationCategory=bundle.getString("from");
        if (!StringUtil.isNullOrBlank(notificationCategory) && notificationCategory.equalsIgnoreCase("notification")) {
            fromNotification=true;
            // Only the id is known here, so every field comes from loadReservation.
            loadReservation(bundle.getString("reservation-id"));
        } else if (mainIntent != null && mainIntent.getExtras().containsKey("reservation_details")) {
            // The passed object is bound right away and also refetched by id; when the fetch
            // succeeds, loadReservation overwrites the fields and binds again.
            reservation=(Reservations)mainIntent.getSerializableExtra("reservation_details");
            loadReservation(reservation.getId());
            setupMap();
            bindReservationDetails();
            updateFooter();
        }
        // The toolbar title comes from the "booking_details" extra.
        toolbarShowWithClose(getIntent().getStringExtra("booking_details"));
        // Runs after the intent path has set the reservation, so the picker can start at its seat
        // count. loadReservation's callback never calls this, so fetched data does not move the
        // picker.
        setupSeatChoices(20, 0, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (AppUtil.isHmsAvailable(SyteVo.context)) {
            hMapView.onStart();
        }
    }

    /**
     * Both branches ask for the map asynchronously with this activity as the callback. The Huawei
     * view is shown only with HMS, and the Google fragment view is made visible only without it.
     */
    public final void setupMap() {
        if (AppUtil.isHmsAvailable(SyteVo.context)) {
            hMapView.getMapAsync(this);
        } else {
            // The fragment or its view can be absent, and the null checks then skip the Google
            // map.
            SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
            if (supportMapFragment != null) {
                supportMapFragment.getMapAsync(this);
                View mapView = supportMapFragment.getView();
                if (mapView != null) {
                    mapView.setVisibility(View.VISIBLE);
                }
            }
        }
        // HMS availability is checked again here; hiding the Huawei view keeps it from covering
        // the Google fragment.
        hMapView.setVisibility(!AppUtil.isHmsAvailable(SyteVo.context) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (AppUtil.isHmsAvailable(SyteVo.context)) {
            hMapView.onStop();
        }
    }

    /**
     * Builds the seat bottom sheet once. Tapping the sheet's own tv_number_of_seat confirms the
     * choice, while the activity's field of the same id opens the sheet.
     */
    public final void setupSeatPicker() {
        LayoutInflater inflater=getLayoutInflater();
        View view=inflater.inflate(R.layout.bottomsheet_dialog_table_seat_count,null);

        seatDialog=new BottomSheetDialog(this);
        seatDialog.setContentView(view);
        seatPicker=view.findViewById(R.id.numPicker);
        TextView Seat=view.findViewById(R.id.tv_number_of_seat);

        // The parent exists only after setContentView has placed the view in the dialog, so this
        // line must follow it.
        seatSheetBehavior= BottomSheetBehavior.from((View) view.getParent());
        seatPicker.setOnValueChangedListener((picker, oldVal, newVal) -> onSeatPicked(picker,oldVal,newVal));
        Seat.setOnClickListener(view1 -> onSeatConfirmed(view1));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (AppUtil.isHmsAvailable(SyteVo.context)) {
            hMapView.onDestroy();
        }
    }

    @OnClick(R.id.btn_cancel)
    public void cancelClick(Button cancelBtn) {
        AppUtil.createAlert(this, "Cancel Booking?",
                        "Are you sure you want to cancel your booking?")
                .setNegativeButton("NO",null)
                .setPositiveButton("YES",(dialog, which) -> cancelBooking(dialog,which))
                .show();
    }

    /**
     * The reservation's latitude and longitude serve as both map centre and query, for example
     * 14.5 and 121.0 give "geo:14.5,121.0?q=14.5,121.0". The intent is limited to the Google Maps
     * app, so without it resolveActivity returns null and the tap does nothing.
     */
    @OnClick(R.id.iv_direction)
    public void clickMapItem(ImageView imageViewDirection) {
        // Construct an intent for google maps
        Uri gmmIntentUri = Uri.parse("geo:" + reservation.getTableAddress().getLatitude() + "," + reservation.getTableAddress().getLongitude() + "?q=" + reservation.getTableAddress().getLatitude() + "," + reservation.getTableAddress().getLongitude());
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mapIntent.setPackage("com.google.android.apps.maps");

        // Attempt to start an activity that can handle the Intent
        if (mapIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(mapIntent);
        }
    }

    /**
     * Landmark names are joined with ", ". tv_landmark is appended to rather than replaced, and
     * tv_location gets the names followed by the city, for example ["A","B"] with city "C" gives
     * "A, B, C". Landmarks come from the argument, but the city comes from the reservation field.
     */
    public final void showLandmarks(Reservations reservations) {
        List<String> landmarkNames=new ArrayList<>();
        for(Landmarks landmark:reservations.getTableAddress().getLandmarksList()) {
            landmarkNames.add(landmark.getName());
        }
        tv_landmark.append(TextUtils.join(", ", landmarkNames));
        tv_location.setText(String.format("%s, %s", TextUtils.join(", ", landmarkNames),reservation.getTableAddress().getCities().getName()));
    }

    /**
     * Rebuilds the picker choices and selects the reservation's current seat count when there is
     * one.
     */
    public final void setupSeatChoices(int seats,int first ,String name) {
        seatLabels.clear();
        // Labels run from index first up to seats - 1, each showing i + 1. For seats = 20 and
        // first = 0 this gives 20 entries, "1 person" to "20 people", so the max value is 19.
        for(int i=first;i <seats;i++) {
            // Only index 0 is singular, so with first above zero every label reads "people".
            if (i==0) {
                seatLabels.add((i + 1)+" person");
            } else {
                seatLabels.add((i + 1)+" people");
            }
        }
        String[] seatChoices=new String[seatLabels.size()];
        seatChoices=seatLabels.toArray(seatChoices);
        // Displayed values are cleared first, so the old array never has to match the new range
        // while min and max change.
        seatPicker.setDisplayedValues(null);
        seatPicker.setMinValue(0);
        seatPicker.setMaxValue(seatChoices.length - 1);
        seatPicker.setDisplayedValues(seatChoices);
        seatPicker.setWrapSelectorWheel(false);
        // Stores the number of choices, 20 for the default call, for other code to read.
        Preferences.setInt("NAMES_LENGTH",seatChoices.length);
        // The seat count must be integer text. "4" selects index 3 ("4 people") and also sets
        // seatCount to 3.
        if (!StringUtil.isNullOrBlank(reservation.getNumber_of_seats())) {
            seatPicker.setValue(Integer.parseInt(reservation.getNumber_of_seats())-1);
            seatCount=Integer.parseInt(reservation.getNumber_of_seats())-1;
        }
    }

    /**
     * Fills every detail view from the shared reservation, then shows or hides cancellation by
     * status and time; the restaurant, city and status must be present.
     */
    public final void bindReservationDetails() {
        Glide.with(this).load(reservation.getTableAddress().getRestaurant().getIcon_url()).into(iv_icon);
        tv_name.setText(String.format("%s\nhas been booked!",reservation.getTableAddress().getRestaurant().getName()));
        tv_code_name.setText(("CODE " + reservation.getCode()).toUpperCase());
        // The same today and tomorrow tests run twice: tv_date_time gets day plus time, tv_date
        // the day alone.
        if (DateUtils.isToday(reservation.getReserved_on())) {
            tv_date_time.setText(String.format("Today, %s",DateUtils.convertDeliveryDateToReadableTimeString(reservation.getReserved_on())));
        } else if(DateUtils.isTomorrow(reservation.getReserved_on())) {
            tv_date_time.setText(String.format("Tomorrow, %s",DateUtils.convertDeliveryDateToReadableTimeString(reservation.getReserved_on())));
        } else {
            tv_date_time.setText(DateUtils.getTableConfirmedBookingFormat(reservation.getReserved_on()));
        }
        if (DateUtils.isToday(reservation.getReserved_on())) {
            tv_date.setText("Today");
        } else if(DateUtils.isTomorrow(reservation.getReserved_on())) {
            tv_date.setText("Tomorrow");
        } else {
            tv_date.setText(DateUtils.getTrackingBillItemDateFormat(reservation.getReserved_on()));
        }
        // The discount is a fraction. "0.25" becomes 25.0 and prints "25", and "0.125" becomes
        // 12.5 and prints "12.5", since the pattern keeps at most one decimal and drops a trailing
        // zero. %% prints a literal percent sign.
        double discount=100*Double.parseDouble(reservation.getOriginal_discount());
        DecimalFormat decimalFormat = new DecimalFormat("###.#");
        tv_time_discount.setText(String.format("%s, %s%% off",
                DateUtils.convertDeliveryDateToReadableTimeString(reservation.getReserved_on()),
                decimalFormat.format(discount)));
        tv_number_of_seat.setText(reservation.getNumber_of_seats());
        tv_full_name.setText(reservation.getFull_name());
        tv_mobile_number.setText(reservation.getContact_number());
        tv_address.setText(String.format("%s\n%s, %s",reservation.getTableAddress().getAddress1(),reservation.getTableAddress().getAddress2(),reservation.getTableAddress().getCities().getName()));
        tv_condition.setText(reservation.getTableAddress().getConditions());
        // Cancelled bookings show the header, hide cancel and disable the seat label, and attended
        // ones hide cancel. Any other status offers cancel only until the reserved time has
        // passed.
        if (reservation.getStatus().equalsIgnoreCase("cancelled")) {
            tv_header_cancelled.setVisibility(View.VISIBLE);
            btn_cancel.setVisibility(View.GONE);
            tv_number_of_seat.setEnabled(false);
        } else if (reservation.getStatus().equalsIgnoreCase("attended")) {
            btn_cancel.setVisibility(View.GONE);
            tv_number_of_seat.setEnabled(true);
        } else {
            if (DateUtils.isPastReservedTime(reservation.getReserved_on())) {
                btn_cancel.setVisibility(View.GONE);
            } else {
                btn_cancel.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A positive referrals_remaining shows the referral footer with fixed texts; zero or less
     * shows the Facebook share footer instead.
     */
    public final void updateFooter() {
        if(profile.attributes.referrals_remaining>0) {
            llFooter.setVisibility(View.VISIBLE);
            llFooterFB.setVisibility(View.GONE);
            title.setText("Get ₱2000 Free");
            content.setText("Send friends ₱200. Get ₱200 back!");
        } else {
            llFooter.setVisibility(View.GONE);
            llFooterFB.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Expands and shows the seat sheet. The label is disabled for cancelled bookings, so it does
     * not react to taps then.
     */
    @OnClick(R.id.tv_number_of_seat)
    public void onSeatClick(TextView textViewSeat) {
        seatSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        seatDialog.show();
    }

    /**
     * Passes the current reservation and a fixed title to the share screen, with request code 1.
     */
    @OnClick(R.id.btnShareNow)
    public void shareNow() {
        Intent intent=new Intent(this,ShareActivity.class);
        intent.putExtra("reservation_details",reservation);
        intent.putExtra("booking_details","Booking Confirmed");
        startActivityForResult(intent,1);
    }

    /**
     * Left empty, so the cancel request runs with no progress indicator.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void setData(SingleEntityResponse response) {
        tv_header_cancelled.setVisibility(View.VISIBLE);
        btn_cancel.setVisibility(View.GONE);
        reservation.setStatus(response.data.attributes.status);
        Preferences.setBoolean("TABLE_TRACKER_NOTIFICATION", false);
    }

    @Override
    public void setDataError(Object object) {
        AppUtil.showError(this,object);
    }

    /**
     * The label changes only after the server accepts the new count. On failure the old count
     * stays and an error is shown.
     */
    public final void updateSeatCount(Reservations reservation,int seats) {
        apiController.updateStatusReservation(reservation,seats, new CallbackListener.SingleEntityListener() {
            @Override
            public void onSuccess(Object object, List<Object> rawData) {
                tv_number_of_seat.setText(String.valueOf(seats));
            }

            @Override
            public void onFailed(Object object) {
                AppUtil.showError(ConfirmedBookingActivity.this,object);
            }
        });
    }

    /**
     * Scroll and zoom are turned off, so the map is a fixed preview and a tap opens directions.
     * The camera jumps to the pin, then animates to zoom 16 on the same point.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        googleMap.getUiSettings().setScrollGesturesEnabled(false);
        googleMap.getUiSettings().setZoomGesturesEnabled(false);
        googleMap.setOnMapClickListener(this);

        LatLng latLng = new LatLng(reservation.getTableAddress().getLatitude(), reservation.getTableAddress().getLongitude());
        googleMap.addMarker(new MarkerOptions().position(latLng));
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(reservation.getTableAddress().getLatitude(), reservation.getTableAddress().getLongitude()), 16.0f));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                if(fromNotification) {
                    Preferences.setBoolean("ISMAINPAGE",true);
                    Intent intent = new Intent(ConfirmedBookingActivity.this, MetroTableMenuActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Ignores the tapped point and opens the same Google Maps intent as the direction icon,
     * centred on the reservation's coordinates.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        // Construct an intent for google maps
        Uri gmmIntentUri = Uri.parse("geo:"+reservation.getTableAddress().getLatitude()+","+reservation.getTableAddress().getLongitude()+"?q="+reservation.getTableAddress().getLatitude()+","+reservation.getTableAddress().getLongitude());
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mapIntent.setPackage("com.google.android.apps.maps");

        // Attempt to start an activity that can handle the Intent
        if (mapIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(mapIntent);
        }
    }

    /**
     * Opens the referral screen through the base activity's launcher.
     */
    @OnClick(R.id.llFooter)
    public void onFooterClick(){
        launchNextPage(this, CustomerReferActivity.class,false);
    }

    /**
     * Shares only when ShareDialog reports that link content can be shown, using a message with
     * the profile's first name and the referral link.
     */
    @OnClick(R.id.llFooterFB)
    public void onShareFacebookClick() {
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            shareFacebookPost(String.format(getString(R.string.share_message_sytevo_free_delivery_complete), profile.attributes.first_name),Uri.parse(getReferralLink()));
        }
    }

    /**
     * Mirrors the Google callback with Huawei types: a fixed preview, a pin at the reservation and
     * a zoom of 16.
     */
    @Override
    public void onMapReady(HuaweiMap hMap) {
        hMap.getUiSettings().setScrollGesturesEnabled(false);
        hMap.getUiSettings().setZoomGesturesEnabled(false);
        hMap.setOnMapClickListener(this);

        com.huawei.hms.maps.model.LatLng latLng = new com.huawei.hms.maps.model.LatLng(reservation.getTableAddress().getLatitude(), reservation.getTableAddress().getLongitude());
        hMap.addMarker(new com.huawei.hms.maps.model.MarkerOptions().position(latLng));
        hMap.moveCamera(com.huawei.hms.maps.CameraUpdateFactory.newLatLng(latLng));
        hMap.animateCamera(com.huawei.hms.maps.CameraUpdateFactory.newLatLngZoom(new com.huawei.hms.maps.model.LatLng(reservation.getTableAddress().getLatitude(), reservation.getTableAddress().getLongitude()), 16.0f));
    }

    /**
     * Even on the Huawei map, a tap opens the Google Maps app, and nothing happens when that app
     * is missing.
     */
    @Override
    public void onMapClick(com.huawei.hms.maps.model.LatLng latLng) {
        // Construct an intent for google maps
        Uri gmmIntentUri = Uri.parse("geo:"+reservation.getTableAddress().getLatitude()+","+reservation.getTableAddress().getLongitude()+"?q="+reservation.getTableAddress().getLatitude()+","+reservation.getTableAddress().getLongitude());
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mapIntent.setPackage("com.google.android.apps.maps");

        // Attempt to start an activity that can handle the Intent
        if (mapIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(mapIntent);
        }
    }
}
