/*
 * Screen for adding a payment card or, in edit mode, updating a saved one, along with a billing
 * address form. The intent's action mode decides which fields are enabled or shown, the toolbar
 * and button labels, and whether submitting calls addCard or updateCard on the presenter. Typed
 * text reaches the presenter through one FieldTextWatcher per field, which also reformats the card
 * number and expiry date while the user types. The presenter answers through the
 * PaymentMethodAddView callbacks to show field errors, the loading overlay, countries and the
 * delivery address. onCreate must create the presenter before prefilling and wiring inputs, since
 * both call into it.
 */
package com.sytevo.sytevo.ui.mart.activity.paymentmethod.addcard;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.model.AddressBook;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.mart.adapter.CountryAdapter;
import com.sytevo.sytevo.ui.mart.customview.StickyColorStateButton;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.StringUtil;
import com.tooltip.Tooltip;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class PaymentMethodAddActivity extends BaseActivity implements PaymentMethodAddView {

    /**
     * Created in createPresenter from the injected controller and Retrofit; every validation,
     * setter and load call below goes through it, so it must exist before any listener or watcher
     * is attached.
     */
    private PaymentMethodAddPresenter presenter;

    /**
     * Set by every FieldTextWatcher in onTextChanged to whether the change replaced exactly one
     * existing character, as a single backspace does; the expiry formatter reads it to skip
     * reformatting on such edits. Shared by all fields, so it holds the last change of whichever
     * field fired.
     */
    private boolean textInserted;
    /**
     * Either BUNDLE_MODE_ADD or BUNDLE_MODE_EDIT; stays add when the activity is started with no
     * extras.
     */
    private String actionMode = BUNDLE_MODE_ADD;
    private Bundle extras = null;

    /**
     * Replaced by the presenter's list in setCountries; while it is empty the country field's end
     * icon is the refresh icon and a tap on it reloads.
     */
    private List<Entity> countries = new ArrayList<>();

    @BindView(R.id.toolbar_back_image)
    ImageView toolbarBackImage;
    @BindView(R.id.toolbar_back_label)
    TextView toolbarTitle;
    @BindView(R.id.input_layout_name)
    TextInputLayout inputLayoutName;
    @BindView(R.id.input_layout_card_number)
    TextInputLayout inputLayoutCardNumber;
    @BindView(R.id.input_layout_expiry_date)
    TextInputLayout inputLayoutExpiryDate;
    @BindView(R.id.input_layout_cvc)
    TextInputLayout inputLayoutCvc;
    @BindView(R.id.input_layout_street_brgy)
    TextInputLayout inputLayoutStreetBrgy;
    @BindView(R.id.input_layout_building_unit)
    TextInputLayout inputLayoutBuildingUnit;
    @BindView(R.id.input_layout_municipality)
    TextInputLayout inputLayoutMunicipality;
    @BindView(R.id.input_layout_post_code)
    TextInputLayout inputLayoutPostCode;
    @BindView(R.id.input_layout_country_code)
    TextInputLayout inputLayoutCountryCode;
    @BindView(R.id.button_action)
    StickyColorStateButton buttonAction;
    @BindView(R.id.et_name)
    TextInputEditText etName;
    @BindView(R.id.et_card_number)
    TextInputEditText etCardNumber;
    @BindView(R.id.et_expiry_date)
    TextInputEditText etExpiryDate;
    @BindView(R.id.et_cvc)
    TextInputEditText etCvc;
    @BindView(R.id.et_country)
    TextInputEditText etCountry;
    @BindView(R.id.et_street_brgy)
    TextInputEditText etStreetBrgy;
    @BindView(R.id.et_building_unit)
    TextInputEditText etBuildingUnit;
    @BindView(R.id.et_city)
    TextInputEditText etCity;
    @BindView(R.id.et_postcode)
    TextInputEditText etPostCode;
    @BindView(R.id.progress_country)
    ProgressBar progressCountry;
    @BindView(R.id.recyclerview_country)
    RecyclerView recyclerViewCountry;
    @BindView(R.id.card_country)
    CardView cardCountry;
    @BindView(R.id.image_tooltip_cvc)
    ImageView imageTooltipCvc;
    @BindView(R.id.layout_billing)
    ConstraintLayout layoutBilling;
    @BindView(R.id.clAddressOption)
    ConstraintLayout clAddressOption;
    @BindView(R.id.btnNoAddress)
    MaterialButton btnNoAddress;
    @BindView(R.id.btnYesAddress)
    MaterialButton btnYesAddress;
    @BindView(R.id.llBillingAddress)
    LinearLayoutCompat llBillingAddress;
    @BindView(R.id.tvOptionDescription)
    MaterialTextView tvOptionDescription;
    @BindView(R.id.loading_add_payment)
    ConstraintLayout loadingAddPayment;
    @BindView(R.id.llAddPaymentForm)
    LinearLayoutCompat llAddPaymentForm;

    /**
     * Error containers for the four card fields; each holds a text_error view that showErrorView
     * fills, whereas the address fields show errors through their TextInputLayout.
     */
    @BindView(R.id.view_error_name)
    ConstraintLayout viewErrorName;

    @BindView(R.id.view_error_card)
    ConstraintLayout viewErrorCard;

    @BindView(R.id.view_error_expiration_date)
    ConstraintLayout viewErrorExpirationDate;

    @BindView(R.id.view_error_cvc)
    ConstraintLayout viewErrorCvc;

    /**
     * Intent extra key whose value picks the mode; it is compared against the two values below.
     */
    public static final String BUNDLE_ACTION_MODE = "ACTION_MODE";
    public static final String BUNDLE_MODE_ADD = "add";
    public static final String BUNDLE_MODE_EDIT = "edit";

    @Override
    public void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_method_add);
        ButterKnife.bind(this);

        extras = getIntent().getExtras();
        if (extras != null) {
            // Read only when some extras exist, so a plain start keeps the add default.
            actionMode = getIntent().getStringExtra(BUNDLE_ACTION_MODE);
        }

        // Order matters: the presenter must exist before prefillEditMode validates the name, and
        // prefillEditMode runs before setupInputs attaches the text watchers, so the prefilled
        // name and masked number are not forwarded through a watcher. Countries load last, once
        // the country field's watcher is attached.
        createPresenter();
        prefillEditMode();
        setupInputs();
        setupToolbar();
        populateCountryCodes();
    }

    private void createPresenter() {
        presenter = new PaymentMethodAddPresenter(this, this, apiController, retrofit);
        // Asks for the delivery address with the flag true as soon as the screen opens; the
        // yes-address button later repeats the request with false.
        presenter.fetchDeliveryAddress(true);
    }

    /**
     * Set by PaymentMethodAddActivity_MembersInjector, as is apiController below; createPresenter
     * reads both, so injection has to have happened before onCreate reaches it.
     */
    @Inject
    transient Retrofit retrofit;

    @Inject
    ApiController apiController;

    @Override
    public void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    /**
     * Callback from CountryAdapter with the tapped country entity. Setting the field text fires
     * the country watcher, which passes the name to the presenter; the list is then closed.
     */
    private void onCountrySelected(Object object) {
        Entity country = (Entity) object;

        etCountry.setText(country.attributes.name);
        cardCountry.setVisibility(View.GONE);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onPostCodeTooltipClicked(View view) {
        showSingleActionBottomSheet(true,
                R.drawable.ic_illus_postal_code,
                getString(R.string.delivery_details_postal_code_tooltip_header),
                getString(R.string.delivery_details_postal_code_tooltip_body),
                getString(R.string.delivery_details_postal_code_tooltip_button),
                null);
    }

    /**
     * Each tap builds and shows a new dismissible tooltip below the CVC info icon; nothing about
     * it is kept on the activity.
     */
    private void onCvcTooltipClicked(View view) {
        new Tooltip.Builder(imageTooltipCvc)
                .setCornerRadius(25f)
                .setGravity(Gravity.BOTTOM)
                .setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf"))
                .setText(getString(R.string.payment_method_page_cvc_tooltip_message))
                .setTextColor(Color.WHITE)
                .setBackgroundColor(AppUtil.parseColor("#5572f1"))
                .setCancelable(true)
                .setDismissOnClick(true)
                .setLineSpacing(8f, 1f)
                .setTextSize(15f)
                .setMargin(15f)
                .setPadding(25f)
                .show();
    }

    private void onCountryCodeIconClicked(View view) {
        // The refresh icon is shown when loading the countries failed
        if (progressCountry.getVisibility() != View.VISIBLE && countries.isEmpty()) {
            // Retries only when no load is running and nothing was loaded, so a tap on the chevron
            // after a successful load does nothing.
            populateCountryCodes();
        }
    }

    /**
     * Each card field is validated when it loses focus, so its error appears as the user moves on
     * rather than only on submit.
     */
    private void onNameFocusChanged(View view, boolean hasFocus) {
        if(!hasFocus) {
            presenter.validateName(String.valueOf(etName.getText()));
        }
    }

    private void onCardNumberFocusChanged(View view, boolean hasFocus) {
        if(!hasFocus) {
            presenter.validateCardNumber(String.valueOf(etCardNumber.getText()));

        }
    }

    private void onExpiryFocusChanged(View view, boolean hasFocus) {
        if(!hasFocus) {
            presenter.validateExpiryDate(String.valueOf(etExpiryDate.getText()));

        }
    }

    private void onCvcFocusChanged(View view, boolean hasFocus) {
        if(!hasFocus) {
            presenter.validateCvc(String.valueOf(etCvc.getText()));

        }
    }

    /**
     * Both answers hide the question and reveal the billing address fields; only yes also asks the
     * presenter to fetch the delivery address, with the flag false.
     */
    private void onNoAddressClicked(View view) {
        clAddressOption.setVisibility(View.GONE);
        llBillingAddress.setVisibility(View.VISIBLE);
    }

    private void onYesAddressClicked(View view) {
        presenter.fetchDeliveryAddress(false);
        clAddressOption.setVisibility(View.GONE);
        llBillingAddress.setVisibility(View.VISIBLE);
    }

    private void onCountryClicked(View view) {
        // Toggles the country list open or shut, always starting it at the top, and hides the
        // keyboard since the field takes no typed input.
        cardCountry.setVisibility(cardCountry.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        recyclerViewCountry.scrollToPosition(0);
        hideSoftKeyboard();
    }

    private void onCountryFocusChanged(View view, boolean hasFocus) {
        // Focus on the country field acts like a tap, so moving into it opens the list; leaving it
        // closes the list.
        if (hasFocus) {
            etCountry.performClick();
        } else {
            cardCountry.setVisibility(View.GONE);
        }
    }

    private void prefillEditMode() {
        // In edit mode the name comes from saved preferences and the card number shows only its
        // stored last digits behind masks, e.g. last digits 4242 give "**** **** **** 4242".
        if (actionMode.equals(BUNDLE_MODE_EDIT)) {
            etName.setText(Preferences.getString(Prefkey.first_name));

            // Validates the prefilled name only when preferences gave a non-empty one, so an
            // absent name raises no error at once.
            if (!TextUtils.isEmpty(String.valueOf(etName.getText()))) {
                presenter.validateName(String.valueOf(etName.getText()));
            }

            etCardNumber.setText(String.format("**** **** **** %s", Preferences.getString(Prefkey.card_last_digit)));

            // Comes after the validation call, so the update-requirement message is the last thing
            // written to the name error area here.
            showErrorView(true, viewErrorName, getString(R.string.payment_method_page_update_requirement_names));
        }

        // Only the background is set to the disabled look here; the button's enabled state is
        // changed by disableButton.
        buttonAction.setBackground(ContextCompat.getDrawable(this, R.drawable.button_sticky_color_state_disabled));
    }

    @OnClick(R.id.button_action)
    public void onButtonActionClicked() {
        // Submits only when the presenter reports every field valid; the mode then picks add or
        // update.
        if (presenter.areAllFieldsValid()) {
            hideSoftKeyboard();

            if (actionMode.equals(BUNDLE_MODE_ADD)) {
                presenter.addCard();
            } else {
                presenter.updateCard();
            }

        } else {
            // Otherwise re-runs the four card-field validations so their errors show even for
            // fields never focused; address fields are not re-checked here.
            presenter.validateName(String.valueOf(etName.getText()));
            presenter.validateCardNumber(String.valueOf(etCardNumber.getText()));
            presenter.validateExpiryDate(String.valueOf(etExpiryDate.getText()));
            presenter.validateCvc(String.valueOf(etCvc.getText()));
        }
    }

    /**
     * Public so the country icon can retry it; results come back through showCountriesLoading and
     * setCountries.
     */
    public void populateCountryCodes() {
        presenter.loadCountries(this);
    }

    private void setupToolbar() {
        toolbarHide();

        toolbarTitle.setText(actionMode.equals(BUNDLE_MODE_ADD) ?
                getString(R.string.add_payment_method_title) : getString(R.string.update_payment_method_title));
        toolbarBackImage.setOnClickListener(view -> {
            onBackClicked(view);
        });
    }

    private void setupInputs() {

        // Edit mode locks the card number at half opacity and hides expiry and CVC, so only the
        // name and billing fields can change.
        etCardNumber.setEnabled(actionMode.equals(BUNDLE_MODE_ADD));
        etCardNumber.setAlpha(actionMode.equals(BUNDLE_MODE_ADD) ? 1f : 0.5f);

        inputLayoutCvc.setVisibility(actionMode.equals(BUNDLE_MODE_ADD) ? View.VISIBLE : View.GONE);
        inputLayoutExpiryDate.setVisibility(actionMode.equals(BUNDLE_MODE_ADD) ? View.VISIBLE : View.GONE);

        // TYPE_NULL stops the keyboard from editing the country; its value comes from the list or
        // from setCountries.
        etCountry.setInputType(InputType.TYPE_NULL);

        buttonAction.setButtonText(actionMode.equals(BUNDLE_MODE_ADD) ? getString(R.string.save) : getString(R.string.update));

        etName.addTextChangedListener(new FieldTextWatcher(etName));
        // The digit filter and the grouping watcher are attached only in add mode; in edit mode
        // the masked number never passes through a watcher.
        if (actionMode.equalsIgnoreCase(BUNDLE_MODE_ADD)) {
            // Only digits and spaces are accepted in the card number
            etCardNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(19), (source, start, end, dest, dstart, dend) -> {
                // Returning an empty string drops the whole inserted chunk when any character is
                // not a digit or space; returning source keeps it. The length filter of 19 fits 16
                // digits plus three group spaces.
                if (!source.equals("") && !source.toString().matches("[0-9 ]+")) {
                    return "";
                }
                return source;
            }});

            etCardNumber.addTextChangedListener(new FieldTextWatcher(etCardNumber));
        }

        // The seven-character "MM / YY" form built by the watcher fits within this limit of nine.
        etExpiryDate.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
        etExpiryDate.addTextChangedListener(new FieldTextWatcher(etExpiryDate));
        etCvc.addTextChangedListener(new FieldTextWatcher(etCvc));
        etBuildingUnit.addTextChangedListener(new FieldTextWatcher(etBuildingUnit));
        etStreetBrgy.addTextChangedListener(new FieldTextWatcher(etStreetBrgy));
        etCity.addTextChangedListener(new FieldTextWatcher(etCity));
        etPostCode.addTextChangedListener(new FieldTextWatcher(etPostCode));
        etCountry.addTextChangedListener(new FieldTextWatcher(etCountry));

        etName.setOnFocusChangeListener((view, hasFocus) -> {
            onNameFocusChanged(view, hasFocus);
        });

        etCardNumber.setOnFocusChangeListener((view, hasFocus) -> {
            onCardNumberFocusChanged(view, hasFocus);
        });

        etExpiryDate.setOnFocusChangeListener((view, hasFocus) -> {
            onExpiryFocusChanged(view, hasFocus);
        });

        etCvc.setOnFocusChangeListener((view, hasFocus) -> {
            onCvcFocusChanged(view, hasFocus);
        });

        btnNoAddress.setOnClickListener(view -> {
            onNoAddressClicked(view);
        });

        btnYesAddress.setOnClickListener(view -> {
            onYesAddressClicked(view);
        });

        etCountry.setOnClickListener(view -> {
            onCountryClicked(view);
        });

        etCountry.setOnFocusChangeListener((view, hasFocus) -> {
            onCountryFocusChanged(view, hasFocus);
        });

        inputLayoutPostCode.setEndIconOnClickListener(view -> {
            onPostCodeTooltipClicked(view);
        });

        imageTooltipCvc.setOnClickListener(view -> {
            onCvcTooltipClicked(view);
        });

        inputLayoutCountryCode.setEndIconOnClickListener(view -> {
            onCountryCodeIconClicked(view);
        });

        layoutBilling.setVisibility(View.GONE);

    }

    /**
     * One instance per field, dispatched by the field's view id in afterTextChanged to the
     * matching presenter setter or validator. Edits made to the Editable inside afterTextChanged
     * fire the same watcher again, so each formatting step below must settle once the text is in
     * its final shape.
     */
    private class FieldTextWatcher implements TextWatcher {
        private final View view;

        private FieldTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // The middle count is how many old characters were replaced: 1 for a single backspace,
            // 0 for a plain insertion.
            textInserted = i1 == 1;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            switch (view.getId()) {
                case R.id.et_name:
                    // The name is validated on every change; the other fields only hand their text
                    // to the presenter.
                    presenter.validateName(editable.toString());
                    break;
                case R.id.et_card_number:
                    // Groups the card number into blocks of four digits
                    if (editable.length() > 0 && editable.length() % 5 == 0) {
                        // When the length hits a multiple of five and ends in a space, that space
                        // is dropped; e.g. backspacing "1234 5" to "1234 " leaves "1234", so no
                        // group ends in a lone space.
                        final char c = editable.charAt(editable.length() - 1);
                        if (' ' == c) {
                            editable.delete(editable.length() - 1, editable.length());
                        }
                    }
                    // When the fifth character of a group is a digit, a space goes in before it:
                    // typing "12345" becomes "1234 5", and the re-fired watcher sees length six
                    // and stops. The split check allows this only while there are at most four
                    // groups.
                    if (editable.length() > 0 && (editable.length() % 5) == 0) {
                        char c = editable.charAt(editable.length() - 1);
                        if (Character.isDigit(c) && TextUtils.split(editable.toString(), String.valueOf(' ')).length <= 4) {
                            editable.insert(editable.length() - 1, String.valueOf(' '));
                        }
                    }
                    // The nested watcher calls fired by the edits above also reach this line, so
                    // the presenter ends up holding the final formatted text.
                    presenter.setCardNumber(editable.toString());
                    break;
                case R.id.et_expiry_date:
                    // Stored before formatting; the nested calls fired by the edits below store
                    // each later form too, ending with the formatted one.
                    presenter.setExpiryDate(editable.toString());

                    // Formats the expiry date as "MM / YY" while typing
                    try {
                        // Skips formatting after a one-character replacement such as a backspace,
                        // so deleting from "03 / " is not undone. A single digit above 1 becomes a
                        // two-digit month: "3" turns into "03", and the re-fired watcher then adds
                        // the separator, giving "03 / ".
                        if (!textInserted) {
                            if (editable.length() == 1) {
                                if (Integer.parseInt(editable.toString()) > 1) {
                                    editable.insert(0, "0");
                                }
                            }

                            if (editable.length() == 2) {
                                // A two-digit value over 12 is not a month and is cleared: "13"
                                // becomes empty.
                                if (Integer.parseInt(editable.toString()) > 12) {
                                    editable.delete(0, 2);
                                }
                            }

                            // Adds " / " after the month when missing: "12" becomes "12 / ".
                            // Longer text without the separator is first cut back to its first two
                            // characters.
                            if (editable.length() >= 2 && !editable.toString().contains(" / ")) {
                                if (editable.length() == 2) {
                                    editable.insert(2, " / ");
                                } else if (editable.length() >= 2) {
                                    editable.delete(2, editable.length());
                                    editable.insert(2, " / ");
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Integer.parseInt throws on text that is not a number, e.g. a pasted
                        // letter; the error is printed and formatting stops at that step.
                        e.printStackTrace();
                    }

                    break;
                case R.id.et_cvc:
                    presenter.setCvc(editable.toString());
                    break;
                case R.id.et_building_unit:
                    presenter.setBuildingUnit(editable.toString());
                    break;
                case R.id.et_street_brgy:
                    presenter.setStreetBrgy(editable.toString());
                    break;
                case R.id.et_city:
                    presenter.setCity(editable.toString());
                    break;
                case R.id.et_postcode:
                    presenter.setPostCode(editable.toString());
                    break;
                case R.id.et_country:
                    presenter.setCountry(editable.toString());
                    break;
            }
        }
    }

    /**
     * Called by the presenter; sets both the button's look and its enabled state, so the two stay
     * in step.
     */
    @Override
    public void disableButton(boolean disabled) {

        if(disabled) {
            buttonAction.setBackground(ContextCompat.getDrawable(this, R.drawable.button_sticky_color_state_disabled));
        } else {
            buttonAction.setBackground(ContextCompat.getDrawable(this, R.drawable.button_sticky_color_state_enabled));
        }

        buttonAction.setButtonEnabled(!disabled);

    }

    /**
     * Hands the card name back to the caller in the result extras with RESULT_OK, then leaves
     * through onBackPressed.
     */
    @Override
    public void navigateBack(String cardName) {
        Bundle bundle = new Bundle();
        bundle.putString("", cardName);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        onBackPressed();
    }

    /**
     * Swaps the form and button for the loading overlay; hideDialog reverses exactly these three
     * views.
     */
    @Override
    public void showDialog() {
        llAddPaymentForm.setVisibility(View.GONE);
        buttonAction.setVisibility(View.GONE);
        loadingAddPayment.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDialog() {
        loadingAddPayment.setVisibility(View.GONE);
        llAddPaymentForm.setVisibility(View.VISIBLE);
        buttonAction.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDeliveryAddress(AddressBook addressBook) {
        // Builds a one-line summary, skipping blank parts: address2 "Unit 5", address1 "Main St"
        // and post code "1000" give "Unit 5, Main St, 1000". A null address book or address leaves
        // the description unchanged.
        if (addressBook != null && addressBook.address != null) {
            String address1 = addressBook.address.attributes.address1;
            String address2 = addressBook.address.attributes.address2;
            String postCode = addressBook.address.attributes.post_code;

            if (!StringUtil.isNullOrBlank(address2)) {
                address1 = String.format("%s, %s", address2, address1);
            }

            if (!StringUtil.isNullOrBlank(postCode)) {
                address1 = String.format("%s, %s", address1, postCode);
            }

            tvOptionDescription.setText(address1);
        }
    }

    @Override
    public void showDeliveryAddressDetails(AddressBook addressBook) {
        // Address2 goes to building/unit and address1 to street; each setText fires that field's
        // watcher, so the presenter receives the values too.
        etBuildingUnit.setText(addressBook.address.attributes.address2);
        etStreetBrgy.setText(addressBook.address.attributes.address1);
        etCity.setText(addressBook.address.attributes.city);
        etPostCode.setText(addressBook.address.attributes.post_code);
    }

    @Override
    public void showCountriesLoading(boolean visible) {
        // While loading, the end icon is removed and the spinner shown; afterwards the icon is a
        // chevron if countries are loaded, else refresh, which onCountryCodeIconClicked treats as
        // a retry.
        progressCountry.setVisibility(visible ? View.VISIBLE : View.GONE);
        inputLayoutCountryCode.setEndIconDrawable(visible ? null : ContextCompat.getDrawable(this,
                countries.size() > 0 ?  R.drawable.ic_chevron_down: R.drawable.ic_refresh));
    }

    @Override
    public void setCountries(List<Entity> countriesList, String countryCode) {
        // Replaces the list and builds a new adapter on each call; the text set on the country
        // field is the given code, which its watcher forwards to the presenter.
        countries = countriesList;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerViewCountry.setLayoutManager(linearLayoutManager);
        CountryAdapter adapter = new CountryAdapter(countries);
        recyclerViewCountry.setAdapter(adapter);

        adapter.setCallback(country -> {
            onCountrySelected(country);
        });

        etCountry.setText(countryCode);
    }

    @Override
    public String getActionMode() {
        return actionMode;
    }

    @Override
    public void showCardNumberError(String error) {
        // An empty or null message turns the error state off and hides the error container; any
        // other text is shown in that container. The other three card-field methods follow the
        // same rule.
        inputLayoutCardNumber.setErrorEnabled(!TextUtils.isEmpty(error));
        showErrorView(!TextUtils.isEmpty(error), viewErrorCard, error);
    }

    @Override
    public void showNameError(String error) {
        inputLayoutName.setErrorEnabled(!TextUtils.isEmpty(error));
        showErrorView(!TextUtils.isEmpty(error), viewErrorName, error);
    }

    @Override
    public void showExpiryDateError(String error) {
        inputLayoutExpiryDate.setErrorEnabled(!TextUtils.isEmpty(error));
        showErrorView(!TextUtils.isEmpty(error), viewErrorExpirationDate, error);
    }

    @Override
    public void showCvvError(String error) {
        inputLayoutCvc.setErrorEnabled(!TextUtils.isEmpty(error));
        showErrorView(!TextUtils.isEmpty(error), viewErrorCvc, error);
    }

    @Override
    public void showAddressStreetError(String error) {
        // Address fields show the message through the layout's own error text, and an empty or
        // null message disables it; the four methods below work the same way.
        inputLayoutStreetBrgy.setError(error);
        inputLayoutStreetBrgy.setErrorEnabled(!TextUtils.isEmpty(error));
    }

    @Override
    public void showAddressBuildingError(String error) {
        inputLayoutBuildingUnit.setError(error);
        inputLayoutBuildingUnit.setErrorEnabled(!TextUtils.isEmpty(error));
    }

    @Override
    public void showAddressCityError(String error) {
        inputLayoutMunicipality.setError(error);
        inputLayoutMunicipality.setErrorEnabled(!TextUtils.isEmpty(error));
    }

    @Override
    public void showAddressPostCodeError(String error) {
        inputLayoutPostCode.setError(error);
        inputLayoutPostCode.setErrorEnabled(!TextUtils.isEmpty(error));
    }

    @Override
    public void showAddressCountryCodeError(String error) {
        inputLayoutCountryCode.setError(error);
        inputLayoutCountryCode.setErrorEnabled(!TextUtils.isEmpty(error));
    }

    @Override
    public void showMessageError() {
        // Shows a generic card-failure snackbar anchored to the action button.
        AppUtil.showSnackBarMessage(buttonAction, getString(R.string.toast_message_card_failed), R.drawable.background_toast_card_process_failure);
    }

    private void showErrorView(boolean visible, ConstraintLayout view, String errorMessage) {
        // Expects each container to hold a child with id text_error; the message is written even
        // when the container is being hidden.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);

        TextView textError = view.findViewById(R.id.text_error);
        textError.setText(errorMessage);
    }

}
