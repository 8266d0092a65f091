/*
 * Displays details of one store that arrives as JSON under SELECTED_STORE. onCreate parses the
 * store with Gson, then fills its name and descriptions, picks a next-delivery message in
 * showNextDelivery and formats opening hours for each weekday. While resumed, the activity is
 * registered on the injected event bus, so its @Subscribe handlers receive response wrappers and
 * error responses; onPause unregisters it. The toolbar home item and the back key both leave
 * through back(), and the back key also runs slideLeft.
 */
package com.sytevo.sytevo.ui.mart.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.job.Request;
import com.sytevo.sytevo.job.ResponseStatus;
import com.sytevo.sytevo.model.MultipleEntityResponseWrapper;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.DateUtils;
import com.sytevo.sytevo.utils.StringUtil;
import com.squareup.otto.Subscribe;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

import retrofit2.Response;

public class AboutStoreActivity extends BaseActivity {

    /**
     * Intent extra key whose value is the store serialized as a JSON string.
     */
    public static final String SELECTED_STORE = "selected_store";

    @BindView(R.id.layoutNextDelivery)
    public ConstraintLayout layoutNextDelivery;

    @BindView(R.id.tvName)
    public TextView tvName;

    @BindView(R.id.tvShortDescription)
    public TextView tvShortDescription;

    @BindView(R.id.tvLongDescription)
    public TextView tvLongDescription;

    @BindView(R.id.labelNextDelivery)
    public TextView labelNextDelivery;

    @BindView(R.id.labelMondayHour)
    public TextView labelMonday;

    @BindView(R.id.labelTuesdayHour)
    public TextView labelTuesday;

    @BindView(R.id.labelWednesdayHour)
    public TextView labelWednesday;

    @BindView(R.id.labelThursdayHour)
    public TextView labelThursday;

    @BindView(R.id.labelFridayHour)
    public TextView labelFriday;

    @BindView(R.id.labelSaturdayHour)
    public TextView labelSaturday;

    @BindView(R.id.labelSundayHour)
    public TextView labelSunday;

    /**
     * Set only if the extras contain SELECTED_STORE. The rest of onCreate and showNextDelivery
     * read its attributes directly.
     */
    public Entity store;

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_store);
        ButterKnife.bind(this);
        toolbarShowWithBack("Store Information");
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey(SELECTED_STORE)) {
                store = new Gson().fromJson(extras.getString(SELECTED_STORE), Entity.class);
            }
        }

        // Express stores show only the name. Other stores append location_name after a space, so
        // name "Corner" with location_name "North" gives "Corner North".
        if (store.attributes.express) {
            tvName.setText(store.attributes.name);
        } else {
            tvName.setText(String.format("%s %s", store.attributes.name, store.attributes.location_name));
        }
        tvShortDescription.setText(store.attributes.short_description);
        tvLongDescription.setText(store.attributes.long_description);
        showNextDelivery();
        // A weekday reads "Closed" only when both its opening and closing times are null or blank.
        // Otherwise both times go through convertMilitaryTimeToLocalTime and are joined as "open
        // to close".
        try {
            labelMonday.setText(StringUtil.isNullOrBlank(store.attributes.monday_opening_time) && StringUtil.isNullOrBlank(store.attributes.monday_closing_time) ? "Closed" : String.format("%s to %s", DateUtils.convertMilitaryTimeToLocalTime(store.attributes.monday_opening_time), DateUtils.convertMilitaryTimeToLocalTime(store.attributes.monday_closing_time)));
            labelTuesday.setText(StringUtil.isNullOrBlank(store.attributes.tuesday_opening_time) && StringUtil.isNullOrBlank(store.attributes.tuesday_closing_time) ? "Closed" : String.format("%s to %s", DateUtils.convertMilitaryTimeToLocalTime(store.attributes.tuesday_opening_time), DateUtils.convertMilitaryTimeToLocalTime(store.attributes.tuesday_closing_time)));
            labelWednesday.setText(StringUtil.isNullOrBlank(store.attributes.wednesday_opening_time) && StringUtil.isNullOrBlank(store.attributes.wednesday_closing_time) ? "Closed" : String.format("%s to %s", DateUtils.convertMilitaryTimeToLocalTime(store.attributes.wednesday_opening_time), DateUtils.convertMilitaryTimeToLocalTime(store.attributes.wednesday_closing_time)));
            labelThursday.setText(StringUtil.isNullOrBlank(store.attributes.thursday_opening_time) && StringUtil.isNullOrBlank(store.attributes.thursday_closing_time) ? "Closed" : String.format("%s to %s", DateUtils.convertMilitaryTimeToLocalTime(store.attributes.thursday_opening_time), DateUtils.convertMilitaryTimeToLocalTime(store.attributes.thursday_closing_time)));
            labelFriday.setText(StringUtil.isNullOrBlank(store.attributes.friday_opening_time) && StringUtil.isNullOrBlank(store.attributes.friday_closing_time) ? "Closed" : String.format("%s to %s", DateUtils.convertMilitaryTimeToLocalTime(store.attributes.friday_opening_time), DateUtils.convertMilitaryTimeToLocalTime(store.attributes.friday_closing_time)));
            labelSaturday.setText(StringUtil.isNullOrBlank(store.attributes.saturday_opening_time) && StringUtil.isNullOrBlank(store.attributes.saturday_closing_time) ? "Closed" : String.format("%s to %s", DateUtils.convertMilitaryTimeToLocalTime(store.attributes.saturday_opening_time), DateUtils.convertMilitaryTimeToLocalTime(store.attributes.saturday_closing_time)));
            labelSunday.setText(StringUtil.isNullOrBlank(store.attributes.sunday_opening_time) && StringUtil.isNullOrBlank(store.attributes.sunday_closing_time) ? "Closed" : String.format("%s to %s", DateUtils.convertMilitaryTimeToLocalTime(store.attributes.sunday_opening_time), DateUtils.convertMilitaryTimeToLocalTime(store.attributes.sunday_closing_time)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Assigned by AboutStoreActivity_MembersInjector separately from the base class's bus. This
     * field is the one registered and unregistered around resume and pause.
     */
    @Inject
    public EventBus eventBus3;

    @Inject
    public ApiController apiController6;


    @Override
    @Subscribe
    public void onMultipleEntityResponseWrapperReceiver(MultipleEntityResponseWrapper responseWrapper) {
        // Only successful PENDING_CHECKOUTS results pass. The null check on request comes first,
        // so equals is never called on a null request.
        if (responseWrapper.request != null && responseWrapper.request.equals(Request.PENDING_CHECKOUTS) && responseWrapper.responseStatus.equals(ResponseStatus.SUCCESS)) {
            new ArrayList<Entity>(Arrays.asList(responseWrapper.result.data)).size();
        }
    }

    @Override
    @Subscribe
    public void onResponseReceiver(Response response) {
        // Every Response posted on the bus while this activity is registered goes to
        // AppUtil.showError, with this activity passed in.
        AppUtil.showError(this, response);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause limits event delivery to the time the
        // activity is in the foreground.
        eventBus3.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        eventBus3.unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                // The toolbar home arrow exits through the same back() as the back key, but
                // without the slideLeft call.
                back();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        back();
        slideLeft();
    }

    /**
     * A status of "closed" wins over everything else. Otherwise next_opening_phrase picks the
     * opening-soon or disabled strings, any other non-blank phrase is handed to
     * DateUtils.getDeliverySchedule with "about", and a null or blank phrase falls back to the
     * closed text.
     */
    public final void showNextDelivery() {
        if (StringUtil.isEqual(store.attributes.status, "closed")) {
            labelNextDelivery.setText(getResources().getString(R.string.shop_closed));
        }
        else if (!StringUtil.isNullOrBlank(store.attributes.next_opening_phrase)) {
            if (StringUtil.isEqual(store.attributes.next_opening_phrase, "opening-soon")) {
                labelNextDelivery.setText(getResources().getString(R.string.shop_opening_soon));
            }
            else if (StringUtil.isEqual(store.attributes.next_opening_phrase, "disabled")) {
                labelNextDelivery.setText(getResources().getString(R.string.shop_disabled));
            }
            else labelNextDelivery.setText(DateUtils.getDeliverySchedule(store, "about"));
        }
        else labelNextDelivery.setText(getResources().getString(R.string.shop_closed));
        // The layout becomes visible in every branch, after its text has been set.
        layoutNextDelivery.setVisibility(View.VISIBLE);
    }
}
