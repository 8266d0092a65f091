/*
 * Lists the signed-in user's saved addresses and turns a tap into the delivery address. Each
 * onResume registers on the event bus and, for a signed-in user, requests the addresses. The
 * response handler resolves each address's area and city from the included entities and refills
 * the list the adapter shows. Adapter callbacks also open the map to add an address, open
 * DeliveryDetailsActivity to edit one, and delete one through the API.
 */
package com.sytevo.sytevo.ui.mart.activity.deliveryaddress;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.job.Request;
import com.sytevo.sytevo.job.ResponseStatus;
import com.sytevo.sytevo.model.AddressBook;
import com.sytevo.sytevo.model.MultipleEntityResponseWrapper;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseNoRedirectionActivity;
import com.sytevo.sytevo.ui.mart.activity.GoogleMapAddressActivity;
import com.sytevo.sytevo.ui.mart.activity.StoreServicesSelectionActivity;
import com.sytevo.sytevo.ui.mart.activity.deliveryaddressmap.DeliveryAddressMapActivity;
import com.sytevo.sytevo.ui.mart.activity.deliverydetails.DeliveryDetailsActivity;
import com.sytevo.sytevo.ui.mart.adapter.DeliveryAddressAdapter;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * Picks the delivery address among the saved ones. A pick becomes the stored address and area;
 * from checkout the screen then returns RESULT_OK, otherwise the stores of that area open. A guest,
 * with no saved addresses, picks a location on the map instead.
 */
public class DeliveryAddressActivity extends BaseNoRedirectionActivity
        implements DeliveryAddressAdapter.ItemClickListener, DeliveryAddressAdapter.Callback {

    /**
     * Boolean intent extra keys; FROM_CHECKOUT is read here and also passed on to the add and edit
     * screens.
     */
    public static final String FROM_CHECKOUT = "from_checkout";
    public static final String FROM_STORE = "from_store";
    public static final String FROM_ADDRESS_VERIFICATION = "from_address_verification";

    @Inject
    public EventBus eventBus;
    @Inject
    public ApiController controller;

    @BindView(R.id.recycler_addresses)
    public RecyclerView recyclerAddresses;
    @BindView(R.id.text_address_verification)
    public TextView textAddressVerification;

    public DeliveryAddressAdapter adapter;
    /**
     * The same list instance is given to the adapter and is cleared and refilled on each
     * successful address response; its emptiness marks a user's first address.
     */
    public List<AddressBook> addressBooks = new ArrayList<>();
    public boolean fromCheckout;
    public boolean fromAddressVerification;

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_address);
        ButterKnife.bind(this);
        toolbarShowSelectArea();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            fromCheckout = extras.getBoolean(FROM_CHECKOUT);
            fromAddressVerification = extras.getBoolean(FROM_ADDRESS_VERIFICATION);
        }
        textAddressVerification.setVisibility(fromAddressVerification ? View.VISIBLE : View.GONE);

        adapter = new DeliveryAddressAdapter(addressBooks, true, true, false);
        adapter.setItemClickListener(this);
        adapter.setCallback(this);
        recyclerAddresses.setLayoutManager(new LinearLayoutManager(this));
        recyclerAddresses.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause keeps bus events from reaching a paused
        // screen, and reloading on every resume shows changes made on screens opened from here. A
        // guest sends no request, so the list stays empty.
        eventBus.register(this);
        if (AppUtil.isUserLogin()) {
            controller.get_addresses_by_user_id(Request.ADDRESSES);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        eventBus.unregister(this);
    }

    @Override
    @Subscribe
    public void onMultipleEntityResponseWrapperReceiver(MultipleEntityResponseWrapper eventWrapper) {
        // Other requests share the bus, so only ADDRESSES responses are handled; the null check
        // comes first because equals is called on the request.
        if (eventWrapper.request == null || !eventWrapper.request.equals(Request.ADDRESSES)) return;
        if (eventWrapper.responseStatus.equals(ResponseStatus.SUCCESS)) {
            addressBooks.clear();
            // included arrives as an array and is wrapped in a list for AppUtil.getEntitiesByType.
            List<Entity> includes = new ArrayList<>(Arrays.asList(eventWrapper.result.included));
            for (Entity entity : eventWrapper.result.data) {
                // Two lookups per address: its area by id among the included "areas", then that
                // area's city among the included "cities". The city name is copied onto the
                // address attributes, and the address is kept together with its area.
                Entity areaEntity = AppUtil.getEntity(entity.relationships.area.data.id, AppUtil.getEntitiesByType("areas", includes));
                Entity cityEntity = AppUtil.getEntity(areaEntity.relationships.city.data.id, AppUtil.getEntitiesByType("cities", includes));
                entity.attributes.city_name = cityEntity.attributes.name;
                addressBooks.add(new AddressBook(entity, areaEntity));
            }
            Preferences.setInt(Prefkey.addresses_count, addressBooks.size());
            adapter.updateAddresses(addressBooks);
        } else {
            AppUtil.showError(this, eventWrapper.errorResponse);
        }
    }

    /**
     * The picked address becomes the delivery address and its area the selected area.
     */
    @Override
    public void onItemClickListener(int pos, boolean isChecked, AddressBook addressBook) {
        // Stores the pick in several forms: its list position, its id, the whole AddressBook and
        // its area as their toString text, and the address label as the delivery name.
        Preferences.setInt(Prefkey.selected_address_pos, pos);
        Preferences.setString(Prefkey.address_id, addressBook.address.id);
        Preferences.setString(Prefkey.address, addressBook.toString());
        Preferences.setString(Prefkey.delivery_name, addressBook.address.attributes.label);
        Preferences.remove(Prefkey.delivery_address1);
        Preferences.setString(Prefkey.selected_area, addressBook.area.toString());
        getCheckout().setAddress_id(addressBook);
        controller.update_user_area();

        // From checkout the caller gets RESULT_OK and this screen closes; from anywhere else the
        // flow continues to the store list.
        if (fromCheckout) {
            setResult(Activity.RESULT_OK);
            back();
        } else {
            launchNextPage(this, StoreServicesSelectionActivity.class, true);
        }
    }

    /**
     * A signed-in user adds a saved address on the map; a guest just picks a location there.
     */
    @Override
    public void onAddNewAddressClickListener() {
        // A signed-in user goes to GoogleMapAddressActivity with FIRST_ADDRESS set when no address
        // is listed yet, and this screen finishes; a guest opens DeliveryAddressMapActivity and
        // this screen stays below it.
        if (AppUtil.isUserLogin()) {
            Bundle bundle = new Bundle();
            bundle.putBoolean(FROM_CHECKOUT, fromCheckout);
            bundle.putBoolean(DeliveryDetailsActivity.FIRST_ADDRESS, addressBooks.isEmpty());
            launchNextPage(this, GoogleMapAddressActivity.class, false, bundle);
            finish();
        } else {
            launchNextPage(this, DeliveryAddressMapActivity.class, false);
        }
    }

    @Override
    public void tapFront(Object item) {
        // Hands the address to DeliveryDetailsActivity through its static setters before launch
        // and clears any profile set there earlier; FROM_PAGE names this class as the caller.
        DeliveryDetailsActivity.setAddressBook((AddressBook) item);
        DeliveryDetailsActivity.setProfile(null);
        Bundle bundle = new Bundle();
        bundle.putString(DeliveryDetailsActivity.FROM_PAGE, DeliveryAddressActivity.class.getName());
        bundle.putBoolean(FROM_CHECKOUT, fromCheckout);
        launchNextPage(this, DeliveryDetailsActivity.class, false, bundle);
    }

    @Override
    public void tapBack(Object item) {
        AddressBook addressBook = (AddressBook) item;
        // On success, a deleted address that was the stored delivery address is also cleared from
        // Preferences and the checkout; the count is taken from the adapter's own list, not from
        // addressBooks.
        controller.deleteAddressById(addressBook.address.id, new CallbackListener.SingleEntityListener() {
            @Override
            public void onSuccess(Object data, List<Object> included) {
                if (StringUtil.isEqual(addressBook.address.id, Preferences.getString(Prefkey.address_id))) {
                    Preferences.remove(Prefkey.address_id);
                    Preferences.remove(Prefkey.address);
                    getCheckout().setAddress_id(null);
                }
                Preferences.setInt(Prefkey.addresses_count, adapter.addresses.size());
            }

            @Override
            public void onFailed(Object error) {
                AppUtil.showError(DeliveryAddressActivity.this, error);
            }
        });
    }

    @Override
    public void onBackPressed() {
        back();
    }
}
