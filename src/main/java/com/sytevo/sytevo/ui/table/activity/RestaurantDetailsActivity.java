/*
 * Shows one restaurant address's details and lets the user pick a day, a party size and a time
 * slot before reserving. The TableAddress arrives either serialized in the intent or, for a
 * notification launch, fetched by id in loadTableAddress. Both paths then build the three
 * bottom-sheet pickers, bind the texts, start the menu, image and time-slot loads, and ask the map
 * for a callback. Time slots come back from the presenter through the DataView callbacks setData
 * and setDataError. Shared fields such as selectedTimeSlotId, partySize and the date strings link
 * the picker handlers to updateContinueButton and proceedToReservation, which gate the move to
 * ReviewAndConfirmActivity or AuthenticationActivity.
 */
package com.sytevo.sytevo.ui.table.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.MapView;
import com.sytevo.sytevo.SyteVo;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.base.multientity.BindPresenter;
import com.sytevo.sytevo.base.multientity.BindPresenterImpl;
import com.sytevo.sytevo.base.multientity.DataView;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.base.MultiEntityResponse;
import com.sytevo.sytevo.model.table.City;
import com.sytevo.sytevo.model.table.Cuisines;
import com.sytevo.sytevo.model.table.Landmarks;
import com.sytevo.sytevo.model.table.Reservation;
import com.sytevo.sytevo.model.table.ReservationTimeSlot;
import com.sytevo.sytevo.model.table.ReservedTimeSlotItem;
import com.sytevo.sytevo.model.table.Restaurant;
import com.sytevo.sytevo.model.table.TableAddress;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.mart.activity.ProductImageActivity;
import com.sytevo.sytevo.ui.mart.activity.authentication.AuthenticationActivity;
import com.sytevo.sytevo.ui.mart.customview.CarouselView;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.ui.table.adapter.MenuImagesAdapter;
import com.sytevo.sytevo.ui.table.adapter.MenuItemsAdapter;
import com.sytevo.sytevo.ui.table.adapter.ReservationTimeSlotAdapter;
import com.sytevo.sytevo.ui.table.interactor.BindReservationTimeSlotRestaurantInteractorImpl;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.DateUtils;
import com.sytevo.sytevo.utils.StringUtil;
import com.sytevo.sytevo.utils.sort.EntityNameCompare;
import com.synnapps.carouselview.ViewListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Serves as the view for both map SDKs and as the presenter's DataView. Which map callbacks are
 * used depends on AppUtil.isHmsAvailable, which is checked again at each lifecycle step.
 */
public class RestaurantDetailsActivity extends BaseActivity implements OnMapReadyCallback, com.huawei.hms.maps.OnMapReadyCallback, GoogleMap.OnMapClickListener, HuaweiMap.OnMapClickListener, DataView {
    @Inject
    public ApiController apiController;
    /**
     * Source of every id, name and coordinate on the screen. It is null until the intent extra is
     * read or loadTableAddress succeeds, and nearly every bind and load method dereferences it, so
     * those methods must run after it is set.
     */
    public TableAddress tableAddress;
    /**
     * Carousel image URLs in page order. bindRestaurantDetails fills it with the five restaurant
     * images, appending rather than replacing.
     */
    public ArrayList<String> bannerUrls = new ArrayList<>();
    /**
     * The same list instance the time-slot adapter receives in onCreate; setData clears and
     * refills it in place for each response.
     */
    public List<ReservationTimeSlot> timeSlots = new ArrayList<>();
    /**
     * The slot last tapped; updateContinueButton and proceedToReservation check the party size
     * against its limits.
     */
    public ReservationTimeSlot selectedTimeSlot;
    /**
     * Non-null means a slot is currently chosen. Setting it to null is how the code cancels a
     * selection, and every gate tests this field rather than selectedTimeSlot.
     */
    public String selectedTimeSlotId;
    /**
     * Created by the setup*Dialog methods and null before that, which the click handlers check.
     */
    public BottomSheetDialog dateDialog, seatDialog, discountDialog;
    public BottomSheetBehavior<View> dateBehavior, seatBehavior, discountBehavior;
    /**
     * Party size shown in tv_people; it starts at 2 and only onSeatConfirmed changes it.
     */
    public int partySize = 2;
    /**
     * dateStrings holds dd/MM/yyyy strings for the offered days, in the same order as dayLabels,
     * so one picker index maps to both lists.
     */
    public ArrayList<String> seatLabels = new ArrayList<>(), discountLabels = new ArrayList<>(), dateStrings = new ArrayList<>();
    public ArrayList<String> dayLabels = new ArrayList<>();
    /**
     * Arrays shown by the discount and date pickers, rebuilt from discountLabels and dayLabels.
     * dateOptions stays null if updateDateOptions fails, which keeps the date sheet from opening.
     */
    public String[] discountOptions, dateOptions;
    /**
     * selectedDiscount holds a number string with the percent sign removed, such as 15 for a 15%
     * label. reservationDateText and reservationDate feed the Reservation built in
     * proceedToReservation. testFlag is the intent's TEST extra.
     */
    public String reservationDateText, reservationDate, selectedDayLabel, selectedDateString, selectedDiscount, weeklyDate, selectedDateLabel, testFlag;
    /**
     * todaySelected chooses which time-slot filter is used. fromNotification is set when the
     * screen opens with the notification extras, and it changes back navigation.
     */
    public boolean todaySelected = true, fromNotification = false;
    public NumberPicker seatPicker, datePicker, discountPicker;
    /**
     * Shared dd/MM/yyyy formatter. onDatePicked sets its time zone to DateUtils.getPHTimeZone, so
     * any use before the first pick, as in updateDateSelection, formats in the device default
     * zone.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
    public ReservationTimeSlotAdapter timeSlotAdapter;
    public MenuItemsAdapter menuItemsAdapter;
    public SupportMapFragment mapFragment;
    /**
     * Handed to MenuItemsAdapter while empty; loaded items reach the adapter through
     * updateDiscountList instead.
     */
    public List<Object> menuItems = new ArrayList<>();
    public LinearLayoutManager discountLayoutManager;
    public BindPresenter presenter;
    /**
     * Each load sets its own flag, and updateMenuVisibility hides the menu block only when both
     * are true.
     */
    public boolean menuUnavailable = false, imagesUnavailable = false, hasDiscounts = false;
    /**
     * Captured once at creation and used as "today" by onDatePicked and updateDateOptions.
     */
    public Date currentDate = new Date();
    /**
     * Picker index plus one, so 0 means the seat picker has not been scrolled since the screen
     * opened.
     */
    public int seatPickerIndex = 0;

    @Inject
    public EventBus eventBus;

    @BindView(R.id.rv_image)
    public RecyclerView rv_image;
    @BindView(R.id.rv_menu)
    public RecyclerView rv_menu;
    /**
     * Horizontal list of reservation time slots, driven by timeSlotAdapter.
     */
    @BindView(R.id.rv_discount)
    public RecyclerView rv_discount;
    @BindView(R.id.carousel_view)
    public CarouselView carousel_view;
    @BindView(R.id.toolbar_restaurant_details)
    public Toolbar toolbar_restaurant_details;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_address)
    public TextView tv_address;
    @BindView(R.id.tv_address1)
    public TextView tv_address1;
    @BindView(R.id.tv_information)
    public TextView tv_information;
    @BindView(R.id.tv_atmosphere)
    public TextView tv_atmosphere;
    @BindView(R.id.tv_hours)
    public TextView tv_hours;
    @BindView(R.id.tv_condition)
    public TextView tv_condition;
    /**
     * HMS map view. It receives forwarded lifecycle calls only when HMS is available and is hidden
     * otherwise.
     */
    @BindView(R.id.hMap)
    public MapView hMapView;

    @BindView(R.id.tv_date)
    public TextView tv_date;
    @BindView(R.id.tv_people)
    public TextView tv_people;
    @BindView(R.id.btn_continue)
    public Button btn_continue;
    @BindView(R.id.cl_date)
    public ConstraintLayout cl_date;
    @BindView(R.id.cl_people)
    public ConstraintLayout cl_people;
    @BindView(R.id.collapsing_toolbar)
    public CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.iv_direction)
    public ImageView iv_direction;
    @BindView(R.id.cl_menu)
    public ConstraintLayout cl_menu;
    @BindView(R.id.view1)
    public View view1;
    @BindView(R.id.cl_reservation_tome_slot)
    public ConstraintLayout cl_reservation_tome_slot;
    @BindView(R.id.pb_loading)
    public ProgressBar pb_loading;
    @BindView(R.id.cl_reservation_tome_slot_empty)
    public ConstraintLayout cl_reservation_tome_slot_empty;
    @BindView(R.id.tv_landmark)
    public TextView tv_landmark;
    @BindView(R.id.tv_rating)
    public TextView tv_rating;
    /**
     * Shows the discount applied to menu prices and opens the discount sheet when tapped.
     */
    @BindView(R.id.tv_selected_discounts)
    public TextView tv_selected_discounts;

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    /**
     * Only records the pick; nothing changes until applyDiscount runs. With labels 10% and 20%,
     * index 1 stores 20.
     */
    private void onDiscountPicked(NumberPicker picker, int oldVal, int newVal) {
        selectedDiscount = discountOptions[newVal].replace("%", "");
    }

    /**
     * Reacts to state codes sent by the adapter's seat listener. State 0 drops the selection and
     * clears the adapter highlight with index -1. State 3 re-checks the party size against the
     * selected slot and reloads the slots on failure. Any other state enables the continue button.
     */
    private void onSelectionStateChanged(int state) {
        if (state == 0) {
            selectedTimeSlotId = null;
            rv_discount.invalidate();
            btn_continue.setBackgroundResource(R.drawable.button_fill_rounded_highlightgreen_disabled);
            timeSlotAdapter.updateDataAdapter(timeSlots, -1);
        } else if (state == 3) {
            updateContinueButton(1);

        } else {
            btn_continue.setBackgroundResource(R.drawable.button_fill_rounded);
        }
    }


    private void applyDiscount(View view) {
        // Falls back to the picker's current value when the user confirms without scrolling.
        if (selectedDiscount == null) {
            selectedDiscount = discountOptions[discountPicker.getValue()].replace("%", "");
        }
        if (!StringUtil.isNullOrBlank(selectedDiscount) || selectedDiscount != null) {
            discountBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            // Labels are percentages, so the number is divided by 100 for the adapter: 15 becomes
            // 0.15.
            double discountPercentDecimal = Double.parseDouble(selectedDiscount) / 100;
            menuItemsAdapter.updateDicount(discountPercentDecimal);
            tv_selected_discounts.setText(String.format("View with %s off", StringUtil.formatToPercentString(discountPercentDecimal)));
        }
    }


    /**
     * Carousel callback that builds the page view for each position from bannerUrls.
     */
    public ViewListener bannerViewListener = position -> {
        return createBannerView(position);
    };


    /**
     * Inflates a new banner view for each page at full width, with its height taken from
     * AppUtil.getHeightRatio using 6 and 16, and loads the URL into it.
     */
    private View createBannerView(int position) {
        LayoutInflater inflater = LayoutInflater.from(this);
        SimpleDraweeView view = (SimpleDraweeView) inflater.inflate(R.layout.layout_item_banner, null);
        String imageUrl = bannerUrls.get(position);

        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtil.getHeightRatio(this, 6f, 16f)));
        view.setImageURI(imageUrl);

        return view;
    }


    /**
     * Labels are matched by text. The first two entries of dayLabels are the Today/Tomorrow labels
     * from updateDateOptions. Every other label has no year, so its date is read from dateStrings,
     * which updateDateOptions fills in the same order.
     */
    private void onDatePicked(NumberPicker picker, int oldVal, int newVal) {
        // Formats dates here in the time zone from DateUtils.getPHTimeZone.
        dateFormat.setTimeZone(DateUtils.getPHTimeZone());

        if (dateOptions[newVal].equalsIgnoreCase(dayLabels.get(0))) {
            // The Today row uses currentDate captured at creation, not a fresh clock read.
            selectedDateString = dateFormat.format(currentDate);
            weeklyDate = DateUtils.formatWeeklyDate(DateUtils.convertStringDateToISOFormat(dateFormat.format(currentDate)));
            selectedDayLabel = dateOptions[newVal];
        } else if (dateOptions[newVal].equalsIgnoreCase(dayLabels.get(1))) {
            // The Tomorrow row reads the device clock plus one day, then formats it in that time
            // zone.
            Calendar nextDate = Calendar.getInstance();
            nextDate.add(Calendar.DATE, 1);
            selectedDateString = dateFormat.format(nextDate.getTime());
            weeklyDate = DateUtils.formatWeeklyDate(DateUtils.convertStringDateToISOFormat(dateFormat.format(nextDate.getTime())));
            selectedDayLabel = dateOptions[newVal];

        } else {
            // For other rows, picker index n is index n of dateStrings; the fourth row reads
            // dateStrings.get(3). Its weekday name becomes both weeklyDate and the label shown.
            selectedDateString = dateStrings.get(newVal);
            weeklyDate = DateUtils.getWeekday(DateUtils.convertStringDateToISOFormat(selectedDateString));
            selectedDayLabel = DateUtils.getWeekday(DateUtils.convertStringDateToISOFormat(selectedDateString));
        }

    }

    /**
     * Applies the pick made in onDatePicked when the sheet's confirm text is tapped.
     */
    private void onDateConfirmed(View view) {
        dateBehavior.setHideable(true);
        dateBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        // Clears the stored slot position so the slots reloaded for the new day are not shown with
        // an old highlight.
        Preferences.setInt("timePosition", -1);

        // Nothing further happens until a day has been picked at least once.
        if (selectedDayLabel != null && !dayLabels.get(0).isEmpty()) {
            tv_date.setText(selectedDayLabel);
            // Text size depends on the label: 13dip for Tomorrow, 12dip for Wednesday and 14dip
            // otherwise.
            if (selectedDayLabel.equalsIgnoreCase("Tomorrow")) {
                tv_date.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f);
            } else if (selectedDayLabel.equalsIgnoreCase("Wednesday")) {
                tv_date.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
            } else {
                tv_date.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
            }


            // Today uses today's filter; any other day uses a by-day filter with the picked date
            // as both bounds. Either way the selection is cleared and the button greyed, since the
            // old slot belongs to a different day.
            if (selectedDayLabel.equalsIgnoreCase(dayLabels.get(0))) {
                todaySelected = true;
                loadTimeSlots(tableAddress.getId(), weeklyDate, getTodayTimeSlotFilter());
                selectedTimeSlotId = null;
                btn_continue.setBackgroundResource(R.drawable.button_fill_rounded_highlightgreen_disabled);
            } else {
                todaySelected = false;
                loadTimeSlots(tableAddress.getId(), weeklyDate, DateUtils.getFilterTimeSlotByDay(selectedDateString, selectedDateString));
                selectedTimeSlotId = null;
                btn_continue.setBackgroundResource(R.drawable.button_fill_rounded_highlightgreen_disabled);
            }

            // Combines the label shown with the formatted date: Tomorrow, a comma, then that date.
            reservationDateText = tv_date.getText() + ", " + DateUtils.getTableDateFormat(DateUtils.convertStringDateToISOFormat(selectedDateString));
            this.reservationDate = DateUtils.getTableDateFormat(DateUtils.convertStringDateToISOFormat(selectedDateString));
        }

    }


    /**
     * Picker index 0 is "1 person", so index 3 stores 4.
     */
    private void onSeatPicked(NumberPicker picker, int oldVal, int newVal) {
        seatPickerIndex = newVal + 1;
    }

    private void onSeatConfirmed(View view) {
        // A value of 0 means no scroll has happened yet, so the default of 2 is used. The setValue
        // call in peopleReservationSeatCount does not notify onSeatPicked, so confirming without
        // scrolling keeps the last scrolled value.
        if (seatPickerIndex == 0) {
            partySize = 2;
        } else {
            partySize = seatPickerIndex;
        }

        seatBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        tv_people.setText(String.valueOf(partySize));
        // Gives the adapter the new size, then re-checks the selected slot, if any. Passing 0
        // means a failure only clears the highlight instead of reloading.
        timeSlotAdapter.updateTimeslotClickListener(partySize);
        updateContinueButton(0);
    }


    private void onTimeSlotSelected(Object object, int index) {
        try {
            // The cast fails for non-slot objects, and the catch only prints. If parsing fails
            // after selectedTimeSlotId is set, that id stays set.
            selectedTimeSlot = (ReservationTimeSlot) object;
            selectedTimeSlotId = selectedTimeSlot.getId();
            // Rebuilds the seat labels from 1 to 20 people.
            updateSeatOptions(20, 0, selectedTimeSlotId);
            // The slot's discount string is passed as parsed, without the division by 100 that is
            // applied to picker labels.
            menuItemsAdapter.updateDicount(Double.parseDouble(selectedTimeSlot.getDiscount()));
            tv_selected_discounts.setText("");
            tv_selected_discounts.setText(String.format("View with %s off", StringUtil.formatToPercentString(Double.parseDouble(selectedTimeSlot.getDiscount()))));


        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Builds the date sheet once; the picker's values are filled each time it opens in
     * selectiondate. The behaviour is taken from the content view's parent, which setContentView
     * creates, so that call must come first.
     */
    public final void setupDateDialog() {
        View view = getLayoutInflater().inflate(R.layout.bottomsheet_dialog_table_date, null);
        dateDialog = new BottomSheetDialog(this);
        dateDialog.setContentView(view);

        datePicker = view.findViewById(R.id.numPicker);
        TextView tv_date_selection = view.findViewById(R.id.tv_date_selection);
        dateBehavior = BottomSheetBehavior.from((View) view.getParent());

        datePicker.setOnValueChangedListener((picker, oldVal, newVal) -> onDatePicked(picker, oldVal, newVal));
        tv_date_selection.setOnClickListener(clickedView -> onDateConfirmed(clickedView));
    }

    /**
     * Builds the seat sheet; updateSeatOptions later writes its labels, so this must run before
     * that.
     */
    public final void setupSeatDialog() {
        View view = getLayoutInflater().inflate(R.layout.bottomsheet_dialog_table_seat_count, null);
        seatDialog = new BottomSheetDialog(this);
        seatDialog.setContentView(view);

        seatPicker = view.findViewById(R.id.numPicker);
        TextView tv_number_of_seat = view.findViewById(R.id.tv_number_of_seat);
        seatBehavior = BottomSheetBehavior.from((View) view.getParent());

        seatPicker.setOnValueChangedListener((picker, oldVal, newVal) -> onSeatPicked(picker, oldVal, newVal));
        tv_number_of_seat.setOnClickListener(clickedView -> onSeatConfirmed(clickedView));

    }

    /**
     * Builds the discount sheet; the picker's range and labels come later from
     * updateDiscountOptions, which depends on this having run.
     */
    public final void setupDiscountDialog() {
        View view = getLayoutInflater().inflate(R.layout.bottomsheet_dialog_discount, null);
        discountDialog = new BottomSheetDialog(this);
        discountDialog.setContentView(view);
        discountBehavior = BottomSheetBehavior.from((View) view.getParent());
        discountPicker = view.findViewById(R.id.numPicker);
        TextView tv_selected_discount = view.findViewById(R.id.tv_selected_discount);
        discountPicker.setOnValueChangedListener((picker, oldVal, newVal) -> onDiscountPicked(picker, oldVal, newVal));
        tv_selected_discount.setOnClickListener(clickedView -> applyDiscount(clickedView));


    }

    /**
     * Sets up the toolbar with a close icon tinted white, then the map for whichever SDK is
     * present.
     */
    public final void setupToolbarAndMap(Bundle savedInstanceState) {
        setSupportActionBar(toolbar_restaurant_details);
        toolbar_restaurant_details.setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(AppUtil.changeDrawableColor(getResources().getDrawable(R.drawable.close), ContextCompat.getColor(SyteVo.context, R.color.white)));
        if (AppUtil.isHmsAvailable(SyteVo.context)) {
            Bundle mapViewBundle = null;
            if (savedInstanceState != null) {
                // The HMS MapView needs its saved state bundle passed to onCreate; the bundle is
                // stored under MapViewBundleKey.
                mapViewBundle = savedInstanceState.getBundle("MapViewBundleKey");
            }
            hMapView.onCreate(mapViewBundle);
        } else {
            // Without HMS, the Google SupportMapFragment in the layout is shown instead.
            mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
            if (mapFragment != null) {
                View view = mapFragment.getView();
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
        hMapView.setVisibility(!AppUtil.isHmsAvailable(SyteVo.context) ? View.GONE : View.VISIBLE);
        // Pages are built later; bindRestaurantDetails sets the page count.
        carousel_view.setViewListener(bannerViewListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 1 is the ReviewAndConfirmActivity launch in proceedToReservation. A
        // successful confirmation passes RESULT_OK on to this screen's caller and closes this
        // screen.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // After super.onBackPressed, a notification launch or a TEST value of "0" starts
        // MetroTableMenuActivity and sets ISMAINPAGE.
        super.onBackPressed();
        if (fromNotification) {
            Preferences.setBoolean("ISMAINPAGE", true);
            Intent intent = new Intent(this, MetroTableMenuActivity.class);
            // A notification launch opens the menu screen in a new task with no animation.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (testFlag != null && testFlag.equalsIgnoreCase("0")) {
            launchNextPage(RestaurantDetailsActivity.this, MetroTableMenuActivity.class, false);
            Preferences.setBoolean("ISMAINPAGE", true);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters here: views are bound before setupToolbarAndMap uses them, and the
        // adapters exist before any load can call setData.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table_restaurant_details);
        ButterKnife.bind(this);
        setupToolbarAndMap(savedInstanceState);
        presenter = new BindPresenterImpl(this, new BindReservationTimeSlotRestaurantInteractorImpl(), apiController);

        Intent intent = getIntent();
        Bundle extras = getIntent().getExtras();

        String from = null;
        if (extras != null) {
            from = extras.getString("from");
        }

        // The adapter and the scroll start at the slot position stored under timePosition, which
        // is -1 when none is stored.
        timeSlotAdapter = new ReservationTimeSlotAdapter(this, timeSlots, Preferences.getInt("timePosition", -1), rv_discount);
        discountLayoutManager = new LinearLayoutManager(SyteVo.context, LinearLayoutManager.HORIZONTAL, false);
        discountLayoutManager.scrollToPosition(Preferences.getInt("timePosition", -1));
        rv_discount.setLayoutManager(discountLayoutManager);
        rv_discount.setAdapter(timeSlotAdapter);


        menuItemsAdapter = new MenuItemsAdapter(RestaurantDetailsActivity.this, menuItems, 0.3);
        LinearLayoutManager menuLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_menu.setLayoutManager(menuLayoutManager);
        rv_menu.setAdapter(menuItemsAdapter);

        menuItemsAdapter.notifyDataSetChanged();

        // Notification launches carry only the address id, so everything else waits for
        // loadTableAddress; the TEST extra is not read on that path.
        if (!StringUtil.isNullOrBlank(from) && from.equalsIgnoreCase("notification")) {

            fromNotification = true;
            String tableAddressId = extras.getString("table-address-id");
            loadTableAddress(tableAddressId);

        } else {
            tableAddress = (TableAddress) intent.getSerializableExtra("restaurant_details");

            testFlag = intent.getStringExtra("TEST");
            // Dialogs are set up first because updateDateSelection and updateDiscountOptions write
            // into the seat and discount pickers.
            setupSeatDialog();
            setupDateDialog();
            setupDiscountDialog();
            setRemindMe();
            loadMenuItems();
            loadMenuImages();
            // Called while selectedDateLabel and selectedDateString are still null and
            // todaySelected is true, so it loads today's slots.
            updateDateSelection(selectedDateLabel, todaySelected, selectedDateString);
            bindLandmarks(tableAddress);
            bindPriceRating(tableAddress, tv_rating);
            bindRestaurantDetails();
            updateDiscountOptions(tableAddress.getThis_week_discounted_percentages());
            // The map result arrives in one of the two onMapReady methods.
            if (AppUtil.isHmsAvailable(SyteVo.context)) {
                hMapView.getMapAsync(RestaurantDetailsActivity.this);
            } else {
                mapFragment.getMapAsync(RestaurantDetailsActivity.this);
            }
        }
        if (!tv_name.isFocused()) {
            tv_name.requestFocus();
            tv_name.requestFocusFromTouch();
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The HMS map view receives this lifecycle call only when HMS is present, matching
        // setupToolbarAndMap.
        if (AppUtil.isHmsAvailable(SyteVo.context)) {
            hMapView.onDestroy();
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Builds a geo URI of the form geo:LAT,LNG?q=LAT,LNG, where the q part drops a pin at the
        // address, and targets the Google Maps app. resolveActivity skips the launch when that app
        // is missing, since starting it would otherwise throw.
        Uri gmmIntentUri = Uri.parse("geo:" + tableAddress.getLatitude() + "," + tableAddress.getLongitude() +
                "?q=" + tableAddress.getLatitude() + "," + tableAddress.getLongitude());
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mapIntent.setPackage("com.google.android.apps.maps");
        if (mapIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(mapIntent);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Shows a fixed preview: scroll and zoom gestures are off so a tap reaches onMapClick. The
        // camera jumps to the marker, then animates to zoom 16.
        googleMap.setOnMapClickListener(RestaurantDetailsActivity.this);
        googleMap.getUiSettings().setScrollGesturesEnabled(false);
        googleMap.getUiSettings().setZoomGesturesEnabled(false);
        LatLng latLng = new LatLng(tableAddress.getLatitude(), tableAddress.getLongitude());
        googleMap.addMarker(new MarkerOptions().position(latLng));
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(tableAddress.getLatitude(), tableAddress.getLongitude()), 16.0f));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home button handles the same two cases as onBackPressed but does not close the
        // screen here; super handles the rest.
        if (id == android.R.id.home) {
            if (fromNotification) {
                Preferences.setBoolean("ISMAINPAGE", true);
                Intent intent = new Intent(RestaurantDetailsActivity.this, MetroTableMenuActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else if (testFlag != null && testFlag.equalsIgnoreCase("0")) {
                launchNextPage(RestaurantDetailsActivity.this, MetroTableMenuActivity.class, false);
                Preferences.setBoolean("ISMAINPAGE", true);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The HMS view is started and stopped only when HMS is present.
        if (AppUtil.isHmsAvailable(SyteVo.context)) {
            hMapView.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (AppUtil.isHmsAvailable(SyteVo.context)) {
            hMapView.onStop();
        }
    }

    public final void loadTimeSlots(String table_address_id, String selectedDay, String dayFilter) {
        // Shows the spinner and asks the presenter for slots. The answer returns to setData or
        // setDataError, and both hide the spinner.
        pb_loading.setVisibility(View.VISIBLE);
        presenter.getData(new ReservedTimeSlotItem(table_address_id, selectedDay, dayFilter));
    }

    public final String getTodayTimeSlotFilter() {
        return DateUtils.getFilterTimeSlotToday();
    }

    // The filter of the day shown in the date row: today's, or the picked day's.
    private String getSelectedDayTimeSlotFilter() {
        return todaySelected ? getTodayTimeSlotFilter() : DateUtils.getFilterTimeSlotByDay(selectedDateString, selectedDateString);
    }


    /**
     * Turns a comma-separated list such as "10,20" into labels through
     * StringUtil.formatToPercentString; null or blank input gives a single zero label.
     */
    public final void updateDiscountOptions(String percentages) {
        if (StringUtil.isNullOrBlank(percentages) || percentages == null) {
            discountLabels.clear();
            discountLabels.add(StringUtil.formatToPercentString(String.valueOf(0)));
        } else {
            List<String> percentageList = new ArrayList<>(Arrays.asList(percentages.split(",")));
            discountLabels.clear();
            for (String percentage : percentageList) {
                discountLabels.add(StringUtil.formatToPercentString(percentage));
            }

        }

        discountOptions = discountLabels.toArray(new String[discountLabels.size()]);

        // The first label sets the starting discount: with "10,20" the adapter gets 0.1. The else
        // branch covers an empty split, such as a string made only of commas.
        if (discountOptions.length > 0) {
            String firstDiscount = discountOptions[0].replace("%", "");
            menuItemsAdapter.updateDicount(Double.parseDouble(firstDiscount) / 100);
            tv_selected_discounts.setText(String.format("View with %s off", StringUtil.formatToPercentString((Double.parseDouble(firstDiscount) / 100))));

        } else {
            menuItemsAdapter.updateDicount(0.0);
            tv_selected_discounts.setText(String.format("View with %s off", StringUtil.formatToPercentString(0.0)));
        }


        // Displayed values are cleared before the range changes so the old array is not checked
        // against the new maximum, then they are reapplied.
        discountPicker.setDisplayedValues(null);
        discountPicker.setMinValue(0);
        discountPicker.setMaxValue(discountOptions.length - 1);
        discountPicker.setDisplayedValues(discountOptions);
        discountPicker.setWrapSelectorWheel(false);

    }

    public final void updateDateSelection(String dateLabel, boolean todaySelected, String dateString) {
        // The todaySelected parameter shadows the field, and only the parameter is read. This
        // local currentDate also shadows the field, so the Today text uses a fresh clock read.
        Date currentDate = new Date();
        if (todaySelected) {
            dateLabel = "Today";
            weeklyDate = DateUtils.formatWeeklyDate(AppUtil.currentDate());
            loadTimeSlots(tableAddress.getId(), weeklyDate, getTodayTimeSlotFilter());
            reservationDateText = "Today" + ", " + DateUtils.getTableDateFormat(DateUtils.convertStringDateToISOFormat(dateFormat.format(currentDate)));
            this.reservationDate = DateUtils.getTableDateFormat(DateUtils.convertStringDateToISOFormat(dateFormat.format(currentDate)));
        } else {
            // Days other than today reuse the weeklyDate field as it is already set.
            loadTimeSlots(tableAddress.getId(), weeklyDate, DateUtils.getFilterTimeSlotByDay(dateString, dateString));
            reservationDateText = dateLabel + ", " + DateUtils.getTableDateFormat(DateUtils.convertStringDateToISOFormat(dateString));
            this.reservationDate = DateUtils.getTableDateFormat(DateUtils.convertStringDateToISOFormat(dateString));

        }
        // Sizes differ from onDateConfirmed: here Wednesday gets 13dip.
        if (dateLabel.equalsIgnoreCase("Tomorrow") || dateLabel.equalsIgnoreCase("Wednesday")) {
            tv_date.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f);
        } else {
            tv_date.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
        }
        // Resets the seat labels to 1 through 20 and shows the current party size.
        updateSeatOptions(20, 0, null);
        tv_people.setText(String.valueOf(partySize));

        // Builds the date picker labels; selectiondate cannot open the sheet until this has filled
        // dateOptions.
        updateDateOptions();
        tv_date.setText(dateLabel);
    }

    public final void setRemindMe() {
        // Requests the remind-me notification for this address. Success is ignored, and a failure
        // only shows an error.
        apiController.setRemindMeNotification(tableAddress.getId(), new CallbackListener.SingleEntityListener() {
            @Override
            public void onFailed(Object error) {
                AppUtil.showError(this, error);
            }

            @Override
            public void onSuccess(Object data, List<Object> list) {
            }
        });

    }

    public final void bindTimeSlotListeners() {
        // Called after every setData so the adapter keeps reporting taps and state changes here.
        timeSlotAdapter.setCallback((timeSlot, adapterPosition) -> onTimeSlotSelected(timeSlot, adapterPosition));
        timeSlotAdapter.setSeatListener(state -> onSelectionStateChanged(state));
    }

    public final void loadMenuItems() {
        // A non-empty list shows the discount label, hands the items to the adapter and opens an
        // item's image on tap. An empty list or a failure marks the menu unavailable, and
        // visibility is rechecked either way.
        apiController.getMenuItems(tableAddress.getId(), new CallbackListener.MultiEntityListener() {
            @Override
            public void onFailed(Object error) {
                menuUnavailable = true;
                AppUtil.showError(this, error);
                updateMenuVisibility();
            }

            @Override
            public void onSuccess(List<Object> items, List<Object> others) {
                if (!items.isEmpty()) {
                    // Raw cast through List so the items can be read as Entity.
                    for (Entity entity : (List<Entity>) (List) items) {
                        if (StringUtil.isNullOrBlank(entity.attributes.image_url) || entity.attributes.image_url != null) {
                            hasDiscounts = true;
                        }
                    }

                    tv_selected_discounts.setVisibility(View.VISIBLE);
                    menuItemsAdapter.updateDiscountList(items, hasDiscounts);
                    menuUnavailable = false;
                    menuItemsAdapter.setServiceItemListener(item -> {
                        openProductImage(item);
                    });
                } else {
                    tv_selected_discounts.setVisibility(View.GONE);
                    menuUnavailable = true;
                }
                updateMenuVisibility();
            }
        });
    }

    public final void loadMenuImages() {
        // A non-empty list attaches a new horizontal MenuImagesAdapter to rv_image; an empty list
        // or a failure sets imagesUnavailable.
        apiController.getMenuImages(tableAddress.getId(), new CallbackListener.MultiEntityListener() {
            @Override
            public void onFailed(Object error) {
                imagesUnavailable = true;
                AppUtil.showError(this, error);
                updateMenuVisibility();
            }

            @Override
            public void onSuccess(List<Object> items, List<Object> others) {
                if (!items.isEmpty()) {
                    LinearLayoutManager menuLayoutManager = new LinearLayoutManager(RestaurantDetailsActivity.this, LinearLayoutManager.HORIZONTAL, false);
                    rv_image.setLayoutManager(menuLayoutManager);
                    MenuImagesAdapter adapter = new MenuImagesAdapter(RestaurantDetailsActivity.this, items, 0.5);
                    rv_image.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    adapter.setServiceItemListener(item -> {
                        openProductImage(item);
                    });
                } else {
                    imagesUnavailable = true;
                }

                updateMenuVisibility();
            }
        });
    }

    /**
     * Passes the entity's image_url under ImageURI to ProductImageActivity.
     */
    private void openProductImage(Object object) {
        Entity entity = (Entity) object;
        Bundle extras = new Bundle();
        extras.putString("ImageURI", entity.attributes.image_url);
        launchNextPage(RestaurantDetailsActivity.this, ProductImageActivity.class, false, extras);
    }

    /**
     * Fills the collapsing header, the text fields and the carousel from tableAddress.
     */
    public final void bindRestaurantDetails() {
        toolbarLayout.setContentScrimColor(getResources().getColor(R.color.almostBlack));
        toolbarLayout.setStatusBarScrimColor(getResources().getColor(R.color.almostBlack));
        toolbarLayout.setTitle(tableAddress.getRestaurant().getName());

        bannerUrls.add(tableAddress.getRestaurant().getImage1_url());
        bannerUrls.add(tableAddress.getRestaurant().getImage2_url());
        bannerUrls.add(tableAddress.getRestaurant().getImage3_url());
        bannerUrls.add(tableAddress.getRestaurant().getImage4_url());
        bannerUrls.add(tableAddress.getRestaurant().getImage5_url());
        tv_name.setText(tableAddress.getRestaurant().getName());
        // Shows the address on two lines: address1, then address2 followed by the city name.
        tv_address.setText(String.format("%s\n%s, %s", tableAddress.getAddress1(), tableAddress.getAddress2(), tableAddress.getCities().getName()));
        tv_information.setText(tableAddress.getRestaurant().getDescription());

        // Day names are shortened and each ", " becomes a line break, so "Monday 10-22, Tuesday
        // 10-22" shows as "Mon 10-22" and "Tue 10-22" on separate lines.
        String opHours = tableAddress.getOperating_hours().replaceAll("Monday", "Mon").
                replaceAll("Tuesday", "Tue").
                replaceAll("Wednesday", "Wed").
                replaceAll("Thursday", "Thu").
                replaceAll("Friday", "Fri").
                replaceAll("Saturday", "Sat").
                replaceAll("Sunday", "Sun").
                replaceAll(", ", "\n");
        tv_hours.setText(opHours);

        tv_condition.setText(tableAddress.getConditions());


        tv_atmosphere.setText(tableAddress.getRestaurant().getAtmosphere());

        // The carousel height is fixed at 250dip, converted to pixels for the current screen.
        CollapsingToolbarLayout.LayoutParams lp = new CollapsingToolbarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, SyteVo.context.getResources().getDisplayMetrics())));
        carousel_view.setLayoutParams(lp);
        carousel_view.requestLayout();
        // The page count is set after bannerUrls is filled; the carousel then calls
        // bannerViewListener for each page.
        carousel_view.setPageCount(bannerUrls.size());

        // The button's look reflects whether a slot is already selected.
        if (selectedTimeSlotId != null) {
            btn_continue.setBackgroundResource(R.drawable.button_fill_rounded);
        } else {
            btn_continue.setBackgroundResource(R.drawable.button_fill_rounded_highlightgreen_disabled);
        }

    }

    /**
     * Runs only when price_rating is non-blank, and the value must parse as an integer. A rating
     * of 3 gives three highlighted signs and two in the other color. Cuisines are appended after
     * the signs, so they appear only when a rating exists.
     */
    public final void bindPriceRating(TableAddress tableAddress, TextView tv_rating) {

        if (!StringUtil.isNullOrBlank(tableAddress.getRestaurant().getPrice_rating())) {
            int rating = Integer.parseInt(tableAddress.getRestaurant().getPrice_rating());
            TextView fontTextView = null;
            tv_rating.setText("");
            // Five peso signs, the first "rating" of them highlighted
            for (int o = 0; o < 5; o++) {
                fontTextView = new TextView(SyteVo.context);
                if (rating > o) {
                    fontTextView.setText(Html.fromHtml("<font color='#82b44a'>" +
                            " " +
                            "\u20b1" + " " +
                            "</font>"));

                } else {
                    fontTextView.setText(Html.fromHtml("<font color='#666564'>" +
                            " " +
                            "\u20b1" + " " +
                            "</font>"));

                }
                // Only the styled text is kept; the TextView just holds the parsed HTML.
                tv_rating.append(fontTextView.getText());
            }
            bindCuisines(tableAddress, tv_rating);
        }


    }

    /**
     * Joins landmark names with commas. tv_landmark keeps its existing text and has the list
     * appended, while tv_address1 shows the list followed by the city, such as "A, B, City". The
     * city is read from the field, and both callers pass that same field.
     */
    public final void bindLandmarks(TableAddress tableAddress) {
        List<String> landmark = new ArrayList<>();
        for (Landmarks landmarks1 : tableAddress.getLandmarksList()) {
            landmark.add(landmarks1.getName());
        }
        tv_landmark.append(TextUtils.join(", ", landmark));
        tv_address1.setText(String.format("%s, %s", TextUtils.join(", ", landmark), this.tableAddress.getCities().getName()));
    }

    /**
     * Appends each cuisine after a bullet: names A and B add " • A • B".
     */
    public final void bindCuisines(TableAddress tableAddress, TextView textView) {
        List<String> cuisines = new ArrayList<>();
        for (Cuisines cuisines1 : tableAddress.getRestaurant().getCuisinesList()) {
            cuisines.add(cuisines1.getName());
        }
        textView.append(" \u2022 " + TextUtils.join(" \u2022 ", cuisines));
    }

    public final void updateDateOptions() {
        // Builds the list of days offered by the date picker.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

        simpleDateFormat.setTimeZone(DateUtils.getPHTimeZone());

        Calendar nextDate = Calendar.getInstance();
        nextDate.add(Calendar.DATE, 7);
        try {
            // Formatting and then parsing drops the time, leaving midnight of each day in that
            // time zone.
            Date currentDate = simpleDateFormat.parse(simpleDateFormat.format(this.currentDate));
            Date nextWeekDate = simpleDateFormat.parse(simpleDateFormat.format(nextDate.getTime()));
            Calendar cal1 = Calendar.getInstance();
            cal1.setTime(currentDate);

            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(nextWeekDate);

            Date currentDay = null;

            // Collect the seven days starting today
            while (cal1.before(cal2)) {
                currentDay = cal1.getTime();
                String cDay = String.valueOf(simpleDateFormat.format(currentDay));
                dateStrings.add(cDay);
                cal1.add(Calendar.DAY_OF_MONTH, 1);
            }

            // Labels come out as Today, Tomorrow, then the DateUtils.getTableSelectDateFormat text
            // for the remaining days, in dateStrings order.
            for (String dS : dateStrings) {

                String convertedString = DateUtils.convertStringDateToISOFormat(dS);
                if (DateUtils.isToday(convertedString)) {
                    dayLabels.add("Today");
                } else if (DateUtils.isTomorrow(convertedString)) {
                    dayLabels.add("Tomorrow");
                } else {
                    dayLabels.add(DateUtils.getTableSelectDateFormat(convertedString));
                }
            }


            dateOptions = dayLabels.toArray(new String[dayLabels.size()]);
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * Labels run from first+1 to last: (20, 0) yields "1 person", "2 people" up to "20 people", so
     * picker index i means i+1 people.
     */
    public final void updateSeatOptions(int last, int first, String timeId) {
        seatLabels.clear();
        for (int i = first; i < last; i++) {
            if (i == 0)
                seatLabels.add(i + 1 + " person");
            else {
                seatLabels.add(i + 1 + " people");
            }
        }
        String[] seatOptions = seatLabels.toArray(new String[seatLabels.size()]);
        // Clears the displayed values before changing the range, for the same reason as in
        // updateDiscountOptions.
        seatPicker.setDisplayedValues(null);
        seatPicker.setMinValue(0);
        seatPicker.setMaxValue(seatOptions.length - 1);
        seatPicker.setDisplayedValues(seatOptions);
        seatPicker.setWrapSelectorWheel(false);

        // The label count, 20 for the calls here, is stored under NAMES_LENGTH.
        Preferences.setInt("NAMES_LENGTH", seatOptions.length);
    }

    public final void updateMenuVisibility() {
        if (imagesUnavailable && menuUnavailable) {
            cl_menu.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
        } else {
            cl_menu.setVisibility(View.VISIBLE);
            view1.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.btn_continue)
    public void continueClick(Button button) {
        // Both paths run the same slot and party-size checks; only a logged-in user goes on to the
        // review screen, and others go to authentication.
        if (AppUtil.isUserLogin()) {
            proceedToReservation(0);
        } else {
            proceedToReservation(1);
        }
    }

    @OnClick(R.id.iv_direction)
    public void clickMapItem(ImageView imageView) {
        // Returns early while a notification launch is still loading the address.
        if (tableAddress == null) {
            return;
        }
        Uri gmmIntentUri = Uri.parse("geo:" + tableAddress.getLatitude() + "," + tableAddress.getLongitude() +
                "?q=" + tableAddress.getLatitude() + "," + tableAddress.getLongitude());
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mapIntent.setPackage("com.google.android.apps.maps");
        if (mapIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(mapIntent);
        }
    }

    @OnClick(R.id.cl_date)
    public void selectiondate(ConstraintLayout constraintLayout) {
        // The range and labels are reapplied each time the sheet opens, with displayed values
        // cleared first as in updateDiscountOptions.
        if (dateOptions == null) {
            return;
        }
        datePicker.setDisplayedValues(null);
        datePicker.setMinValue(0);
        datePicker.setMaxValue(dateOptions.length - 1);
        datePicker.setDisplayedValues(dateOptions);
        datePicker.setWrapSelectorWheel(false);
        dateBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        dateDialog.show();
    }

    @OnClick(R.id.cl_people)
    public void peopleReservationSeatCount(ConstraintLayout constraintLayout) {
        if (seatDialog == null) {
            return;
        }
        // Points the picker at the size shown: tv_people text "2" selects index 1, the "2 people"
        // row. The text must be a plain integer, which is how updateDateSelection and
        // onSeatConfirmed write it.
        seatPicker.setValue(Integer.parseInt(tv_people.getText().toString()) - 1);
        seatBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        seatDialog.show();
    }

    @OnClick(R.id.tv_selected_discounts)
    public void selectionDiscount(TextView tv_selected_discount) {
        if (discountDialog == null) {
            return;
        }
        discountBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        discountDialog.show();
    }


    /**
     * The party size is checked against the selected slot in a fixed order: maximum seats per
     * reservation, then minimum, then available count. The first failure clears the selection,
     * greys out the button and shows that rule's message. num 0 only clears the adapter highlight.
     * Any other value resets the stored "timePosition" and reloads slots using the selected day's
     * filter with the current weeklyDate. Nothing happens when no slot is selected.
     */
    public final void updateContinueButton(int num) {
        if (selectedTimeSlotId != null) {
            // Example: a slot with max 4, min 2 and 3 available. A party of 6 fails the max check,
            // 1 fails the min check, 4 fails the availability check, and 3 passes.
            if (partySize <= selectedTimeSlot.getMax_seats_per_reservation_count()) {
                if (partySize >= selectedTimeSlot.getMin_seats_per_reservation_count()) {
                    if (partySize <= selectedTimeSlot.getAvailable_count()) {

                        btn_continue.setBackgroundResource(R.drawable.button_fill_rounded);
                    } else {

                        selectedTimeSlotId = null;
                        btn_continue.setBackgroundResource(R.drawable.button_fill_rounded_highlightgreen_disabled);

                        if (num == 0) {
                            timeSlotAdapter.updateDataAdapter(timeSlots, -1);
                        } else {
                            Preferences.setInt("timePosition", -1);
                            loadTimeSlots(tableAddress.getId(), weeklyDate, getSelectedDayTimeSlotFilter());
                        }

                        // This branch reports the available count; the other two report the min or
                        // the max limit.
                        AppUtil.createAlertDialog(this, "Unable to Proceed", "Sorry, your selected party size is larger than the maximum seats at the selected time (" + selectedTimeSlot.getAvailable_count() + " seats left) - please choose another time slot or reduce your party size.");
                    }

                } else {
                    selectedTimeSlotId = null;
                    btn_continue.setBackgroundResource(R.drawable.button_fill_rounded_highlightgreen_disabled);

                    if (num == 0) {
                        timeSlotAdapter.updateDataAdapter(timeSlots, -1);
                    } else {
                        Preferences.setInt("timePosition", -1);
                        loadTimeSlots(tableAddress.getId(), weeklyDate, getSelectedDayTimeSlotFilter());
                    }

                    AppUtil.createAlertDialogContext(this, "Unable to Proceed", "Sorry, your selected party size is lesser than the minimum seats at the selected time (" + selectedTimeSlot.getMin_seats_per_reservation_count() + " seat) - please choose another time slot or add your party size.");
                }
            } else {
                selectedTimeSlotId = null;
                btn_continue.setBackgroundResource(R.drawable.button_fill_rounded_highlightgreen_disabled);
                if (num == 0) {
                    timeSlotAdapter.updateDataAdapter(timeSlots, -1);
                } else {
                    Preferences.setInt("timePosition", -1);
                    loadTimeSlots(tableAddress.getId(), weeklyDate, getSelectedDayTimeSlotFilter());
                }
                AppUtil.createAlertDialogContext(this, "Unable to Proceed", "Sorry, your selected party size is larger than the maximum seats at the selected time (" + selectedTimeSlot.getMax_seats_per_reservation_count() + " seat) - please choose another time slot or reduce your party size.");
            }
        }
    }

    public final void proceedToReservation(int num) {
        // num 0 means logged in. The same three limits as in updateContinueButton are checked, but
        // a failure here only shows a message and keeps the selection.
        if (selectedTimeSlotId != null) {
            if (partySize <= selectedTimeSlot.getMax_seats_per_reservation_count()) {
                if (partySize >= selectedTimeSlot.getMin_seats_per_reservation_count()) {
                    if (partySize <= selectedTimeSlot.getAvailable_count()) {

                        if (num == 0) {
                            // The Reservation carries what the review screen needs; its date
                            // fields come from the last updateDateSelection or onDateConfirmed.
                            Reservation reservation = new Reservation();
                            reservation.setName(tableAddress.getRestaurant().getName());
                            reservation.setImage(tableAddress.getRestaurant().getImage1_url());
                            reservation.setAddress1(tableAddress.getAddress1());
                            reservation.setAddress2(tableAddress.getAddress2());
                            reservation.setLandmark(tableAddress.getLandmark());
                            reservation.setCity(tableAddress.getCities().getName());
                            reservation.setDiscount(selectedTimeSlot.getDiscount());
                            reservation.setTime(selectedTimeSlot.getFrom());
                            reservation.setDate(reservationDate);
                            reservation.setTableAddressId(tableAddress.getId());
                            reservation.setNumberSeats(partySize);
                            reservation.setReservationId(selectedTimeSlotId);
                            reservation.setDateReservation(reservationDateText);
                            reservation.setTableAddress(tableAddress);

                            Intent intent = new Intent(RestaurantDetailsActivity.this, ReviewAndConfirmActivity.class);
                            intent.putExtra("reservation", reservation);
                            // Request code 1 is matched in onActivityResult.
                            startActivityForResult(intent, 1);
                        } else {

                            launchNextPage(RestaurantDetailsActivity.this, AuthenticationActivity.class, false);

                        }
                    } else {
                        AppUtil.createAlertDialog(this, "Unable to Proceed", "Sorry, your selected party size is larger than the maximum seats at the selected time (" + selectedTimeSlot.getAvailable_count() + " seats left) - please choose another time slot or reduce your party size.");
                    }

                } else {
                    AppUtil.createAlertDialog(this, "Unable to Proceed", "Sorry, your selected party size is lesser than the minimum seats at the selected time (" + selectedTimeSlot.getMin_seats_per_reservation_count() + " seats) - please choose another time slot or add your party size.");
                }
            } else {
                AppUtil.createAlertDialog(this, "Unable to Proceed", "Sorry, your selected party size is larger than the maximum seats at the selected time (" + selectedTimeSlot.getMax_seats_per_reservation_count() + " seats) - please choose another time slot or reduce your party size.");

            }


        } else {
            // Reached when no slot is selected.
            AppUtil.createAlertDialog(this, "Unable to Proceed", "Please pick your time and discount");

        }

    }

    public final void loadTableAddress(String id) {
        // Fetches the address by id and rebuilds TableAddress from the response's main entity and
        // its included entities, then runs the same setup as the intent path in onCreate.
        apiController.getTableAddressById(id, new CallbackListener.SingleEntityListener() {
            @Override
            public void onFailed(Object error) {
                AppUtil.showError(this, error);
            }

            @Override
            public void onSuccess(Object data, List<Object> others) {
                List<Landmarks> landmarksN = new ArrayList<>();
                List<Cuisines> cuisinesN = new ArrayList<>();
                Entity addressData = (Entity) data;
                List<Entity> entities = AppUtil.cast(others);
                // Groups the included entities by type, then matches them by the ids in each
                // relationship.
                List<Entity> restaurant = AppUtil.getEntitiesByType("restaurants", entities);
                List<Entity> cuisines = AppUtil.getEntitiesByType("cuisines", entities);
                List<Entity> cities = AppUtil.getEntitiesByType("cities", entities);
                List<Entity> landmarks = AppUtil.getEntitiesByType("landmarks", entities);

                Entity restaurantData = AppUtil.getEntity(addressData.relationships.restaurant.data.id, restaurant);
                List<String> cIds = AppUtil.getListIds(restaurantData, "cuisines");
                List<Entity> cData = AppUtil.getEntities(cIds, cuisines);

                Entity cityData = AppUtil.getEntity(addressData.relationships.city.data.id, cities);

                List<String> lIds = AppUtil.getListIds(addressData, "landmarks");
                List<Entity> lData = AppUtil.getEntities(lIds, landmarks);
                // Sorts the landmarks with EntityNameCompare before conversion, so they display in
                // that order.
                Collections.sort(lData, new EntityNameCompare());
                City cityNew = new City();
                cityNew.setId(cityData.id);
                cityNew.setType(cityData.type);
                cityNew.setName(cityData.attributes.name);
                cityNew.setPriority(String.valueOf(cityData.attributes.priority));
                Restaurant restaurantNew = new Restaurant();
                restaurantNew.setId(restaurantData.id);
                restaurantNew.setType(restaurantData.type);
                restaurantNew.setName(restaurantData.attributes.name);
                restaurantNew.setShort_address(restaurantData.attributes.short_address);
                restaurantNew.setAtmosphere(restaurantData.attributes.atmosphere);
                restaurantNew.setPrice_rating(restaurantData.attributes.price_rating);
                restaurantNew.setDescription(restaurantData.attributes.description);
                restaurantNew.setSlug(restaurantData.attributes.slug);
                restaurantNew.setIcon_url(restaurantData.attributes.icon_url);
                restaurantNew.setImage1_url(restaurantData.attributes.image1_url);
                restaurantNew.setImage2_url(restaurantData.attributes.image2_url);
                restaurantNew.setImage3_url(restaurantData.attributes.image3_url);
                restaurantNew.setImage4_url(restaurantData.attributes.image4_url);
                restaurantNew.setImage5_url(restaurantData.attributes.image5_url);


                for (Entity cuisinesData : cData) {
                    Cuisines cuisinesNew = new Cuisines(cuisinesData.id, cuisinesData.type, cuisinesData.attributes.name, cuisinesData.attributes.slug);
                    cuisinesN.add(cuisinesNew);
                }
                restaurantNew.setCuisinesList(cuisinesN);
                for (Entity landmarksData : lData) {
                    Landmarks landmarksNew = new Landmarks(landmarksData.id, landmarksData.type, landmarksData.attributes.name);
                    landmarksN.add(landmarksNew);
                }
                // tableAddress is replaced only after the related objects are built; the bind and
                // load calls below read it.
                tableAddress = new TableAddress();
                tableAddress.setId(addressData.id);
                tableAddress.setType(addressData.type);
                tableAddress.setAddress1(addressData.attributes.address1);
                tableAddress.setAddress2(addressData.attributes.address2);
                tableAddress.setLandmark(addressData.attributes.landmark);
                tableAddress.setStatus(addressData.attributes.status);
                tableAddress.setOperating_hours(addressData.attributes.operation_hours);
                tableAddress.setDescription(addressData.attributes.description);
                tableAddress.setConditions(addressData.attributes.terms_and_conditions);
                tableAddress.setWhat_to_do(addressData.attributes.what_to_do);
                tableAddress.setLatitude(addressData.attributes.latitude);
                tableAddress.setLongitude(addressData.attributes.longitude);
                tableAddress.setRestaurant(restaurantNew);
                tableAddress.setCities(cityNew);
                tableAddress.setLandmarksList(landmarksN);
                // The dialogs again come before the calls that write into their pickers.
                setupSeatDialog();
                setupDateDialog();
                setupDiscountDialog();
                setRemindMe();
                bindRestaurantDetails();
                bindLandmarks(tableAddress);
                bindPriceRating(tableAddress, tv_rating);
                loadMenuItems();
                loadMenuImages();
                updateDateSelection(selectedDateLabel, todaySelected, selectedDateString);
                updateDiscountOptions(tableAddress.getThis_week_discounted_percentages());

                if (AppUtil.isHmsAvailable(SyteVo.context)) {
                    hMapView.getMapAsync(RestaurantDetailsActivity.this);
                } else {
                    mapFragment.getMapAsync(RestaurantDetailsActivity.this);
                }

            }
        });


    }

    @Override
    public void setData(MultiEntityResponse response) {
        timeSlots.clear();
        for (Entity entity : response.data) {

            timeSlots.add(new ReservationTimeSlot(entity.id, entity.type, entity.attributes.day_name, entity.attributes.day_of_week, entity.attributes.from, entity.attributes.to, entity.attributes.discount, entity.attributes.available_count, entity.attributes.used_count, entity.attributes.min_seats_per_reservation_count, entity.attributes.max_seats_per_reservation_count, entity.attributes.status));
        }
        if (timeSlots.isEmpty()) {
            cl_reservation_tome_slot_empty.setVisibility(View.VISIBLE);
            cl_reservation_tome_slot.setVisibility(View.GONE);
            // A day with no slots colors the date text with warningRed.
            tv_date.setTextColor(ContextCompat.getColor(RestaurantDetailsActivity.this, R.color.warningRed));

        } else {
            cl_reservation_tome_slot.setVisibility(View.VISIBLE);
            cl_reservation_tome_slot_empty.setVisibility(View.GONE);
            tv_date.setTextColor(ContextCompat.getColor(RestaurantDetailsActivity.this, R.color.long_description));

        }

        timeSlotAdapter.updateDataAdapter(timeSlots, Preferences.getInt("timePosition", -1));
        discountLayoutManager.scrollToPosition(Preferences.getInt("timePosition", -1));
        bindTimeSlotListeners();
        // The adapter gets the current party size after the new data arrives.
        timeSlotAdapter.updateTimeslotClickListener(partySize);
        pb_loading.setVisibility(View.GONE);

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void setDataError(Object error) {
        // Hides the spinner and shows the error; the slots and the selection are left as they
        // were.
        pb_loading.setVisibility(View.GONE);
        AppUtil.showError(this,  error);

    }

    @Override
    public void onMapClick(com.huawei.hms.maps.model.LatLng latLng) {
        Uri gmmIntentUri = Uri.parse("geo:" + tableAddress.getLatitude() + "," + tableAddress.getLongitude() +
                "?q=" + tableAddress.getLatitude() + "," + tableAddress.getLongitude());
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mapIntent.setPackage("com.google.android.apps.maps");
        if (mapIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(mapIntent);
        }
    }

    @Override
    public void onMapReady(HuaweiMap huaweiMap) {
        huaweiMap.setOnMapClickListener(RestaurantDetailsActivity.this);
        huaweiMap.getUiSettings().setScrollGesturesEnabled(false);
        huaweiMap.getUiSettings().setZoomGesturesEnabled(false);
        com.huawei.hms.maps.model.LatLng latLng = new com.huawei.hms.maps.model.LatLng(tableAddress.getLatitude(), tableAddress.getLongitude());
        huaweiMap.addMarker(new com.huawei.hms.maps.model.MarkerOptions().position(latLng));
        huaweiMap.moveCamera(com.huawei.hms.maps.CameraUpdateFactory.newLatLng(latLng));
        huaweiMap.animateCamera(com.huawei.hms.maps.CameraUpdateFactory.newLatLngZoom(new com.huawei.hms.maps.model.LatLng(tableAddress.getLatitude(), tableAddress.getLongitude()), 16.0f));
    }
}
