/*
 * Lets the user enter a promo code during checkout and checks it with the server before saving it
 * to the checkout. onCreate binds the views, builds the presenter with the injected ApiController,
 * installs a watcher, then prefills the field from the promo JSON stored on the checkout. Save
 * sends the trimmed code to the presenter, adding the stored card first digits for non-cash
 * payments. The presenter then calls back setProgressVisibility, followed by setPromoCode or
 * setError.
 */
package com.sytevo.sytevo.ui.mart.activity.checkout.promocode;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.model.APIError;
import com.sytevo.sytevo.model.Promo;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.StringUtil;

import javax.inject.Inject;

import unnamed.AddPromoCodeView;

public class AddPromoCodeActivity extends BaseActivity implements AddPromoCodeView {
  @BindView(R.id.edit_text_promo_code)
  public EditText editTextPromoCode;
  @BindView(R.id.text_error_promo_code)
  public TextView textErrorPromoCode;
  @BindView(R.id.button_save)
  public Button buttonSave;
  /**
   * Created in onCreate rather than injected, since it needs the injected apiController.
   */
  public AddPromoCodeActivityPresenter presenter;
  @Inject
  public ApiController apiController;

  public final void attachTextWatcher() {
    editTextPromoCode.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any text hides the previous error and enables Save; clearing the field disables it.
        if (s.length() > 0) {
          textErrorPromoCode.setVisibility(View.GONE);
        }
        buttonSave.setEnabled(s.length() > 0);
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
  }

  public final void loadPromoCode() {
    Promo coupon;

    // Gson returns null for a null or empty promo string, which clears the field; otherwise the
    // coupon's code is shown.
    if ((coupon = new Gson().fromJson(getCheckout().promo, Promo.class)) != null) {
      editTextPromoCode.setText(coupon.coupon.attributes.code);
    } else {
      editTextPromoCode.setText("");
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_add_promo_code);
    hideSoftKeyboard();
    ButterKnife.bind(this);
    // apiController must already be injected here, because the presenter keeps this reference for
    // every lookup.
    presenter = new AddPromoCodeActivityPresenter(this, apiController);
    toolbarShowWithBack(getString(R.string.add_promo_code_toolbar_title));
    attachTextWatcher();
    loadPromoCode();
  }

  @OnClick(R.id.button_save)
  public void onSaveClick() {
    if (StringUtil.isNullOrBlank(editTextPromoCode.getText().toString())) {
      textErrorPromoCode.setVisibility(View.VISIBLE);
      textErrorPromoCode.setText(getString(R.string.add_promo_code_required_error_message));
      return;
    }
    textErrorPromoCode.setVisibility(View.GONE);
    setProgressVisibility(true);
    // Card first digits are sent only when a payment mode is set and is not cash-on-delivery;
    // otherwise null is passed, e.g. a blank payment_mode sends (code, null).
    if (StringUtil.isNullOrBlank(getCheckout().payment_mode)
            || getCheckout().payment_mode.equals("cash-on-delivery")) {
      presenter.getPromotions(editTextPromoCode.getText().toString().trim(), null);
    } else {
      presenter.getPromotions(editTextPromoCode.getText().toString().trim(),
              Preferences.getString(Prefkey.card_first_digits));
    }
  }

  @Override
  public void injectComponent(ActivityComponent component) {
    component.inject(this);
  }

  @Override
  public void setProgressVisibility(boolean visible) {
    // Showing also hides the soft keyboard; hiding only dismisses the dialog.
    if (visible) {
      hideSoftKeyboard();
      showProgressDialog(getString(R.string.checkout_verifying_promo_code), false);
    } else {
      hideProgressDialog();
    }
  }

  @Override
  public void setError(Object obj) {
    // The raw error object is turned into an APIError whose message is shown under the field, and
    // the screen stays open for another try.
    APIError error = AppUtil.getError(this, obj);
    textErrorPromoCode.setText(error.message());
    textErrorPromoCode.setVisibility(View.VISIBLE);
  }

  @Override
  public void setPromoCode(Promo promo) {
    // A response without a coupon leaves the checkout unchanged, but the screen still closes.
    if (promo.coupon != null) {
      getCheckout().setCoupon_id(promo);
    }
    back();
  }
}
