/*
 * Shows a signed-in user's restaurant table reservations in two lists, active and history, loaded
 * through a presenter that makes two separate calls. onStart clears the lists, builds the
 * presenter and the history adapter, and requests the active list. Its success handler
 * setDataFirst resolves each reservation's table address, city, landmarks and restaurant from the
 * response's included entities, fills the active list, then requests history page 1 of size 10.
 * setDataSecond resolves history the same way, appends it to the shared history list and keeps the
 * paging meta, which loadMoreOnScroll reads to fetch the next page when the scroll view reaches
 * its bottom. Tapping an item opens ConfirmedBookingActivity with that reservation.
 */
package com.sytevo.sytevo.ui.table.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.base.multiplecallmultientity.BindMultiplePresenter;
import com.sytevo.sytevo.base.multiplecallmultientity.BindMultiplePresenterImpl;
import com.sytevo.sytevo.base.multiplecallmultientity.MultipleView;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.base.Meta;
import com.sytevo.sytevo.model.base.MultiEntityResponse;
import com.sytevo.sytevo.model.table.City;
import com.sytevo.sytevo.model.table.Landmarks;
import com.sytevo.sytevo.model.table.Reservations;
import com.sytevo.sytevo.model.table.Restaurant;
import com.sytevo.sytevo.model.table.TableAddress;
import com.sytevo.sytevo.model.table.TrackingHistoryItem;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.table.adapter.TrackingActiveAdapter;
import com.sytevo.sytevo.ui.table.adapter.TrackingHistoryAdapter;
import com.sytevo.sytevo.ui.table.interactor.BindTableTrackingInteractorImpl;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as the MultipleView for the presenter: the First callbacks carry the active reservations
 * call and the Second callbacks carry the paged history call.
 */
public class TrackingHistoryActivity extends BaseActivity implements MultipleView {

    @BindView(R.id.recyclerViewActive) public RecyclerView recyclerViewActive;
    @BindView(R.id.recyclerViewHistory) public RecyclerView recyclerViewHistory;
    /**
     * Shown while a further history page is loading; its visibility also stops loadMoreOnScroll
     * from sending a second request before the first one answers.
     */
    @BindView(R.id.llLoadMoreHistory) public LinearLayout llLoadMoreHistory;
    @BindView(R.id.cl_tracking_history) public ConstraintLayout cl_tracking_history;
    @BindView(R.id.cl_tracking_active) public ConstraintLayout cl_tracking_active;
    @BindView(R.id.tv_headerActive) public TextView tv_headerActive;
    @BindView(R.id.tv_headerHistory) public TextView tv_headerHistory;
    @BindView(R.id.pb_loadingActive) public ProgressBar pb_loadingActive;
    @BindView(R.id.pb_loadingHistory) public ProgressBar pb_loadingHistory;
    /**
     * Outer scroll container that holds both sections; its scroll events drive history paging.
     */
    @BindView(R.id.nsv_tracking) public NestedScrollView nsv_tracking;

    @Inject public ApiController controller;
    @Inject public EventBus eventBus;

    /**
     * Built in onStart only for a logged-in user, so it stays null otherwise.
     */
    public BindMultiplePresenter presenter;
    public TrackingHistoryAdapter historyAdapter;
    public TrackingActiveAdapter activeAdapter;
    /**
     * Paging data from the latest history response; it stays null until one arrives, and while
     * null loadMoreOnScroll requests nothing.
     */
    public Meta meta = null;
    /**
     * Filled in response order by setDataFirst and cleared in onStart, so a restart does not
     * duplicate entries.
     */
    public List<Reservations> activeReservations = new ArrayList<>();
    /**
     * Passed to historyAdapter in initRecyclerViews; setDataSecond appends each page here and then
     * notifies the adapter.
     */
    public List<Reservations> historyReservations = new ArrayList<>();
    /**
     * Replaced with a new list for each matched table address, so each TableAddress gets its own
     * landmark list.
     */
    public List<Landmarks> activeLandmarks = new ArrayList<>();
    public List<Landmarks> historyLandmarks = new ArrayList<>();
    /**
     * Working values reused while each reservation's TableAddress is assembled.
     */
    public City city;
    public Restaurant restaurant;
    public TableAddress tableAddress;

    @Override
    public void injectComponent(ActivityComponent activityComponent){activityComponent.inject(this);}

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table_history_tracking);
        ButterKnife.bind(this);
        toolbarShowWithClose("Restaurant Booking");
        // The listener runs on every scroll change, however small, and loadMoreOnScroll then
        // checks whether the bottom was reached.
        nsv_tracking.getViewTreeObserver().addOnScrollChangedListener(this::loadMoreOnScroll);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart also runs on return from the booking screen, so both lists are reloaded each
        // time the screen comes back.
        if(AppUtil.isUserLogin()){
            // Clearing first keeps a reload from appending to the entries of the previous start.
            activeReservations.clear();
            historyReservations.clear();
            presenter = new BindMultiplePresenterImpl(this, new BindTableTrackingInteractorImpl(), controller);
            // Must run before any history response arrives, because setDataSecond reads
            // historyAdapter's item count.
            initRecyclerViews();
            loadActivePage();
        }else {
            // Without a login no section is shown and no request is sent; meta stays null, so
            // scrolling loads nothing.
            cl_tracking_active.setVisibility(View.GONE);
            cl_tracking_history.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the active spinner and asks the presenter for the first call; the answer arrives in
     * setDataFirst or setDataErrorFirst.
     */
    public final void loadActivePage(){
        pb_loadingActive.setVisibility(View.VISIBLE);
        String access_token = "";
        // Uses the session token when it is not blank and the temporary session token otherwise;
        // loadHistoryPage picks the token the same way.
        if(StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token))) access_token = Preferences.getString(Prefkey.session_temporary_token);
        else  access_token = Preferences.getString(Prefkey.session_token);

        // The active request carries blank size and page values, unlike the paged history
        // requests.
        presenter.getDataFirst(new TrackingHistoryItem(access_token,"",""));
    }

    /**
     * Left empty because each section shows its own progress bar instead.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void setDataErrorFirst(Object error) {
        // History is never requested after this failure, because only setDataFirst starts it.
        pb_loadingActive.setVisibility(View.GONE);
        AppUtil.showError(this, error);
    }

    @Override
    public void setDataErrorSecond(Object error) {
        // Hiding the load-more row also lifts the in-flight guard, so scrolling to the bottom
        // again retries the page.
        llLoadMoreHistory.setVisibility(View.GONE);
        pb_loadingHistory.setVisibility(View.GONE);
        AppUtil.showError(this, error);
    }

    /**
     * Joins the response's data and included entities into Reservations objects for the active
     * list.
     */
    @Override
    public void setDataFirst(Object data) {
        pb_loadingActive.setVisibility(View.GONE);
        MultiEntityResponse response = (MultiEntityResponse) data;
        // For each reservation, the included list is searched for the table address whose id and
        // type match the reservation's relationship, with both compared ignoring case.
        for (Entity reservation: response.data){
            for (Entity table_address: response.included){
                if (reservation.relationships.table_address.data.id.equalsIgnoreCase(table_address.id) &&
                reservation.relationships.table_address.data.type.equalsIgnoreCase(table_address.type)){
                    // The matched address's city, landmarks and restaurant are looked up in the
                    // same included list by id and type; when several entities match, the last one
                    // wins.
                    for (Entity entity: response.included){
                        if (table_address.relationships.city.data.id.equalsIgnoreCase(entity.id) &&
                        table_address.relationships.city.data.type.equalsIgnoreCase(entity.type)){
                            city = new City();
                            city.setId(entity.id);
                            city.setType(entity.type);
                            city.setName(entity.attributes.name);
                            city.setPriority(String.valueOf(entity.attributes.priority));
                        }
                    }
                    activeLandmarks = new ArrayList<>();
                    // Landmarks keep the order of the address's relationship list, not the order
                    // of included, and a landmark with no included entry is skipped.
                    for (Entity landmark: table_address.relationships.landmarks.data){
                        for (Entity entity: response.included){
                            if(landmark.type.equalsIgnoreCase(entity.type) &&
                            landmark.id.equalsIgnoreCase(entity.id)){
                                activeLandmarks.add(new Landmarks(entity.id,entity.type,entity.attributes.name));
                            }
                        }
                    }
                    for (Entity entity: response.included){
                        if(table_address.relationships.restaurant.data.id.equalsIgnoreCase(entity.id) &&
                                table_address.relationships.restaurant.data.type.equalsIgnoreCase(entity.type)){
                            restaurant = new Restaurant();
                            restaurant.setId(entity.id);
                            restaurant.setType(entity.type);
                            restaurant.setName(entity.attributes.name);
                            restaurant.setShort_address(entity.attributes.short_address);
                            restaurant.setAtmosphere(entity.attributes.atmosphere);
                            restaurant.setPrice_rating(entity.attributes.price_rating);
                            restaurant.setDescription(entity.attributes.description);
                            restaurant.setSlug(entity.attributes.slug);
                            restaurant.setIcon_url(entity.attributes.icon_url);
                            restaurant.setImage1_url(entity.attributes.image1_url);
                            restaurant.setImage2_url(entity.attributes.image2_url);
                            restaurant.setImage3_url(entity.attributes.image3_url);
                            restaurant.setImage4_url(entity.attributes.image4_url);
                            restaurant.setImage5_url(entity.attributes.image5_url);
                        }
                    }
                    // A fresh TableAddress for each match combines the address attributes with the
                    // city, restaurant and landmarks found above.
                    tableAddress = new TableAddress();
                    tableAddress.setId(table_address.id);
                    tableAddress.setType(table_address.type);
                    tableAddress.setAddress1(table_address.attributes.address1);
                    tableAddress.setAddress2(table_address.attributes.address2);
                    tableAddress.setLandmark(table_address.attributes.landmark);
                    tableAddress.setStatus(table_address.attributes.status);
                    tableAddress.setDescription(table_address.attributes.description);
                    tableAddress.setConditions(table_address.attributes.terms_and_conditions);
                    tableAddress.setWhat_to_do(table_address.attributes.what_to_do);
                    tableAddress.setLatitude(table_address.attributes.latitude);
                    tableAddress.setLongitude(table_address.attributes.longitude);
                    tableAddress.setRestaurant(restaurant);
                    tableAddress.setCities(city);
                    tableAddress.setLandmarksList(activeLandmarks);
                    // Every reservation with a matching address is added here, whatever its
                    // status; the history path is the one that filters by status.
                    activeReservations.add(new Reservations(
                            reservation.id,
                            reservation.type,
                            reservation.attributes.first_name,
                            reservation.attributes.first_name,
                            reservation.attributes.last_name,
                            reservation.attributes.last_name,
                            reservation.attributes.full_name,
                            reservation.attributes.original_full_name,
                            reservation.attributes.contact_number,
                            reservation.attributes.original_contact_number,
                            reservation.attributes.reserved_on,
                            reservation.attributes.original_reserved_on,
                            reservation.attributes.original_discount,
                            reservation.attributes.number_of_seats,
                            reservation.attributes.original_number_of_seats,
                            reservation.attributes.code,
                            reservation.attributes.status,
                            reservation.attributes.attending_at,
                            reservation.attributes.attended_at,
                            reservation.attributes.no_show_at,
                            reservation.attributes.cancelled_at,
                            tableAddress));
                }
            }
        }
        // A new adapter is built on each response and wraps the accumulated active list.
        activeAdapter = new TrackingActiveAdapter(this, activeReservations);
        recyclerViewActive.setAdapter(activeAdapter);
        activeAdapter.notifyDataSetChanged();
        activeAdapter.setCallback(item -> openBooking(item));
        // Stores under TABLE_TRACKER_NOTIFICATION whether at least one active reservation exists.
        if(!activeReservations.isEmpty()){
            cl_tracking_active.setVisibility(View.VISIBLE);
            Preferences.setBoolean("TABLE_TRACKER_NOTIFICATION", true);
        }else {
            cl_tracking_active.setVisibility(View.GONE);
            Preferences.setBoolean("TABLE_TRACKER_NOTIFICATION", false);
        }
        pb_loadingHistory.setVisibility(View.VISIBLE);
        // History is first requested only here, so it always follows a successful active load.
        loadHistoryPage("10", "1");
        // Asks the framework to rebuild the options menu.
        invalidateOptionsMenu();
    }

    @Override
    public void setDataSecond(Object data) {
        MultiEntityResponse response = (MultiEntityResponse) data;
        pb_loadingHistory.setVisibility(View.GONE);
        // Hiding the load-more row releases the guard that loadMoreOnScroll checks.
        llLoadMoreHistory.setVisibility(View.GONE);
        // Item count before this page is appended, used to notify the inserted range; for example,
        // 10 items shown and 8 kept from page 2 give an insert that starts at 10 with length 8.
        int sizeInit = historyAdapter.getItemCount();
        // Kept for loadMoreOnScroll, which reads next, last and size from it.
        meta = response.meta;
        for (Entity reservation: response.data){
            for (Entity table_address: response.included){
                if (reservation.relationships.table_address.data.id.equalsIgnoreCase(table_address.id) &&
                        reservation.relationships.table_address.data.type.equalsIgnoreCase(table_address.type)){
                    for (Entity entity: response.included){
                        if (table_address.relationships.city.data.id.equalsIgnoreCase(entity.id) &&
                                table_address.relationships.city.data.type.equalsIgnoreCase(entity.type)){
                            city = new City();
                            city.setId(entity.id);
                            city.setType(entity.type);
                            city.setName(entity.attributes.name);
                            city.setPriority(String.valueOf(entity.attributes.priority));
                        }
                    }
                    historyLandmarks = new ArrayList<>();
                    for (Entity landmark: table_address.relationships.landmarks.data){
                        for (Entity entity: response.included){
                            if(landmark.type.equalsIgnoreCase(entity.type) &&
                                    landmark.id.equalsIgnoreCase(entity.id)){
                                historyLandmarks.add(new Landmarks(entity.id,entity.type,entity.attributes.name));
                            }
                        }
                    }
                    for (Entity entity: response.included){
                        if(table_address.relationships.restaurant.data.id.equalsIgnoreCase(entity.id) &&
                                table_address.relationships.restaurant.data.type.equalsIgnoreCase(entity.type)){
                            restaurant = new Restaurant();
                            restaurant.setId(entity.id);
                            restaurant.setType(entity.type);
                            restaurant.setName(entity.attributes.name);
                            restaurant.setShort_address(entity.attributes.short_address);
                            restaurant.setAtmosphere(entity.attributes.atmosphere);
                            restaurant.setPrice_rating(entity.attributes.price_rating);
                            restaurant.setDescription(entity.attributes.description);
                            restaurant.setSlug(entity.attributes.slug);
                            restaurant.setIcon_url(entity.attributes.icon_url);
                            restaurant.setImage1_url(entity.attributes.image1_url);
                            restaurant.setImage2_url(entity.attributes.image2_url);
                            restaurant.setImage3_url(entity.attributes.image3_url);
                            restaurant.setImage4_url(entity.attributes.image4_url);
                            restaurant.setImage5_url(entity.attributes.image5_url);
                        }
                    }
                    tableAddress = new TableAddress();
                    tableAddress.setId(table_address.id);
                    tableAddress.setType(table_address.type);
                    tableAddress.setAddress1(table_address.attributes.address1);
                    tableAddress.setAddress2(table_address.attributes.address2);
                    tableAddress.setLandmark(table_address.attributes.landmark);
                    tableAddress.setStatus(table_address.attributes.status);
                    tableAddress.setDescription(table_address.attributes.description);
                    tableAddress.setConditions(table_address.attributes.terms_and_conditions);
                    tableAddress.setWhat_to_do(table_address.attributes.what_to_do);
                    tableAddress.setLatitude(table_address.attributes.latitude);
                    tableAddress.setLongitude(table_address.attributes.longitude);
                    tableAddress.setRestaurant(restaurant);
                    tableAddress.setCities(city);
                    tableAddress.setLandmarksList(historyLandmarks);
                    // Reservations whose status is attending, in any letter case, are left out of
                    // history, and the rest are appended after the earlier pages.
                    if(!reservation.attributes.status.equalsIgnoreCase("attending"))
                    historyReservations.add(new Reservations(
                            reservation.id,
                            reservation.type,
                            reservation.attributes.first_name,
                            reservation.attributes.first_name,
                            reservation.attributes.last_name,
                            reservation.attributes.last_name,
                            reservation.attributes.full_name,
                            reservation.attributes.original_full_name,
                            reservation.attributes.contact_number,
                            reservation.attributes.original_contact_number,
                            reservation.attributes.reserved_on,
                            reservation.attributes.original_reserved_on,
                            reservation.attributes.original_discount,
                            reservation.attributes.number_of_seats,
                            reservation.attributes.original_number_of_seats,
                            reservation.attributes.code,
                            reservation.attributes.status,
                            reservation.attributes.attending_at,
                            reservation.attributes.attended_at,
                            reservation.attributes.no_show_at,
                            reservation.attributes.cancelled_at,
                            tableAddress));
                }
            }
        }
        // The history section is shown once at least one entry has built up over all loaded pages.
        if(!historyReservations.isEmpty()){
            cl_tracking_history.setVisibility(View.VISIBLE);
        }else {
            cl_tracking_history.setVisibility(View.GONE);
        }
        historyAdapter.notifyItemRangeInserted(sizeInit, historyReservations.size()-sizeInit);
        historyAdapter.notifyDataSetChanged();
    }

    /**
     * Requests one history page with size and page sent as strings; the result arrives in
     * setDataSecond or setDataErrorSecond.
     */
    public final void loadHistoryPage(String size, String page){
        String access_token = "";
        if(StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token))) access_token = Preferences.getString(Prefkey.session_temporary_token);
        else  access_token = Preferences.getString(Prefkey.session_token);

        presenter.getDataSecond(new TrackingHistoryItem(access_token, size, page));
    }

    /**
     * Requests the next history page once the scroll view sits exactly at its bottom.
     */
    private void loadMoreOnScroll(){
        if(nsv_tracking != null){
            // distance between the bottom of the content and the bottom of the visible area
            int totalScroll = nsv_tracking.getChildAt(nsv_tracking.getChildCount()-1).getBottom()-(nsv_tracking.getHeight()+nsv_tracking.getScrollY());
            // Example: a last child bottom of 2400, a view height of 1800 and a scrollY of 600
            // give 0, the bottom, while a position even one pixel short gives a positive value and
            // loads nothing.
            if (totalScroll == 0){
                // meta must exist and no load may be pending, which the load-more row's visibility
                // shows.
                if(meta != null && llLoadMoreHistory.getVisibility() != View.VISIBLE){
                    // A next of 0 means there is no further page; since totalScroll is 0 here, the
                    // second test only requires last to be above 0.
                    if(meta.page.next != 0 && meta.page.last > totalScroll){
                        // The row is made visible before the request, so scroll events that come
                        // in the meantime are ignored.
                        llLoadMoreHistory.setVisibility(View.VISIBLE);
                        loadHistoryPage(String.valueOf(meta.page.size), String.valueOf(meta.page.next));
                    }
                }
            }
        }
    }

    /**
     * Gives each list its own vertical LinearLayoutManager, because one layout manager can serve
     * only one RecyclerView.
     */
    public final void initRecyclerViews(){
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL,false);
        layoutManager.setAutoMeasureEnabled(true);
        // Nested scrolling is turned off so the lists move with the outer NestedScrollView, whose
        // scroll listener handles paging.
        recyclerViewActive.setNestedScrollingEnabled(false);
        recyclerViewActive.setLayoutManager(layoutManager);
        RecyclerView.LayoutManager layoutManager_history = new LinearLayoutManager(this, RecyclerView.VERTICAL,false);
        layoutManager_history.setAutoMeasureEnabled(true);
        recyclerViewHistory.setNestedScrollingEnabled(false);
        recyclerViewHistory.setLayoutManager(layoutManager_history);
        // Only the history adapter is made here; the active adapter is created for each response
        // in setDataFirst.
        historyAdapter = new TrackingHistoryAdapter(this, historyReservations);
        recyclerViewHistory.setAdapter(historyAdapter);
        historyAdapter.notifyDataSetChanged();
        historyAdapter.setCallback(item -> openHistoryBooking(item));

    }

    /**
     * Opens the booking screen for an active reservation; the cast relies on the adapter passing a
     * Reservations.
     */
    private void openBooking(Object item){
        Reservations reservation = (Reservations) item;
        Intent intent = new Intent(this, ConfirmedBookingActivity.class);
        intent.putExtra("booking_details", "Booking Details");
        intent.putExtra("reservation_details", reservation);
        this.startActivity(intent);
    }

    /**
     * Opens the same screen for a history item, but starts it for a result with request code 1.
     */
    private void openHistoryBooking(Object item){
        Reservations reservation = (Reservations) item;
        Intent intent = new Intent(this, ConfirmedBookingActivity.class);
        intent.putExtra("reservation_details", reservation);
        intent.putExtra("booking_details", "Booking Details");
        this.startActivityForResult(intent,1);
    }

}
