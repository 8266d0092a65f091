/*
 * Shows a delivery-address form, prefilled from the static addressBook and profile, and saves the
 * edits through the presenter. onCreate binds views, reads intent extras, builds the presenter,
 * picks titles from fromPage and fills the form, in that order. Text watchers re-check required
 * fields after each edit and enable or grey out the action button. The action button passes every
 * field's text to the presenter. The presenter reports back through the Contract.View methods,
 * ending in either showError or navigateBack, which sets RESULT_OK with the saved address.
 * setAddressBook and setProfile have to be called before the activity is created, because
 * populateForm reads them in onCreate.
 */
package com.sytevo.sytevo.ui.mart.activity.deliverydetails;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.model.AddressBook;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.mart.activity.AddressBookActivity;
import com.sytevo.sytevo.ui.mart.activity.CheckoutActivity;
import com.sytevo.sytevo.ui.mart.activity.deliveryaddress.DeliveryAddressActivity;
import com.sytevo.sytevo.ui.mart.customview.StickyColorStateButton;
import com.sytevo.sytevo.utils.AppUtil;

import javax.inject.Inject;

public class DeliveryDetailsActivity extends BaseActivity implements DeliveryDetailsActivityContract.View {
    /**
     * Intent extra keys read in readIntentExtras; UPDATED_ADDRESS is instead the key of the result
     * extra set in navigateBack.
     */
    public static final String UPDATED_ADDRESS = "updated_address";
    public static final String IS_CURRENT_ADDRESS = "is_current_address";
    public static final String FROM_PAGE = "from";
    public static final String FROM_MAP = "from_map";
    public static final String FIRST_ADDRESS = "first_address";

    @Inject
    public ApiController apiController;

    @BindView(R.id.toolbar_back_label)
    public TextView toolbarBackLabel;
    @BindView(R.id.text_customer_information)
    public MaterialTextView textCustomerInformation;
    @BindView(R.id.et_first_name)
    public TextInputEditText editTextFirstName;
    @BindView(R.id.et_last_name)
    public TextInputEditText editTextLastName;
    @BindView(R.id.et_building_unit)
    public TextInputEditText editTextBuildingUnit;
    @BindView(R.id.et_street_brgy)
    public TextInputEditText editTextStreetBarangay;
    @BindView(R.id.et_city)
    public TextInputEditText editTextCity;
    @BindView(R.id.input_layout_first_name) public TextInputLayout inputLayoutFirstName;
    @BindView(R.id.input_layout_last_name)  public TextInputLayout inputLayoutLastName;
    @BindView(R.id.input_layout_building_unit) public TextInputLayout inputLayoutBuildingUnit;
    @BindView(R.id.input_layout_city)       public TextInputLayout inputLayoutCity;
    @BindView(R.id.view_error_first_name)   public ConstraintLayout viewErrorFirstName;
    @BindView(R.id.view_error_last_name)    public ConstraintLayout viewErrorLastName;
    @BindView(R.id.view_error_unit) public ConstraintLayout viewErrorUnit;
    @BindView(R.id.view_error_city) public ConstraintLayout viewErrorCity;
    @BindView(R.id.view_error_postal_code) public ConstraintLayout viewErrorPostalCode;

    @BindView(R.id.input_layout_post_code) public TextInputLayout inputLayoutPostCode;
    @BindView(R.id.et_postcode)
    public TextInputEditText editTextPostCode;
    @BindView(R.id.input_layout_landmarks) public TextInputLayout inputLayoutLandmarks;
    @BindView(R.id.et_landmarks)
    public TextInputEditText editTextLandMarks;
    @BindView(R.id.button_action)
    public StickyColorStateButton buttonAction;

    /**
     * Static, so it is shared by every instance and stays set until setAddressBook replaces it;
     * when null the form is not prefilled and the action button does nothing.
     */
    public static AddressBook addressBook;
    public boolean isCurrentAddress = false;
    public boolean fromMap;
    public boolean fromCheckout;
    public boolean firstAddress;
    /**
     * Defaults to "" so the equals calls in setTitles and populateForm have a string to compare
     * when the FROM_PAGE extra is absent.
     */
    public String fromPage = "";
    /**
     * When null, the customer-name section is hidden and the names are not required for the form
     * to count as complete.
     */
    public static Entity profile;

    public DeliveryDetailsActivityPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_details);
        // Views must be bound before any method below touches them.
        ButterKnife.bind(this);
        // Extras are read first because setTitles and populateForm branch on fromPage, and the
        // presenter must exist before populateForm calls it.
        readIntentExtras();
        initPresenter();
        setTitles();
        populateForm();
    }

    public final void initPresenter() {
        presenter = new DeliveryDetailsActivityPresenter(this, apiController);
    }

    public final void setTitles() {
        // The caller passes its class name as FROM_PAGE; only AddressBookActivity gets the
        // add-address title and the update button text, and every other caller gets the
        // delivery-details texts.
        toolbarBackLabel.setText(
                getString(fromPage.equals(AddressBookActivity.class.getName())?
                        R.string.add_address_toolbar_title
                        : R.string.delivery_details_toolbar_title));
        buttonAction.setButtonText(
                getString(fromPage.equals(AddressBookActivity.class.getName())?
                        R.string.delivery_details_button_update_delivery_details
                        : R.string.delivery_details_button_save_delivery_details));
    }

    public final void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        // Each key is checked first, so a missing extra leaves the field's default (false, or ""
        // for fromPage).
        if (bundle!= null && bundle.containsKey(IS_CURRENT_ADDRESS)) isCurrentAddress = bundle.getBoolean(IS_CURRENT_ADDRESS, false);
        if (bundle!= null && bundle.containsKey(FROM_PAGE)) fromPage = bundle.getString(FROM_PAGE);
        if (bundle!= null && bundle.containsKey(FROM_MAP)) fromMap = bundle.getBoolean(FROM_MAP);
        if (bundle!= null && bundle.containsKey("from_checkout")) fromCheckout = bundle.getBoolean("from_checkout");
        if (bundle!= null && bundle.containsKey(FIRST_ADDRESS)) firstAddress = bundle.getBoolean(FIRST_ADDRESS);
    }

    public final void populateForm() {
        // City is dimmed and disabled, so only the presenter can fill it. Postal code and
        // landmarks are hidden, but their text is still sent on save.
        inputLayoutCity.setAlpha(0.5f);
        editTextCity.setEnabled(false);
        inputLayoutPostCode.setVisibility(View.GONE);
        inputLayoutLandmarks.setVisibility(View.GONE);
        // Prefill runs before bindFieldWatchers, so the setText calls made here do not trigger the
        // watchers or show error views.
        if (addressBook != null) presenter.setDeliveryAddress(addressBook);
        if (profile != null) presenter.setCustomerInformation(profile);
        textCustomerInformation.setVisibility(profile != null? View.VISIBLE : View.GONE);
        inputLayoutFirstName.setVisibility(profile != null? View.VISIBLE : View.GONE);
        inputLayoutLastName.setVisibility(profile != null? View.VISIBLE : View.GONE);
        bindFieldWatchers();
        // Only when opened from CheckoutActivity is the building unit validated and the button
        // state set at once; from other pages both stay unchanged until the first edit.
        if (CheckoutActivity.class.getName().equalsIgnoreCase(fromPage)) {
            updateFieldError(TextUtils.isEmpty(getFieldText(editTextBuildingUnit)), viewErrorUnit, inputLayoutBuildingUnit);
            setButtonState(isFormComplete());
        }
    }

    public final void bindFieldWatchers() {
        // Street/barangay and landmarks get no watcher. An empty postal code shows its
        // required-error view, but the button stays enabled because isFormComplete ignores it.
        editTextBuildingUnit.addTextChangedListener(new FieldTextWatcher(inputLayoutBuildingUnit, viewErrorUnit, editTextBuildingUnit));
        editTextCity.addTextChangedListener(new FieldTextWatcher(inputLayoutCity, viewErrorCity, editTextCity));
        editTextPostCode.addTextChangedListener(new FieldTextWatcher(inputLayoutPostCode, viewErrorPostalCode, editTextPostCode));
        editTextFirstName.addTextChangedListener(new FieldTextWatcher(inputLayoutFirstName, viewErrorFirstName, editTextFirstName));
        editTextLastName.addTextChangedListener(new FieldTextWatcher(inputLayoutLastName, viewErrorLastName, editTextLastName));
        inputLayoutPostCode.setEndIconOnClickListener(this::onPostalCodeHelpClicked);
    }

    /**
     * One instance per watched field; after every edit it flags only its own field as empty or
     * not, then recomputes the button from the whole form.
     */
    public class FieldTextWatcher implements TextWatcher {
        public final TextInputLayout layout;
        public final ConstraintLayout errorLayout;
        public final TextInputEditText editText;

        public FieldTextWatcher(TextInputLayout layout, ConstraintLayout errorLayout, TextInputEditText editText) {
            this.layout = layout;
            this.errorLayout = errorLayout;
            this.editText = editText;
        }

        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override public void afterTextChanged(Editable s) {
            applyFieldError(DeliveryDetailsActivity.this, TextUtils.isEmpty(readFieldText(DeliveryDetailsActivity.this, editText)), errorLayout, layout);
            updateButtonState(DeliveryDetailsActivity.this, checkFormComplete(DeliveryDetailsActivity.this));
        }
    }

    /**
     * Static pass-throughs to the instance methods, called by FieldTextWatcher with the outer
     * activity as argument.
     */
    public static boolean checkFormComplete(DeliveryDetailsActivity activity) {
        return activity.isFormComplete();
    }

    public static void updateButtonState(DeliveryDetailsActivity activity, boolean state) {
        activity.setButtonState(state);
    }

    public static void applyFieldError(DeliveryDetailsActivity activity, boolean applyError, ConstraintLayout layout, TextInputLayout textInputLayout) {
        activity.updateFieldError(applyError, layout, textInputLayout);
    }

    public static String readFieldText(DeliveryDetailsActivity activity, TextInputEditText textInputEditText) {
        return activity.getFieldText(textInputEditText);
    }

    /**
     * Toggles the input layout's error state and shows or hides the separate error view; the
     * required-field message is written into that view on every call, even when hiding it.
     */
    public final void updateFieldError(boolean error, ConstraintLayout layout, TextInputLayout textInputLayout) {
        textInputLayout.setErrorEnabled(error);
        layout.setVisibility(error? View.VISIBLE : View.GONE);
        ((TextView) layout.findViewById(R.id.text_error)).setText(getString(R.string.error_required));
    }

    public final String getFieldText(TextInputEditText textInputEditText) {
        // Null text becomes "", so TextUtils.isEmpty treats it as a missing value.
        return textInputEditText.getText() != null ? textInputEditText.getText().toString() : "";
    }

    /**
     * Building unit and city are always required; first and last name only when profile is set.
     * Example: profile null, unit "12B", city filled, names empty gives true.
     */
    public final boolean isFormComplete() {
        if (TextUtils.isEmpty(getFieldText(editTextBuildingUnit))) return false;
        if (TextUtils.isEmpty(getFieldText(editTextCity))) return false;
        // Result is ignored: the postal code does not affect completeness.
        TextUtils.isEmpty(getFieldText(editTextPostCode));
        if (profile != null) {
            if (TextUtils.isEmpty(getFieldText(editTextFirstName))) return false;
            return !TextUtils.isEmpty(getFieldText(editTextLastName));
        } else return true;
    }

    public final void setButtonState(boolean enable) {
        // Enabling also swaps the background to the filled drawable, and disabling swaps it to the
        // light grey one.
        buttonAction.setButtonEnabled(enable);
        buttonAction.setBackground(ContextCompat.getDrawable(this, enable? R.drawable.button_fill_rounded : R.drawable.button_fill_rounded_grey_light));
    }

    @OnClick(R.id.button_action) public void onButtonActionClicked() {
        // With no addressBook the tap is ignored. The button's enabled state is the only
        // completeness gate, since isFormComplete is not checked again here.
        if (addressBook != null) {
            presenter.saveDeliveryDetails(addressBook, getFieldText(editTextBuildingUnit),
                    getFieldText(editTextStreetBarangay), getFieldText(editTextCity), getFieldText(editTextPostCode),
                    getFieldText(editTextLandMarks), profile, getFieldText(editTextFirstName), getFieldText(editTextLastName), isCurrentAddress);
        }
    }
    @OnClick(R.id.btn_close) public void onCloseClicked() { onBackPressed(); }

    /**
     * Opens the postal-code explanation sheet; bound to the postal-code field's end icon in
     * bindFieldWatchers.
     */
    private void onPostalCodeHelpClicked(View view) {
        showSingleActionBottomSheet(
                true,
                R.drawable.ic_illus_postal_code,
                getString(R.string.delivery_details_postal_code_tooltip_header),
                getString(R.string.delivery_details_postal_code_tooltip_body),
                getString(R.string.delivery_details_postal_code_tooltip_button),
                null);
    }

    @Override
    public void setFirstName(String firstName) {
        // The presenter calls these setters while prefilling and passes only non-blank values.
        editTextFirstName.setText(firstName);
    }

    @Override
    public void setLastName(String lastName) {
        editTextLastName.setText(lastName);
    }

    @Override
    public void setBuildingUnit(String unit) {
        editTextBuildingUnit.setText(unit);
    }

    @Override
    public void setStreetBarangay(String streetBarangay) {
        editTextStreetBarangay.setText(streetBarangay);
    }

    @Override
    public void setCity(String city) {
        editTextCity.setText(city);
    }

    @Override
    public void setPostalCode(String postalCode) {
        editTextPostCode.setText(postalCode);
    }

    @Override
    public void setLandmarks(String landmarks) {
        editTextLandMarks.setText(landmarks);
    }

    @Override
    public void setProgressLoading(boolean loading) { buttonAction.setLoading(loading); }

    @Override
    public void showError(Object message) { AppUtil.showError(this, message); }

    @Override
    public void navigateBack(AddressBook addressBook) {
        if (fromMap) {
            Bundle bundle = new Bundle();
            if(fromCheckout) {
                bundle.putBoolean("from_checkout", true);
            } else {
                bundle.putBoolean("from_store", true);
            }
            launchNextPage(this, DeliveryAddressActivity.class, false, bundle, 2);
        }
        Intent updatedAddressBook = new Intent();
        updatedAddressBook.putExtra(UPDATED_ADDRESS, addressBook.toString());
        setResult(Activity.RESULT_OK, updatedAddressBook);

        back();
    }

    /**
     * Static setters used to hand data in before launch; the values outlive this activity
     * instance.
     */
    public static void setAddressBook(AddressBook addressBook) { DeliveryDetailsActivity.addressBook = addressBook; }
    public static void setProfile(Entity profile) { DeliveryDetailsActivity.profile = profile; }

    @Override
    public void injectComponent(ActivityComponent component) { component.inject(this); }

    @Override
    public void onBackPressed() {
        // Closes and plays the slide-left transition; the toolbar home path below closes without
        // it.
        back();
        slideLeft();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Only for a first address does the home button report RESULT_CANCELED; otherwise no
            // result is set here.
            if(firstAddress) setResult(Activity.RESULT_CANCELED);

            back();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
