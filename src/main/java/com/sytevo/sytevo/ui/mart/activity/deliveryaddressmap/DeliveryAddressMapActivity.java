/*
 * Lets a user find a delivery location either by text search or by the map's centre, and checks it
 * with the API. Each text change that is not the dropdown filling in a pick calls searchAddress,
 * which fetches suggestions, rebuilds the adapter rows and the parallel suggestions list, and
 * shows the dropdown. Choosing a suggestion or pressing the pin button shows a progress dialog and
 * sends a validation call. ValidatedAddressListener then hides the dialog and either opens the
 * confirm sheet or shows the error.
 */
package com.sytevo.sytevo.ui.mart.activity.deliveryaddressmap;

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
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.model.PlaceAutocomplete;
import com.sytevo.sytevo.model.base.AttributesBase;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseNoRedirectionActivity;
import com.sytevo.sytevo.ui.mart.adapter.FindAutocompleteAdapter;
import com.sytevo.sytevo.ui.mart.fragment.ConfirmAddressBottomSheetFragment;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.ui.mart.listener.TextChangedListener;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Where a user without a saved address picks one: typed text is looked up in the map suggestions,
 * and a picked suggestion (or the map's pin) is validated against the served areas. The result
 * opens ConfirmAddressBottomSheetFragment, which stores it and opens the stores of that area.
 */
public class DeliveryAddressMapActivity extends BaseNoRedirectionActivity
        implements FindAutocompleteAdapter.AutoCompleteAdapterCallBack, OnMapReadyCallback {

    public static final String TAG = DeliveryAddressMapActivity.class.getSimpleName();

    @Inject
    public EventBus eventBus;
    @Inject
    public ApiController controller;

    @BindView(R.id.auto_complete_address)
    public AutoCompleteTextView autoCompleteAddress;
    @BindView(R.id.button_pin_location)
    public Button buttonPinLocation;

    public FindAutocompleteAdapter adapter;
    /**
     * The suggestion entities in the adapter's order; the adapter's last row is its footer.
     */
    public List<Entity> suggestions = new ArrayList<>();
    /**
     * Null until onMapReady runs; onPinLocationClicked does nothing before then.
     */
    public GoogleMap googleMap;

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_address_map);
        ButterKnife.bind(this);
        toolbarShowDeliveryLocation();

        adapter = new FindAutocompleteAdapter(this, R.layout.places_autocomplete_row, this);
        // A threshold of 1 lets the dropdown appear after the first typed character.
        autoCompleteAddress.setThreshold(1);
        autoCompleteAddress.setAdapter(adapter);
        autoCompleteAddress.addTextChangedListener(new TextChangedListener() {
            @Override
            public void onTextChanged(String text) {
                // The dropdown writes the chosen row into the field, which fires a text change;
                // skipping it while completion runs avoids a new search for the picked text.
                if (autoCompleteAddress.isPerformingCompletion()) return;
                searchAddress(text);
            }
        });
        autoCompleteAddress.setOnItemClickListener(this::onSuggestionClicked);

        SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        // commitNow adds the fragment synchronously, before getMapAsync is called on it.
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_map, mapFragment).commitNow();
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        eventBus.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        eventBus.unregister(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
    }

    public final void searchAddress(String keyword) {
        // Null or blank text sends no request, so the list from the previous search stays.
        if (StringUtil.isNullOrBlank(keyword)) return;
        controller.getAutocompleteAddress(keyword, new CallbackListener.MultiEntityDataListener() {
            @Override
            public void onSuccess(List<Object> data) {
                // suggestions and rows are rebuilt together, so index i of suggestions is row i of
                // the adapter and the footer sits at index suggestions.size().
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
                // Anything that is not a PlaceAutocomplete is shown as the "cannot find" footer.
                rows.add(TAG);
                adapter.setData(rows);
                // Filtering with the keyword rebuilds the dropdown from the new rows; showDropDown
                // runs in the filter's completion callback so the list opens once it holds them.
                adapter.getFilter().filter(keyword, count -> autoCompleteAddress.showDropDown());
            }

            @Override
            public void onFailed(Object error) {
                AppUtil.showError(DeliveryAddressMapActivity.this, error);
            }
        });
    }

    private void onSuggestionClicked(AdapterView<?> parent, View view, int position, long id) {
        // The footer row has no entity behind it: with three suggestions, position 3 is the footer
        // and returns here.
        if (position >= suggestions.size()) return;
        Entity suggestion = suggestions.get(position);
        // Passing false stops setText from filtering, so the dropdown does not reopen.
        autoCompleteAddress.setText(suggestion.attributes.name, false);
        hideSoftKeyboard();
        showProgressDialog(getString(R.string.delivery_address_map_checking));
        // Validates by the suggestion's id; the suggestion's name becomes the sheet's label.
        controller.validateSelectedAddress(suggestion.id, null, new ValidatedAddressListener(suggestion.attributes.name, false));
    }

    /**
     * A typed address that has no suggestion is placed with the map's pin instead.
     */
    @Override
    public void onCannotFindAddressClick() {
        autoCompleteAddress.dismissDropDown();
        hideSoftKeyboard();
        // Only reveals the pin button; the typed text stays in the field.
        buttonPinLocation.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.button_pin_location)
    public void onPinLocationClicked() {
        if (googleMap == null) return;
        // The point checked is the camera target, the centre of the visible map, sent as "lat,lng"
        // text such as "14.5,121.0".
        LatLng target = googleMap.getCameraPosition().target;
        showProgressDialog(getString(R.string.delivery_address_map_checking));
        controller.validateSelectedCoordinate(target.latitude + "," + target.longitude, null,
                new ValidatedAddressListener(getString(R.string.delivery_address_map_pinned_location), true));
    }

    /**
     * The validated address names its area and city; the confirm sheet stores the area with that city.
     */
    public class ValidatedAddressListener implements CallbackListener.SingleEntityDataListener {
        /**
         * label names the place on the sheet; isFromPinDrag is passed to the sheet unchanged.
         */
        public final String label;
        public final boolean isFromPinDrag;

        public ValidatedAddressListener(String label, boolean isFromPinDrag) {
            this.label = label;
            this.isFromPinDrag = isFromPinDrag;
        }

        @Override
        public void onSuccess(Object data) {
            // The dialog is hidden first in both outcomes, since both validation paths show it
            // before calling.
            hideProgressDialog();
            Entity address = (Entity) data;
            // A minimal city entity is built from the validated address: the id comes from its
            // city relationship, the type is "cities", and the city name is its only attribute. It
            // is passed to the sheet as text.
            Entity city = new Entity();
            city.id = address.relationships.city.data.id;
            city.type = "cities";
            city.attributes = new AttributesBase();
            city.attributes.name = address.attributes.city;

            Bundle bundle = new Bundle();
            // address1 is shown when present; a blank one falls back to the city name.
            bundle.putString(ConfirmAddressBottomSheetFragment.ADDRESS,
                    StringUtil.isNullOrBlank(address.attributes.address1) ? address.attributes.city : address.attributes.address1);
            bundle.putString(ConfirmAddressBottomSheetFragment.LABEL, label);
            bundle.putString(ConfirmAddressBottomSheetFragment.CITY, city.toString());
            bundle.putString(ConfirmAddressBottomSheetFragment.SELECTED_AREA, address.relationships.area.data.toString());
            // Coordinates are narrowed from double to float for the Bundle, keeping about seven
            // significant digits: 121.0123456 becomes about 121.01235.
            bundle.putFloat(ConfirmAddressBottomSheetFragment.LATITUDE, (float) address.attributes.latitude);
            bundle.putFloat(ConfirmAddressBottomSheetFragment.LONGITUDE, (float) address.attributes.longitude);
            bundle.putBoolean(ConfirmAddressBottomSheetFragment.IS_FROM_PIN_DRAG, isFromPinDrag);

            ConfirmAddressBottomSheetFragment sheet = new ConfirmAddressBottomSheetFragment();
            sheet.setArguments(bundle);
            sheet.show(getSupportFragmentManager(), ConfirmAddressBottomSheetFragment.class.getSimpleName());
        }

        @Override
        public void onFailed(Object error) {
            hideProgressDialog();
            AppUtil.showError(DeliveryAddressMapActivity.this, error);
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }
}
