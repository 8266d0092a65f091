/*
 * Shows a bottom sheet where the user confirms a delivery address that the caller passes in
 * through fragment arguments. onCreate reads the address text, the label, the coordinates, the
 * pin-drag flag and two JSON-encoded Entity values, then picks a dialog theme. onViewCreated fills
 * the bound views from those fields, so the arguments must be read before the view is built.
 * Tapping confirm writes the address into Preferences. When the host is
 * DeliveryAddressMapActivity, it also updates that activity's checkout, asks ApiController to
 * update the user's area and opens StoreServicesSelectionActivity.
 */
package com.sytevo.sytevo.ui.mart.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.di.component.FragmentComponent;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.ui.base.BaseBottomSheetFragment;
import com.sytevo.sytevo.ui.mart.activity.StoreServicesSelectionActivity;
import com.sytevo.sytevo.ui.mart.activity.deliveryaddressmap.DeliveryAddressMapActivity;

import javax.inject.Inject;

public class ConfirmAddressBottomSheetFragment extends BaseBottomSheetFragment {
    public String address;

    public Entity city;
    public String label;
    public Entity selectedArea;
    public float latitude;
    public float longitude;
    /**
     * These are the argument keys a caller puts in the Bundle, and onCreate reads each one back
     * with the matching getter. CITY and SELECTED_AREA hold Entity values serialized as JSON
     * strings.
     */
    public static final String ADDRESS = "address";
    public static final String CITY = "city";
    public static final String LABEL = "label";
    public static final String SELECTED_AREA = "selected_area";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String IS_FROM_PIN_DRAG = "is_from_pin_drag";
    /**
     * Switches between two presentations. True uses the shadow theme, shows layoutAddress and
     * labels the button with select_pin_location. False uses the plain theme, hides layoutAddress
     * and uses confirm_address.
     */
    public boolean isFromPinDrag;

    @BindView(R.id.layout_address)
    public ConstraintLayout layoutAddress;

    @BindView(R.id.text_address)
    public TextView textAddress;

    @BindView(R.id.text_cityaddress)
    public TextView textCityAddress;

    @BindView(R.id.button_confirm_address)
    public Button btnConfirmAddress;

    @Inject
    public ApiController apiController;

    @Override
    public void injectComponent(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments every field keeps its Java default: null strings and entities, 0 for
        // both coordinates and false for the flag.
        Bundle bundle = getArguments();
        if (bundle != null) {
            address = bundle.getString(ADDRESS);
            // Both Entity values travel through the Bundle as JSON strings and are rebuilt here
            // with Gson.
            city = new Gson().fromJson(bundle.getString(CITY), Entity.class);
            label = bundle.getString(LABEL);
            selectedArea = new Gson().fromJson(bundle.getString(SELECTED_AREA), Entity.class);
            // Bundle.getFloat returns 0 for an absent key, so a missing coordinate becomes 0
            // instead of causing an error.
            latitude = bundle.getFloat(LATITUDE);
            longitude = bundle.getFloat(LONGITUDE);
            isFromPinDrag = bundle.getBoolean(IS_FROM_PIN_DRAG);
        }

        // setStyle has to be called before the dialog is created, so the theme is chosen here in
        // onCreate once isFromPinDrag is known.
        setStyle(DialogFragment.STYLE_NORMAL, isFromPinDrag ? R.style.AppBottomSheetTransparentShadowDialogTheme : R.style.AppBottomSheetTransparentDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_bottom_sheet_confirm_address, container, false);

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The label goes in the upper text view and the full address in the city line. Both stay
        // empty if the arguments were missing.
        textAddress.setText(label);
        textCityAddress.setText(address);
        btnConfirmAddress.setText(getString(isFromPinDrag ? R.string.select_pin_location : R.string.confirm_address));

        layoutAddress.setVisibility(isFromPinDrag ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.button_confirm_address)
    public void confirmAddress() {
        // Removes the stored address and its id before writing the new delivery fields, so an
        // address picked earlier is not kept alongside this one.
        Preferences.remove(Prefkey.address);
        Preferences.remove(Prefkey.address_id);
        Preferences.setString(Prefkey.delivery_address1, address);
        Preferences.setString(Prefkey.delivery_name, label);
        // city and selectedArea are persisted through toString, so they must be non-null here, and
        // the stored text is whatever Entity.toString produces.
        Preferences.setString(Prefkey.selected_city, city.toString());
        Preferences.setString(Prefkey.selected_area, selectedArea.toString());
        Preferences.setFloat(Prefkey.delivery_latitude, latitude);
        Preferences.setFloat(Prefkey.delivery_longitude, longitude);

        // Confirming does more than save preferences only inside DeliveryAddressMapActivity. With
        // any other host, or after the fragment is detached, the values are stored and nothing
        // else happens.
        if (getActivity() != null && isAdded() && getActivity() instanceof DeliveryAddressMapActivity) {
            ((DeliveryAddressMapActivity) getActivity()).getCheckout().setAddress_label(label);
            ((DeliveryAddressMapActivity) getActivity()).getCheckout().setAddress_id(null);

            // The area update is requested from ApiController before the next screen is launched.
            apiController.update_user_area();

            String areaMessage = "sdcccc: " + selectedArea.toString();

            ((DeliveryAddressMapActivity) getActivity()).launchNextPage(getActivity(), StoreServicesSelectionActivity.class, true);
        }
    }
}
