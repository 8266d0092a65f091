/*
 * Connects a payment-card entry screen to its layout with the ButterKnife library: it finds the
 * name, card number, expiry, CVC, billing-address and country-picker views by id and stores them
 * in the activity's fields. It also routes clicks on one sticky button to the activity's
 * onButtonActionClicked. The activity owns the views, while this binder keeps only the activity
 * and the clickable view. It must be built after the layout is inflated, and unbind must be called
 * once, before the activity is discarded; calling it again throws.
 */
package com.sytevo.sytevo.ui.mart.activity.paymentmethod.addcard;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.ui.mart.customview.StickyColorStateButton;

public class PaymentMethodAddActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so a null value marks bindings that are already
   * released.
   */
  public PaymentMethodAddActivity target;

  /**
   * Held only so unbind can remove the click listener; the activity has no field for this view.
   */
  public View buttonStickyView;

  /**
   * Searches the whole window starting at the decor view, so the activity's content view must
   * already be set, or the first required lookup throws.
   */
  @UiThread
  public PaymentMethodAddActivity_ViewBinding(PaymentMethodAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds every field in one pass; any failing lookup throws partway through and leaves the fields
   * before it already assigned.
   */
  @UiThread
  public PaymentMethodAddActivity_ViewBinding(PaymentMethodAddActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType throws IllegalStateException naming the field in its description
    // string if the id is absent under source or the view is not of the given class. This makes a
    // layout mismatch fail at bind time rather than later as a null or cast error.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_back_label, "field 'toolbarTitle'", TextView.class);
    target.toolbarBackImage = Utils.findRequiredViewAsType(source, R.id.toolbar_back_image, "field 'toolbarBackImage'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", TextInputEditText.class);
    target.viewErrorName = Utils.findRequiredViewAsType(source, R.id.view_error_name, "field 'viewErrorName'", ConstraintLayout.class);
    target.etCardNumber = Utils.findRequiredViewAsType(source, R.id.et_card_number, "field 'etCardNumber'", TextInputEditText.class);
    target.viewErrorCard = Utils.findRequiredViewAsType(source, R.id.view_error_card, "field 'viewErrorCard'", ConstraintLayout.class);
    target.etExpiryDate = Utils.findRequiredViewAsType(source, R.id.et_expiry_date, "field 'etExpiryDate'", TextInputEditText.class);
    target.viewErrorExpirationDate = Utils.findRequiredViewAsType(source, R.id.view_error_expiration_date, "field 'viewErrorExpirationDate'", ConstraintLayout.class);
    target.etCvc = Utils.findRequiredViewAsType(source, R.id.et_cvc, "field 'etCvc'", TextInputEditText.class);
    target.viewErrorCvc = Utils.findRequiredViewAsType(source, R.id.view_error_cvc, "field 'viewErrorCvc'", ConstraintLayout.class);
    target.etBuildingUnit = Utils.findRequiredViewAsType(source, R.id.et_building_unit, "field 'etBuildingUnit'", TextInputEditText.class);
    target.etStreetBrgy = Utils.findRequiredViewAsType(source, R.id.et_street_brgy, "field 'etStreetBrgy'", TextInputEditText.class);
    target.etCity = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'etCity'", TextInputEditText.class);
    target.etPostCode = Utils.findRequiredViewAsType(source, R.id.et_postcode, "field 'etPostCode'", TextInputEditText.class);
    target.inputLayoutName = Utils.findRequiredViewAsType(source, R.id.input_layout_name, "field 'inputLayoutName'", TextInputLayout.class);
    target.inputLayoutCardNumber = Utils.findRequiredViewAsType(source, R.id.input_layout_card_number, "field 'inputLayoutCardNumber'", TextInputLayout.class);
    target.inputLayoutCvc = Utils.findRequiredViewAsType(source, R.id.input_layout_cvc, "field 'inputLayoutCvc'", TextInputLayout.class);
    target.imageTooltipCvc = Utils.findRequiredViewAsType(source, R.id.image_tooltip_cvc, "field 'imageTooltipCvc'", ImageView.class);
    target.inputLayoutExpiryDate = Utils.findRequiredViewAsType(source, R.id.input_layout_expiry_date, "field 'inputLayoutExpiryDate'", TextInputLayout.class);
    target.inputLayoutBuildingUnit = Utils.findRequiredViewAsType(source, R.id.input_layout_building_unit, "field 'inputLayoutBuildingUnit'", TextInputLayout.class);
    target.inputLayoutStreetBrgy = Utils.findRequiredViewAsType(source, R.id.input_layout_street_brgy, "field 'inputLayoutStreetBrgy'", TextInputLayout.class);
    target.inputLayoutMunicipality = Utils.findRequiredViewAsType(source, R.id.input_layout_municipality, "field 'inputLayoutMunicipality'", TextInputLayout.class);
    target.inputLayoutPostCode = Utils.findRequiredViewAsType(source, R.id.input_layout_post_code, "field 'inputLayoutPostCode'", TextInputLayout.class);
    // The loading overlay, form container and billing sections are bound here like the inputs.
    // Showing or hiding them is left to the activity.
    target.loadingAddPayment = Utils.findRequiredViewAsType(source, R.id.loading_add_payment, "field 'loadingAddPayment'", ConstraintLayout.class);
    target.llAddPaymentForm = Utils.findRequiredViewAsType(source, R.id.llAddPaymentForm, "field 'llAddPaymentForm'", LinearLayoutCompat.class);
    target.layoutBilling = Utils.findRequiredViewAsType(source, R.id.layout_billing, "field 'layoutBilling'", ConstraintLayout.class);
    target.clAddressOption = Utils.findRequiredViewAsType(source, R.id.clAddressOption, "field 'clAddressOption'", ConstraintLayout.class);
    target.llBillingAddress = Utils.findRequiredViewAsType(source, R.id.llBillingAddress, "field 'llBillingAddress'", LinearLayoutCompat.class);
    target.btnYesAddress = Utils.findRequiredViewAsType(source, R.id.btnYesAddress, "field 'btnYesAddress'", MaterialButton.class);
    target.btnNoAddress = Utils.findRequiredViewAsType(source, R.id.btnNoAddress, "field 'btnNoAddress'", MaterialButton.class);
    target.tvOptionDescription = Utils.findRequiredViewAsType(source, R.id.tvOptionDescription, "field 'tvOptionDescription'", MaterialTextView.class);
    target.inputLayoutCountryCode = Utils.findRequiredViewAsType(source, R.id.input_layout_country_code, "field 'inputLayoutCountryCode'", TextInputLayout.class);
    target.etCountry = Utils.findRequiredViewAsType(source, R.id.et_country, "field 'etCountry'", TextInputEditText.class);
    target.progressCountry = Utils.findRequiredViewAsType(source, R.id.progress_country, "field 'progressCountry'", ProgressBar.class);
    target.cardCountry = Utils.findRequiredViewAsType(source, R.id.card_country, "field 'cardCountry'", CardView.class);
    target.recyclerViewCountry = Utils.findRequiredViewAsType(source, R.id.recyclerview_country, "field 'recyclerViewCountry'", RecyclerView.class);
    target.buttonAction = Utils.findRequiredViewAsType(source, R.id.button_action, "field 'buttonAction'", StickyColorStateButton.class);
    // Looked up only as a plain View because it is used just for clicks; the description names the
    // handler method, so a missing id reports which method could not be wired.
    View view = Utils.findRequiredView(source, R.id.button_sticky, "method 'onButtonActionClicked'");
    buttonStickyView = view;
    // The debouncing listener drops further clicks until ButterKnife re-enables it on the main
    // thread, so a fast double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener keeps a reference to the activity through target, so this view
        // holds the activity until unbind removes the listener.
        target.onButtonActionClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the activity into a local before clearing the field, so the null check and the
    // clearing use the same reference.
    PaymentMethodAddActivity target = this.target;
    // A second unbind, or an unbind after a failed clear, ends here instead of clearing fields on
    // a null activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a later unbind call hits the check above, even if clearing the fields
    // below throws.
    this.target = null;

    // Nulling every view field after unbind means the activity's code sees null for these views,
    // so any use after this point fails instead of acting on stale views.
    target.toolbarTitle = null;
    target.toolbarBackImage = null;
    target.etName = null;
    target.viewErrorName = null;
    target.etCardNumber = null;
    target.viewErrorCard = null;
    target.etExpiryDate = null;
    target.viewErrorExpirationDate = null;
    target.etCvc = null;
    target.viewErrorCvc = null;
    target.etBuildingUnit = null;
    target.etStreetBrgy = null;
    target.etCity = null;
    target.etPostCode = null;
    target.inputLayoutName = null;
    target.inputLayoutCardNumber = null;
    target.inputLayoutCvc = null;
    target.imageTooltipCvc = null;
    target.inputLayoutExpiryDate = null;
    target.inputLayoutBuildingUnit = null;
    target.inputLayoutStreetBrgy = null;
    target.inputLayoutMunicipality = null;
    target.inputLayoutPostCode = null;
    target.loadingAddPayment = null;
    target.llAddPaymentForm = null;
    target.layoutBilling = null;
    target.clAddressOption = null;
    target.llBillingAddress = null;
    target.btnYesAddress = null;
    target.btnNoAddress = null;
    target.tvOptionDescription = null;
    target.inputLayoutCountryCode = null;
    target.etCountry = null;
    target.progressCountry = null;
    target.cardCountry = null;
    target.recyclerViewCountry = null;
    target.buttonAction = null;

    // Removing the listener drops the anonymous class, and with it the view's last path back to
    // the activity. Without this the sticky view would still call onButtonActionClicked on an
    // unbound activity.
    buttonStickyView.setOnClickListener(null);
    buttonStickyView = null;
  }
}
