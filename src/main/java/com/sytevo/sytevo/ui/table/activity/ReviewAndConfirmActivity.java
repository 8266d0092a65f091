/*
 * Shows a table reservation passed in the intent for review, fills the diner's name and mobile
 * number from the customer profile, and posts the booking. onCreate binds the views, builds the
 * presenter, fills in the summary, attaches the input watchers and then requests the profile. The
 * watchers keep two emptiness flags that decide whether the confirm button is enabled. A click on
 * that button builds ReservationItems and hands them to the presenter, which answers through
 * setData or setDataError. setData rebuilds the booked reservation from the response's included
 * entities, opens the confirmation screen with it and closes this one with RESULT_OK.
 */
package com.sytevo.sytevo.ui.table.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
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
import com.sytevo.sytevo.model.table.Reservation;
import com.sytevo.sytevo.model.table.ReservationItems;
import com.sytevo.sytevo.model.table.Reservations;
import com.sytevo.sytevo.model.table.Restaurant;
import com.sytevo.sytevo.model.table.TableAddress;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.ui.table.interactor.BindPostReservationInteractorImpl;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.DateUtils;
import com.sytevo.sytevo.utils.StringUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Implements PostDataView so the presenter built in onCreate can report the booking outcome back
 * through setData and setDataError.
 */
public class ReviewAndConfirmActivity extends BaseActivity implements PostDataView {

    /**
     * Set by the injector. onCreate hands it to the presenter and loadCustomerProfile calls it, so
     * it must be in place before onCreate's body runs.
     */
    @Inject
    public ApiController controller;

    @Inject
    public EventBus eventBus;

    @BindView(R.id.btn_continue)
    public RelativeLayout btn_continue;

    @BindView(R.id.iv_restaurant_image)
    public ImageView iv_restaurant_image;

    @BindView(R.id.tv_name)
    public TextView tv_name;

    @BindView(R.id.tv_address)
    public TextView tv_address;

    @BindView(R.id.text_proceed)
    public TextView text_proceed;


    @BindView(R.id.tv_date)
    public TextView tv_date;

    @BindView(R.id.tv_people)
    public TextView tv_people;

    @BindView(R.id.tv_time_discount)
    public TextView tv_time_discount;

    @BindView(R.id.tv_full_name)
    public EditText tv_full_name;

    @BindView(R.id.tv_mobile)
    public EditText tv_mobile;

    @BindView(R.id.progress_bar)
    public ProgressBar progress_bar;

    /**
     * city, restaurant, tableAddress and reservations are rebuilt by setData from the booking
     * response; reservations is what the confirmation screen receives.
     */
    public City city;
    public Restaurant restaurant;
    public TableAddress tableAddress;
    /**
     * Comes from the launching intent. populateReservation and continueClick dereference it
     * without checking for null.
     */
    public  Reservation reservation;
    public Reservations reservations;
    /**
     * Rebuilt on each showAddress call to feed the address line.
     */
    public List<String> landmarkNames = new ArrayList<>();
    public List<Landmarks> landmarks = new ArrayList<>();
    public List<Entity> entities = new ArrayList<>();
    public BindPresenter presenter;
    /**
     * Set only by the text watchers. Both start false, so until a field is edited the button state
     * comes from the initial check in setupInputValidation.
     */
    public boolean fullNameEmpty = false , mobileEmpty = false;

    /**
     * Runs getProfile at construction, before onCreate has bound any views.
     */
    public ReviewAndConfirmActivity() {
        getProfile();
    }

    @Override
    public void injectComponent(ActivityComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table_review_confirm);
        ButterKnife.bind(this);
        toolbarShowWithClose("Review & Confirm");
        // The presenter pairs this view with the reservation interactor and the injected
        // controller; continueClick later calls getData on it.
        presenter = new BindPostPresenterImpl(this, new BindPostReservationInteractorImpl(), controller);

        Intent intent = getIntent();
        // Without the "reservation" extra, reservation stays null.
        if (intent != null && intent.getExtras().containsKey("reservation"))
            reservation = (Reservation) intent.getSerializableExtra("reservation");

        // Order matters: the watchers are attached before the profile request. Text that the
        // profile response writes into the fields therefore passes through them and updates the
        // flags.
        populateReservation();
        setupInputValidation();
        loadCustomerProfile();
    }


    /**
     * When either field is empty, disables the button and restores the idle label with the
     * progress bar hidden. Otherwise it only re-enables the button and leaves the label and
     * progress bar as they are. For example, flags true/false leave the button disabled.
     */
    public final void updateContinueButton() {
        String combination = fullNameEmpty + "/" + mobileEmpty;
        if (fullNameEmpty || mobileEmpty) {
            btn_continue.setEnabled(false);
            btn_continue.setBackground(getResources().getDrawable(R.drawable.button_fill_rounded_green_disabled));
            text_proceed.setText("CONFIRM BOOKING");
            progress_bar.setVisibility(View.GONE);
        } else {
            btn_continue.setEnabled(true);
            btn_continue.setBackground(getResources().getDrawable(R.drawable.button_fill_rounded));
        }

    }

    public final void setupInputValidation() {

        // Initial state: the button starts enabled only if both fields already hold non-blank
        // text.
        if (!StringUtil.isNullOrBlank(tv_full_name.getText().toString()) && !StringUtil.isNullOrBlank(tv_mobile.getText().toString())) {
            btn_continue.setEnabled(true);
            btn_continue.setBackground(getResources().getDrawable(R.drawable.button_fill_rounded));
        } else {
            btn_continue.setEnabled(false);
            btn_continue.setBackground(getResources().getDrawable(R.drawable.button_fill_rounded_green_disabled));
            text_proceed.setText("CONFIRM BOOKING");
            progress_bar.setVisibility(View.GONE);
        }

        tv_full_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty means length zero, checked on the field's current text.
                if (tv_full_name.getText().toString().length() == 0) {
                    fullNameEmpty = true;
                } else {
                    fullNameEmpty = false;
                }
                updateContinueButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tv_mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (tv_mobile.getText().toString().length() == 0) {
                    mobileEmpty = true;
                }else if(s.length() == 2 && s.toString().equalsIgnoreCase("09")){
                    // A typed local "09" prefix becomes the "+639" international prefix
                    tv_mobile.setText("+639");
                    // The setText above re-enters this watcher with "+639", which has four
                    // characters and so takes the final branch. With the two matched characters,
                    // s.length() + 2 gives 4, which puts the cursor after the prefix.
                    tv_mobile.setSelection(s.length() + 2);
                    mobileEmpty = false;
                }else {
                    mobileEmpty = false;
                }
                // Every change ends here, so the button tracks both flags.
                updateContinueButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    /**
     * Requests the customer profile asynchronously; only the first returned entity is read.
     */
    public final void loadCustomerProfile(){
        controller.getCustomerProfile(new CallbackListener.MultiEntityListener() {
            @Override
            public void onSuccess(List<Object> data, List<Object> included) {
                // Replaces entities with whatever the response holds, even an empty list.
                entities = AppUtil.cast(data);
                if (data != null && data.size() > 0) {
                    if (!data.isEmpty()) {

                        // The name is the first and last names joined by a space, with null parts
                        // treated as empty; first "Ana" with last null gives "Ana ". These setText
                        // calls fire the watchers, which update the flags.
                        if(AppUtil.isUserLogin()) {
                            String firstName = entities.get(0).attributes.first_name;
                            String lastName = entities.get(0).attributes.last_name;
                            tv_full_name.setText((firstName != null ? firstName : "") + " " + (lastName != null ? lastName : ""));
                            tv_mobile.setText(entities.get(0).attributes.contact_number);
                        }else {

                            // Clearing both fields makes the watchers set both flags true, which
                            // disables the button.
                            tv_full_name.setText("");
                            tv_mobile.setText("");

                        }
                    }
                }
            }

            // A failed request leaves the fields and flags unchanged.
            @Override
            public void onFailed(Object errors) {

            }
        });
    }

    /**
     * Replaces the address line with the landmark names joined by ", ", followed by the city name.
     * For example, landmarks "Plaza" and "Mall" in city "Makati" give "Plaza, Mall, Makati". The
     * local list shadows the landmarks field, which this method leaves untouched.
     */
    public final void showAddress(TableAddress tableAddress) {
        landmarkNames = new ArrayList<>();
        List<Landmarks> landmarks =tableAddress.getLandmarksList();
        for (Landmarks landmark : landmarks) {
            String name = landmark.getName();
            landmarkNames.add(name);
        }
        String landmarkText = TextUtils.join(", ", landmarkNames);
        tv_address.setText(landmarkText + ", " + tableAddress.getCities().getName());

    }

    public final void populateReservation() {
        tv_full_name.clearFocus();
        tv_mobile.clearFocus();

        // Loads the image from the reservation URL trimmed for a height of 120, using the
        // application-wide context from SyteVo.
        Glide.with(SyteVo.context)
                .load(StringUtil.trimUrlByHeight(reservation.getImage(), 120))
                .into(iv_restaurant_image);

        tv_name.setText(reservation.getName());
        // A provisional address; the showAddress call at the end overwrites it with data from the
        // table address.
        tv_address.setText(reservation.getLandmark() + ", " + reservation.getCity());
        tv_date.setText(reservation.getDateReservation());
        tv_people.setText(String.valueOf(reservation.getNumberSeats()));

        // The discount is a fraction held as text: "0.25" becomes 25.0 and "0.125" becomes 12.5.
        // parseDouble throws on null or non-numeric text.
        double discountPercent = (Double.parseDouble(reservation.getDiscount()) * 100);
        // "###.#" keeps at most one decimal digit and drops a trailing zero, so 25.0 shows as
        // "25". DecimalFormat rounds half-even, so 12.34 shows as "12.3".
        DecimalFormat formatter = new DecimalFormat("###.#");
        String message = "setAllItemViews: " +reservation.getTime();
        tv_time_discount.setText(DateUtils.getReservationTimeSlotFormat(reservation.getTime()) + ", " + formatter.format(discountPercent) + "% off");

        showAddress(reservation.getTableAddress());

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Reached through the debounced click listener attached in the view binding.
     */
    @OnClick(R.id.btn_continue)
    public void continueClick(RelativeLayout button) {
        // Switches the button to its busy look before sending; setData or setDataError later
        // restores the label and hides the bar.
        progress_bar.setVisibility(View.VISIBLE);
        text_proceed.setText("CREATING RESERVATION");
        AppUtil.avoidDoubleClickOnReservation(btn_continue);
        AppUtil.avoidDoubleClickOnReservation(text_proceed);

        String message = "continueClick: " +(DateUtils.getReservationTimeslotToLocal(reservation.getTime()))+", "+ (reservation.getDate());

        String isoMessage = "continueClick: " +(DateUtils.convertReservationToISOLocaFormat(DateUtils.getReservationTimeslotToLocal(reservation.getTime()) + ", " + reservation.getDate()));


        // Builds the request from the table address id, the seat count as text, and the typed
        // mobile number and name. The timestamp comes from converting the time slot to local time,
        // appending ", " and the date, and converting that string to an ISO local format.
        ReservationItems reservationItems = new ReservationItems(reservation.getTableAddressId(),
                String.valueOf(reservation.getNumberSeats()),
                tv_mobile.getText().toString(),
                tv_full_name.getText().toString(),
                "" +  DateUtils.convertReservationToISOLocaFormat(DateUtils.getReservationTimeslotToLocal(reservation.getTime()) + ", " + reservation.getDate()));
        // Sends the booking; the result comes back through setData or setDataError.
        presenter.getData(reservationItems);


    }


    /**
     * Request code 1 is the one setData uses to start the confirmation screen. An OK result from
     * it is passed on as this screen's result before closing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    public final void finishWithResult() {

        setResult(RESULT_OK);
        finish();
    }

    /**
     * The response's primary item links a table address by id and type. Every lookup compares ids
     * and types case-insensitively against the included entities.
     */
    @Override
    public void setData(SingleEntityResponse data) {

        // Only the included entity that matches the table address relationship is expanded. If
        // none matches, reservations keeps its earlier value, which is null on first use.
        for (Entity entity : data.included) {
            if (data.data.relationships.table_address.data.id.equalsIgnoreCase(entity.id)
                    && data.data.relationships.table_address.data.type.equalsIgnoreCase(entity.type)) {
                // Resolves the city. With several matches the last one wins; with none, city keeps
                // its previous value.
                for (Entity included : data.included) {
                    if (entity.relationships.city.data.id.equalsIgnoreCase(included.id)
                            && entity.relationships.city.data.type.equalsIgnoreCase(included.type)) {
                        city = new City();
                        city.setId(included.id);
                        city.setType(included.type);
                        city.setName(included.attributes.name);
                        city.setPriority(String.valueOf(included.attributes.priority));
                    }
                }
                // Landmarks follow the order of the relationship list; a landmark matched by more
                // than one included entity is added once per match.
                landmarks = new ArrayList<>();
                for (Entity d : entity.relationships.landmarks.data) {
                    for (Entity e : data.included) {
                        if (d.type.equalsIgnoreCase(e.type) && d.id.equalsIgnoreCase(e.id)) {
                            landmarks.add(new Landmarks(e.id, e.type, e.attributes.name));
                        }
                    }
                }

                // Resolves the restaurant the same way: the last match wins, and with no match the
                // previous value is kept.
                for (Entity included : data.included) {
                    if (entity.relationships.restaurant.data.id.equalsIgnoreCase(included.id)
                            && entity.relationships.restaurant.data.type.equalsIgnoreCase(included.type)) {

                        restaurant = new Restaurant();
                        restaurant.setId(included.id);
                        restaurant.setType(included.type);
                        restaurant.setName(included.attributes.name);
                        restaurant.setShort_address(included.attributes.short_address);
                        restaurant.setAtmosphere(included.attributes.atmosphere);
                        restaurant.setPrice_rating(included.attributes.price_rating);
                        restaurant.setDescription(included.attributes.description);
                        restaurant.setSlug(included.attributes.slug);
                        restaurant.setIcon_url(included.attributes.icon_url);
                        restaurant.setImage1_url(included.attributes.image1_url);
                        restaurant.setImage2_url(included.attributes.image2_url);
                        restaurant.setImage3_url(included.attributes.image3_url);
                        restaurant.setImage4_url(included.attributes.image4_url);
                        restaurant.setImage5_url(included.attributes.image5_url);
                    }
                }

                // Assembles the table address from the entity's own attributes plus the resolved
                // city, restaurant and landmarks.
                tableAddress = new TableAddress();
                tableAddress.setId(entity.id);
                tableAddress.setType(entity.type);
                tableAddress.setAddress1(entity.attributes.address1);
                tableAddress.setAddress2(entity.attributes.address2);
                tableAddress.setLandmark(entity.attributes.landmark);
                tableAddress.setStatus(entity.attributes.status);
                tableAddress.setDescription(entity.attributes.description);
                tableAddress.setConditions(entity.attributes.terms_and_conditions);
                tableAddress.setWhat_to_do(entity.attributes.what_to_do);
                tableAddress.setLatitude(entity.attributes.latitude);
                tableAddress.setLongitude(entity.attributes.longitude);

                tableAddress.setRestaurant(restaurant);
                tableAddress.setCities(city);
                tableAddress.setLandmarksList(landmarks);

                // The booked reservation, which carries the table address, becomes the extra
                // passed to the confirmation screen.
                reservations = new Reservations(data.data.id,
                        data.data.type,
                        data.data.attributes.first_name,
                        data.data.attributes.first_name,
                        data.data.attributes.last_name,
                        data.data.attributes.last_name,
                        data.data.attributes.full_name,
                        data.data.attributes.original_full_name,
                        data.data.attributes.contact_number,
                        data.data.attributes.original_contact_number,
                        data.data.attributes.reserved_on,
                        data.data.attributes.original_reserved_on,
                        data.data.attributes.original_discount,
                        data.data.attributes.number_of_seats,
                        data.data.attributes.original_number_of_seats,
                        data.data.attributes.code,
                        data.data.attributes.status,
                        data.data.attributes.attending_at,
                        data.data.attributes.attended_at,
                        data.data.attributes.no_show_at,
                        data.data.attributes.cancelled_at,
                        tableAddress);
            }
    }
        // Restores the idle label and hides the progress bar that continueClick showed.
        text_proceed.setText("CONFIRM BOOKING");
        progress_bar.setVisibility(View.GONE);

        // Starts the confirmation screen with request code 1, then immediately finishes this
        // activity with RESULT_OK.
        Intent i = new Intent(this, ConfirmedBookingActivity.class);
        i.putExtra("reservation_details", reservations);
        i.putExtra("booking_details", "Booking Confirmed");
        startActivityForResult(i, 1);
        finishWithResult();
        // Both preference flags are set to true only after a successful booking response.
        Preferences.setBoolean("TABLE_TRACKER_NOTIFICATION", true);
        Preferences.setBoolean("REFRESH_POPULAR_TABLE_LIST", true);
    }

    /**
     * Restores the idle label, hides the progress bar and shows the error through AppUtil. The
     * fields keep their text, so the booking can be sent again.
     */
    @Override
    public void setDataError(Object data) {
        text_proceed.setText("CONFIRM BOOKING");
        progress_bar.setVisibility(View.GONE);
        AppUtil.showError(this, data);
        String get = String.valueOf(data);

    }

    /**
     * Progress is shown and hidden directly through progress_bar, so these presenter hooks are
     * left empty.
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }
}
