/*
 * Lets the user pick a place in one of two ways: by typing, where each text change asks the API
 * for suggestions, or by pinning the map centre. The choice is validated through the API, and the
 * controller is then asked to create an address tagged Request.ADDRESSES. The result comes back on
 * the event bus, which this screen listens to only between onResume and onPause. On success, the
 * address is handed to DeliveryDetailsActivity through its static setters and this screen
 * finishes. suggestions and the adapter's rows share positions, with one extra trailing TAG row
 * that has no entity. pickedAddress carries the validated place from the validation callback to
 * the event handler.
 */
package com.sytevo.sytevo.ui.mart.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.squareup.otto.Subscribe;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.job.Request;
import com.sytevo.sytevo.job.ResponseStatus;
import com.sytevo.sytevo.model.AddressBook;
import com.sytevo.sytevo.model.PlaceAutocomplete;
import com.sytevo.sytevo.model.SingleEntityResponseWrapper;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.mart.activity.deliverydetails.DeliveryDetailsActivity;
import com.sytevo.sytevo.ui.mart.adapter.FindAutocompleteAdapter;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.ui.mart.listener.TextChangedListener;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds a saved address for a signed-in user: the place is found in the map suggestions (or under
 * the map's pin), validated, and created; the unit and the rest are then filled in on
 * DeliveryDetailsActivity, opened with from_map.
 */
public class GoogleMapAddressActivity extends BaseActivity
        implements FindAutocompleteAdapter.AutoCompleteAdapterCallBack, OnMapReadyCallback {

    /**
     * Also appended as the last dropdown row, after all suggestions.
     */
    public static final String TAG = GoogleMapAddressActivity.class.getSimpleName();

    @BindView(R.id.auto_complete_address)
    public AutoCompleteTextView autoCompleteAddress;
    @BindView(R.id.button_pin_location)
    public Button buttonPinLocation;

    public FindAutocompleteAdapter adapter;
    public List<Entity> suggestions = new ArrayList<>();
    public GoogleMap googleMap;
    /**
     * The validated place being created; its city name is not part of the created address.
     */
    public Entity pickedAddress;
    /**
     * Both flags are read from the launch extras and passed on unchanged to
     * DeliveryDetailsActivity.
     */
    public boolean fromCheckout;
    public boolean firstAddress;

    @Override
    public void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_address_map);
        ButterKnife.bind(this);
        toolbarShowWithBack(getString(R.string.add_address_toolbar_title));

        Bundle extras = getIntent().getExtras();
        // Without extras, both flags stay false.
        if (extras != null) {
            fromCheckout = extras.getBoolean("from_checkout");
            firstAddress = extras.getBoolean(DeliveryDetailsActivity.FIRST_ADDRESS);
        }

        adapter = new FindAutocompleteAdapter(this, R.layout.places_autocomplete_row, this);
        // A threshold of 1 lets the dropdown appear after a single typed character.
        autoCompleteAddress.setThreshold(1);
        autoCompleteAddress.setAdapter(adapter);
        autoCompleteAddress.addTextChangedListener(new TextChangedListener() {
            @Override
            public void onTextChanged(String text) {
                // Text changes caused by picking a dropdown item do not start another search.
                if (autoCompleteAddress.isPerformingCompletion()) return;
                searchAddress(text);
            }
        });
        autoCompleteAddress.setOnItemClickListener(this::onSuggestionClicked);

        SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        // commitNow attaches the map fragment synchronously, so getMapAsync can be called right
        // away.
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_map, mapFragment).commitNow();
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed, so an address-created event posted while paused is not
        // received by this screen.
        eventBus.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        eventBus.unregister(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stays null until the map is ready; onPinLocationClicked ignores taps until then.
        this.googleMap = googleMap;
    }

    public final void searchAddress(String keyword) {
        // Blank text sends no request and leaves suggestions unchanged.
        if (StringUtil.isNullOrBlank(keyword)) return;
        apiController.getAutocompleteAddress(keyword, new CallbackListener.MultiEntityDataListener() {
            @Override
            public void onSuccess(List<Object> data) {
                // suggestions is rebuilt in step with rows, so a clicked position maps to the
                // matching entity.
                suggestions.clear();
                List<Object> rows = new ArrayList<>();
                for (Object o : data) {
                    Entity suggestion = (Entity) o;
                    suggestions.add(suggestion);
                    rows.add(new PlaceAutocomplete() {
                        @Override
                        public String getPrimaryText() {
                            return suggestion.attributes.name;
                        }

                        @Override
                        public String getSecondaryText() {
                            return suggestion.attributes.description;
                        }
                    });
                }
                // The TAG row comes last, so its position equals suggestions.size().
                rows.add(TAG);
                adapter.setData(rows);
                // The dropdown is shown in the filter's completion callback, after the adapter has
                // processed the new rows.
                adapter.getFilter().filter(keyword, count -> autoCompleteAddress.showDropDown());
            }

            @Override
            public void onFailed(Object error) {
                AppUtil.showError(GoogleMapAddressActivity.this, error);
            }
        });
    }

    private void onSuggestionClicked(AdapterView<?> parent, View view, int position, long id) {
        // A position at or past suggestions.size() is the trailing TAG row, which has no entity.
        // For example, with 3 suggestions, position 3 returns here.
        if (position >= suggestions.size()) return;
        Entity suggestion = suggestions.get(position);
        // Passing false disables filtering, so setting the chosen name does not reopen the
        // dropdown.
        autoCompleteAddress.setText(suggestion.attributes.name, false);
        hideSoftKeyboard();
        showProgressDialog(getString(R.string.delivery_address_map_checking));
        // The suggestion's name becomes the label, and so the name, of the address created after
        // validation.
        apiController.validateSelectedAddress(suggestion.id, null, new ValidatedAddressListener(suggestion.attributes.name));
    }

    @Override
    public void onCannotFindAddressClick() {
        autoCompleteAddress.dismissDropDown();
        hideSoftKeyboard();
        buttonPinLocation.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.button_pin_location)
    public void onPinLocationClicked() {
        if (googleMap == null) return;
        // Sends the camera's centre as "latitude,longitude", for example "14.5,121.0".
        LatLng target = googleMap.getCameraPosition().target;
        showProgressDialog(getString(R.string.delivery_address_map_checking));
        apiController.validateSelectedCoordinate(target.latitude + "," + target.longitude, null,
                new ValidatedAddressListener(getString(R.string.delivery_address_map_pinned_location)));
    }

    /**
     * Used by both pick paths. label is the suggestion name or the pinned-location string, and it
     * names the created address.
     */
    public class ValidatedAddressListener implements CallbackListener.SingleEntityDataListener {
        public final String label;

        public ValidatedAddressListener(String label) {
            this.label = label;
        }

        @Override
        public void onSuccess(Object data) {
            // Stored so the event handler can copy the city after the address is created.
            pickedAddress = (Entity) data;
            // When the validated place has a blank address1, the label takes its place. A pinned
            // place with no address1 therefore gets the pinned-location string.
            String address1 = StringUtil.isNullOrBlank(pickedAddress.attributes.address1) ? label : pickedAddress.attributes.address1;
            // The created address comes back on the event bus, not through a callback. The
            // progress dialog stays open until that event arrives.
            apiController.create_address(label, null, address1, pickedAddress.relationships.area.data.id, null,
                    String.valueOf(pickedAddress.attributes.latitude), String.valueOf(pickedAddress.attributes.longitude),
                    Request.ADDRESSES);
        }

        @Override
        public void onFailed(Object error) {
            // Only the failure path hides the dialog here; on success, the event handler hides it.
            hideProgressDialog();
            AppUtil.showError(GoogleMapAddressActivity.this, error);
        }
    }

    /**
     * The created address goes on to DeliveryDetailsActivity for its unit number.
     */
    @Override
    @Subscribe
    public void onSingleEntityResponseWrapperReceiver(SingleEntityResponseWrapper wrapper) {
        // Responses for any other request are ignored.
        if (wrapper.request == null || !wrapper.request.equals(Request.ADDRESSES)) return;
        hideProgressDialog();
        if (wrapper.responseStatus.equals(ResponseStatus.SUCCESS)) {
            Entity address = wrapper.result.data;
            // pickedAddress is set before the create request is sent, so it holds the place that
            // this address came from.
            address.attributes.city_name = pickedAddress.attributes.city;
            // The address goes to DeliveryDetailsActivity through its static setters, not through
            // the bundle; the profile is set to null.
            DeliveryDetailsActivity.setAddressBook(new AddressBook(address, address.relationships.area.data));
            DeliveryDetailsActivity.setProfile(null);
            Bundle bundle = new Bundle();
            bundle.putBoolean(DeliveryDetailsActivity.FROM_MAP, true);
            bundle.putBoolean("from_checkout", fromCheckout);
            bundle.putBoolean(DeliveryDetailsActivity.FIRST_ADDRESS, firstAddress);
            bundle.putString(DeliveryDetailsActivity.FROM_PAGE, GoogleMapAddressActivity.class.getName());
            launchNextPage(this, DeliveryDetailsActivity.class, false, bundle);
            // Finishing here removes this screen, so going back from DeliveryDetailsActivity does
            // not return to the map.
            finish();
        } else {
            AppUtil.showError(this, wrapper.errorResponse);
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }
}
