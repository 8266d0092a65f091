/*
 * Edits the label, first line and unit number of an existing address and sends the change to the
 * server. onCreate reads flags and the address from intent extras, or else from the checkout's
 * stored address JSON, then fills the fields and wires a listener that drives the unit-number
 * error and the save button. save checks the unit number and calls
 * controller.updateExistingAddress. On success it refreshes stored preferences if the edited
 * address is the current one, returns the updated address as the activity result and closes. The
 * event bus is registered in onResume and unregistered in onPause.
 */
package com.sytevo.sytevo.ui.mart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.model.AddressBook;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseNoRedirectionActivity;
import com.sytevo.sytevo.ui.mart.activity.deliveryaddress.DeliveryAddressActivity;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.ui.mart.listener.TextChangedListener;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.List;

import javax.inject.Inject;

public class AddNewAddressActivity extends BaseNoRedirectionActivity {
    /**
     * Passed as the address kind argument on every save.
     */
    public static final String DEFAULT_ADDRESS_KIND = "home";
    /**
     * Extra key whose value is an AddressBook serialised as JSON and parsed with Gson in onCreate.
     */
    public static final String ADDRESS = "address";
    /**
     * Result extra key carrying addressBook.toString() after a successful save.
     */
    public static final String UPDATED_ADDRESS = "updated_address";
    /**
     * Extra key; when true, the toolbar's home button sets RESULT_CANCELED before closing.
     */
    public static final String FIRST_ADDRESS = "first_address";
    /**
     * Extra key; when true, a successful save also launches DeliveryAddressActivity.
     */
    public static final String FROM_MAP = "from_map";

    @Inject
    EventBus eventBus;
    @Inject
    ApiController controller;

    /**
     * Set in onCreate and read by the text listener and save without null checks. It is replaced
     * by the server's returned entity, with the old area kept, after a successful save.
     */
    private AddressBook addressBook = null;
    private boolean fromMap;
    /**
     * Read from the literal "from_checkout" key rather than a constant. It decides which flag goes
     * into the bundle for DeliveryAddressActivity.
     */
    private boolean fromCheckout;
    private boolean firstAddress;

    @BindView(R.id.layoutParent)
    ConstraintLayout layoutParent;
    @BindView(R.id.textCityName)
    TextView textCityName;
    @BindView(R.id.edit_text_address_label)
    EditText editTextAddressLabel;
    @BindView(R.id.edit_text_address_1)
    EditText editTextAddress1;
    @BindView(R.id.edit_text_address_2)
    EditText editTextAddress2;
    @BindView(R.id.text_error_unit_number)
    TextView textErrorUnitNumber;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.button_save)
    Button buttonSave;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_address);
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey(FROM_MAP)) {
            fromMap = extras.getBoolean(FROM_MAP);
        }

        if (extras != null && extras.containsKey("from_checkout")) {
            fromCheckout = extras.getBoolean("from_checkout");
        }
        if (extras != null && extras.containsKey(FIRST_ADDRESS)) {
            firstAddress = extras.getBoolean(FIRST_ADDRESS);
        }
        if (extras != null && extras.containsKey(ADDRESS)) {
            addressBook = new Gson().fromJson(extras.getString(ADDRESS), AddressBook.class);
        }
        // Covers both a missing ADDRESS extra and one whose JSON parsed to null.
        if (addressBook == null) {
            addressBook = new Gson().fromJson(getCheckout().addressBook, AddressBook.class);
        }

        toolbarShowWithBack(getString(R.string.add_address_toolbar_title));
        editTextAddressLabel.setText(addressBook.address.attributes.label);
        editTextAddress1.setText(addressBook.address.attributes.address1);
        // The listener is attached before setText below, so that setText fires it once and sets
        // the initial error and button state. For example, if the stored address2 is "12-3" and
        // the field is set to "12-3", equalsIgnoreCase is true and save stays disabled until the
        // text differs. With a null stored address2, save is enabled only once the field holds
        // non-blank text. The error label reads the field itself, not s.
        editTextAddress2.addTextChangedListener(new TextChangedListener() {
            @Override
            public void onTextChanged(String s) {
                textErrorUnitNumber.setVisibility(StringUtil.isNullOrBlank(editTextAddress2.getText().toString()) ? View.VISIBLE : View.INVISIBLE);
                if (addressBook.address.attributes.address2 != null)
                    buttonSave.setEnabled(!addressBook.address.attributes.address2.equalsIgnoreCase(editTextAddress2.getText().toString()));
                else
                    buttonSave.setEnabled(!StringUtil.isNullOrBlank(s));
            }
        });
        editTextAddress2.setText(addressBook.address.attributes.address2);
        // Focuses the unit number and puts the cursor after its existing text.
        editTextAddress2.requestFocus();
        editTextAddress2.setSelection(editTextAddress2.getText().length());
        textCityName.setText(addressBook.address.attributes.city_name);

        // Scroll to the bottom once, after the first layout pass
        layoutParent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed before scrolling so it runs once; otherwise every later layout pass,
                // such as the keyboard opening, would scroll to the bottom again.
                layoutParent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    @Override
    public void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    protected void onPause() {
        super.onPause();
        eventBus.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        eventBus.register(this);
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Only a first-address screen reports RESULT_CANCELED. Otherwise, like the
                // hardware back key, it closes without setting a result.
                if (firstAddress) {
                    setResult(RESULT_CANCELED);
                }
                back();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @OnClick(R.id.button_save)
    public void save() {
        // A blank or whitespace-only unit number blocks the request, shows the error and scrolls
        // down so the error is visible.
        if (StringUtil.isNullOrBlank(editTextAddress2.getText().toString())) {
            textErrorUnitNumber.setVisibility(View.VISIBLE);
            scrollView.fullScroll(View.FOCUS_DOWN);
            return;
        }
        hideSoftKeyboard();
        showProgressDialog(getString(R.string.add_address_updating_address));
        // Latitude and longitude go as strings through String.valueOf. The address id and area id
        // come from the loaded addressBook, not from the fields.
        controller.updateExistingAddress(this.addressBook.address.id,
                editTextAddress1.getText().toString(),
                editTextAddress2.getText().toString(),
                null,
                "", DEFAULT_ADDRESS_KIND,
                editTextAddressLabel.getText().toString(),
                String.valueOf(addressBook.address.attributes.latitude),
                String.valueOf(addressBook.address.attributes.longitude),
                addressBook.address.attributes.city_name,
                addressBook.area.id, new CallbackListener.SingleEntityListener() {
                    @Override
                    public void onSuccess(Object item, List<Object> includes) {
                        // Rebuilds the address from the server's entity but reuses the previous
                        // area, since only the address is returned here.
                        addressBook = new AddressBook((Entity) item, addressBook.area);
                        // The stored current address is refreshed only when the edited id equals
                        // Prefkey.address_id. Removing delivery_address1 drops the cached first
                        // line for that address.
                        if (StringUtil.isEqual(addressBook.address.id, Preferences.getString(Prefkey.address_id))) {
                            Preferences.setString(Prefkey.address_id, addressBook.address.id);
                            Preferences.setString(Prefkey.address, addressBook.toString());
                            Preferences.remove(Prefkey.delivery_address1);
                        }

                        // On failure, onFailed only shows the error and leaves the screen open.
                        hideProgressDialog();
                        // Launches DeliveryAddressActivity with request code 2, marked as coming
                        // from checkout or from the store. Execution then continues, so this
                        // screen still sets its result and closes.
                        if (fromMap) {
                            Bundle bundle = new Bundle();
                            if (fromCheckout)
                                bundle.putBoolean("from_checkout", true);
                            else
                                bundle.putBoolean("from_store", true);
                            launchNextPage(AddNewAddressActivity.this, DeliveryAddressActivity.class, false, bundle, 2);
                        }
                        // The caller receives the updated address as a string under
                        // UPDATED_ADDRESS with RESULT_OK.
                        Intent intent = new Intent();
                        intent.putExtra(UPDATED_ADDRESS, addressBook.toString());
                        setResult(RESULT_OK, intent);
                        back();
                    }

                    @Override
                    public void onFailed(Object errorResponse) {
                        AppUtil.showError(AddNewAddressActivity.this, errorResponse);
                    }
                });
    }
}
