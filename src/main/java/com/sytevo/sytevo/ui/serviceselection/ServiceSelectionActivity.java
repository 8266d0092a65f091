/*
 * Acts as a routing screen. On creation it removes the from_web_3d_transaction preference, goes on
 * to either the store services page or the delivery address page depending on saved preferences,
 * and finishes itself. On each resume it resets several tab and location preferences, asks the API
 * for tracking data, records in hasTracking whether any exists and redraws the options menu.
 * setServiceSelection and setServiceRestaurants write entity lists to preferences as strings, read
 * them back through Gson into the lists the two recycler adapters show, and wire item taps to the
 * routing methods.
 */
package com.sytevo.sytevo.ui.serviceselection;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.base.MultiEntityResponse;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseNoRedirectionActivity;
import com.sytevo.sytevo.ui.main.adapter.RecyclerViewServiceAdapter;
import com.sytevo.sytevo.ui.mart.activity.StoreServicesSelectionActivity;
import com.sytevo.sytevo.ui.mart.activity.authentication.AuthenticationActivity;
import com.sytevo.sytevo.ui.mart.activity.deliveryaddress.DeliveryAddressActivity;
import com.sytevo.sytevo.ui.mart.customview.CarouselView;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.ui.table.activity.TableAddressActivity;
import com.sytevo.sytevo.ui.table.adapter.ServiceRestaurantsAdapter;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class ServiceSelectionActivity extends BaseNoRedirectionActivity {

    /**
     * Bundle key that openServiceDestination sets to true when it falls back to
     * DeliveryAddressActivity.
     */
    public static final String IS_FROM_SERVICE = "from_service";

    @Inject
    public EventBus eventBus;
    @Inject
    public ApiController apiController;

    @BindView(R.id.scrollView)
    public ScrollView scrollView;
    @BindView(R.id.carouselView)
    public CarouselView carouselView;
    @BindView(R.id.rv_service)
    public RecyclerView rv_service;
    @BindView(R.id.rv_table_address)
    public RecyclerView rv_table_address;

    public List<Entity> entities = new ArrayList<Entity>();
    /**
     * Replaced wholesale by setServiceSelection with the list decoded from the "services"
     * preference, then handed to the service adapter.
     */
    public List<Object> services = new ArrayList<>();
    /**
     * Replaced wholesale by setServiceRestaurants with the list decoded from the "topRestaurants"
     * preference.
     */
    public List<Object> serviceRestaurants = new ArrayList<>();

    /**
     * Set by each onResume tracking call: true when the response data holds at least one entry. It
     * keeps its last value when the call fails.
     */
    public boolean hasTracking;

    /**
     * Tap handler for the restaurant list. The cast holds because setServiceRestaurants fills the
     * list by decoding an Entity array. The entity's toString form is passed on as the
     * restaurantTableAddress extra.
     */
    private void onRestaurantSelected(Object itemObj) {
        Entity item = (Entity) itemObj;

        Bundle bundle = new Bundle();
        bundle.putString("restaurantTableAddress", item.toString());
        launchNextPage(this, TableAddressActivity.class, false, bundle, false);
    }

    /**
     * The service with id "1" goes through the address check in openServiceDestination, and every
     * other id goes to onOtherServiceChosen.
     */
    private void onServiceSelected(Object itemObj) {
        Entity item = (Entity) itemObj;
        if(item.id.equals("1")){
            openServiceDestination();
        }else{
            onOtherServiceChosen(item);
        }
    }

    public final void onOtherServiceChosen(Entity item) {
    }

    private void scrollToTop() {
        scrollView.fullScroll(ScrollView.FOCUS_UP);
    }

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    /**
     * Opens StoreServicesSelectionActivity only when selected_area is non-blank and either
     * address_id or delivery_address1 is non-blank. For example, an area is set, address_id is
     * blank and delivery_address1 is set, which still counts. Any other combination opens
     * DeliveryAddressActivity with IS_FROM_SERVICE set to true.
     */
    public final void openServiceDestination() {
        if(!StringUtil.isNullOrBlank(Preferences.getString(Prefkey.selected_area))
                && (!StringUtil.isNullOrBlank(Preferences.getString(Prefkey.address_id)) || !StringUtil.isNullOrBlank(Preferences.getString(Prefkey.delivery_address1)))){
            launchNextPage(this, StoreServicesSelectionActivity.class, false);
        }else{
            Bundle bundle = new Bundle();
            bundle.putBoolean(IS_FROM_SERVICE, true);
            launchNextPage(this, DeliveryAddressActivity.class, false, bundle);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Preferences.remove(Prefkey.from_web_3d_transaction);

        openServiceDestination();
        // Finishing right after routing removes this activity, so going back from the launched
        // page does not return here.
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_service_page, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A logged-out user gets the authentication page, started for a result with request code
        // 1, and a logged-in user goes straight to the account page. Any other item is left to the
        // superclass.
        if (item.getItemId() == R.id.menu_account) {
            if (!AppUtil.isUserLogin()) {
                Intent intent = createIntent(this, AuthenticationActivity.class);
                startActivityForResult(intent, 1);
            } else {
                showAccountPage();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume: the tab index goes back to 0, and the place name and the metro
        // table landmark and city are cleared.
        Preferences.setInt("selectedTab", 0);
        Preferences.setString("currentPlaceName", null);
        Preferences.setString(Prefkey.selected_metro_table_landmark, null);
        Preferences.setString(Prefkey.selected_metro_table_city, null);

        // The request is asynchronous. On success it sets hasTracking and invalidates the menu so
        // onCreateOptionsMenu runs again. Failures are ignored.
        apiController.getTracking(new CallbackListener.MultiEntityListener() {
            @Override
            public void onSuccess(List<Object> data, List<Object> included) {
                hasTracking = data.size() > 0;
                invalidateOptionsMenu();
            }

            @Override
            public void onFailed(Object error) {
            }
        });
    }

    public void setError(Object error) {
        AppUtil.showError(this, error);
    }

    public void setServiceSelection(List<Entity> entities){
        // Round-trips the list through preferences. Each entity's toString output is joined in
        // array form, for example "[a, b]", and Gson parses that back as Entity objects, so the
        // parse only succeeds when Entity.toString yields JSON objects.
        Preferences.setString("services", Arrays.toString(entities.toArray()));

        if (Preferences.contains("services")) {
            services = new ArrayList<>(Arrays.asList(new Gson().fromJson(
                    Preferences.getString("services", "[]"), Entity[].class)));
        }

        RecyclerViewServiceAdapter adapter = new RecyclerViewServiceAdapter(this, services);
        rv_service.setAdapter(adapter);
        adapter.setServiceItemListener(this::onServiceSelected);
        // Posted so the scroll runs after the current UI-thread work, once the new adapter is
        // attached.
        scrollView.post(this::scrollToTop);
    }

    public void setServiceRestaurants(List<Entity> entities){
        // Same preference round-trip as setServiceSelection, stored under the topRestaurants key.
        Preferences.setString("topRestaurants", Arrays.toString(entities.toArray()));

        if (Preferences.contains("topRestaurants")) {
            serviceRestaurants = new ArrayList<>(Arrays.asList(new Gson().fromJson(
                    Preferences.getString("topRestaurants", "[]"), Entity[].class)));
        }

        ServiceRestaurantsAdapter adapter = new ServiceRestaurantsAdapter(this, serviceRestaurants);
        rv_table_address.setAdapter(adapter);
        adapter.setServiceItemListener(this::onRestaurantSelected);
    }

    public void setServiceTracking(MultiEntityResponse multiEntityResponse) {
        // Stops at the first attended entry; nothing further is done with it
        for (final Entity entity : multiEntityResponse.data) {
            if (entity.attributes.status.equalsIgnoreCase("attending")) {
                break;
            }
        }
    }
}
