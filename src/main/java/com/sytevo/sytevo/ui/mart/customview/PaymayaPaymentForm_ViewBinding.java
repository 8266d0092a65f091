/*
 * Connects a PaymayaPaymentForm to its card-entry layout with ButterKnife. The constructor looks
 * up eight views by id and stores them in the form's fields. It also wires the save button and
 * four field-row layouts to the form's click handlers. The row layouts are kept only in this
 * class, not on the form, so unbind can later detach their listeners. unbind may run at most once,
 * after binding, and it clears both the form's view fields and those listeners.
 */
package com.sytevo.sytevo.ui.mart.customview;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class PaymayaPaymentForm_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how unbind detects a repeated call.
   */
  public PaymayaPaymentForm target;

  public View buttonSaveView;

  public View layoutCardNameView;

  public View layoutCardNumberView;

  public View layoutExpiryDateView;

  public View layoutCVCView;

  @UiThread
  public PaymayaPaymentForm_ViewBinding(PaymayaPaymentForm target) {
    // Uses the form itself as the root to search, so the form must already contain its inflated
    // layout.
    this(target, target);
  }

  @UiThread
  public PaymayaPaymentForm_ViewBinding(final PaymayaPaymentForm target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException quoting the field description when the id
    // is absent from source or the view has another type, so a layout mismatch fails here rather
    // than later with a null field.
    target.editTextCardName = Utils.findRequiredViewAsType(source, R.id.edit_text_card_name, "field 'editTextCardName'", EditText.class);
    target.editTextCardNumber = Utils.findRequiredViewAsType(source, R.id.edit_text_card_number, "field 'editTextCardNumber'", EditText.class);
    target.editTextExpiryDate = Utils.findRequiredViewAsType(source, R.id.edit_text_card_expiry_date, "field 'editTextExpiryDate'", EditText.class);
    target.editTextCVC = Utils.findRequiredViewAsType(source, R.id.edit_text_card_cvc, "field 'editTextCVC'", EditText.class);
    target.imageCardType = Utils.findRequiredViewAsType(source, R.id.image_card_type, "field 'imageCardType'", ImageView.class);
    target.textError = Utils.findRequiredViewAsType(source, R.id.text_error, "field 'textError'", TextView.class);
    // The save button is looked up once as a plain View so that one instance serves as the typed
    // field, the click target, and the reference unbind uses to remove the listener.
    View view = Utils.findRequiredView(source, R.id.button_save, "field 'buttonSave' and method 'clickBtnSaveCreditCard'");
    target.buttonSave = Utils.castView(view, R.id.button_save, "field 'buttonSave'", Button.class);
    buttonSaveView = view;
    // ButterKnife's debouncing listener ignores further clicks until it re-enables on the main
    // thread, so taps arriving in one quick burst do not call clickBtnSaveCreditCard repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickBtnSaveCreditCard();
      }
    });
    target.progressLoading = Utils.findRequiredViewAsType(source, R.id.progress_loading, "field 'progressLoading'", ProgressBar.class);
    // The four row layouts only carry click handlers and get no field on the form; tapping a row
    // calls the matching handler on the form.
    view = Utils.findRequiredView(source, R.id.layout_card_name, "method 'clickLinearLayoutCHName'");
    layoutCardNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickLinearLayoutCHName();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_card_number, "method 'clickLinearLayoutCHNumber'");
    layoutCardNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickLinearLayoutCHNumber();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_card_expiry_date, "method 'clickLinearLayoutExpiryDate'");
    layoutExpiryDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickLinearLayoutExpiryDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_card_cvc, "method 'clickLinearLayoutCVC'");
    layoutCVCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickLinearLayoutCVC();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymayaPaymentForm target = this.target;
    // target is cleared before anything else, so a second call hits this exception instead of
    // nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextCardName = null;
    target.editTextCardNumber = null;
    target.editTextExpiryDate = null;
    target.editTextCVC = null;
    target.imageCardType = null;
    target.textError = null;
    target.buttonSave = null;
    target.progressLoading = null;

    // Removing the listeners drops the anonymous classes' references to the form, which the views
    // would otherwise keep reachable.
    buttonSaveView.setOnClickListener(null);
    buttonSaveView = null;
    layoutCardNameView.setOnClickListener(null);
    layoutCardNameView = null;
    layoutCardNumberView.setOnClickListener(null);
    layoutCardNumberView = null;
    layoutExpiryDateView.setOnClickListener(null);
    layoutExpiryDateView = null;
    layoutCVCView.setOnClickListener(null);
    layoutCVCView = null;
  }
}
