/*
 * Connects MobileNumberActivity's annotated fields to views in its layout and routes Save clicks
 * to onSaveClick; unbind reverses this. The one-argument constructor searches the window's decor
 * view, so it must run after setContentView, as onCreate does before calling ButterKnife.bind.
 */
package com.sytevo.sytevo.ui.mart.activity.checkout.mobilenumber;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.sytevo.sytevo.R;

public class MobileNumberActivity_ViewBinding implements Unbinder {
  public MobileNumberActivity target;

  /**
   * Kept separately from buttonSave so unbind can remove the click listener after that field has
   * been nulled.
   */
  public View buttonSaveView;

  @UiThread
  public MobileNumberActivity_ViewBinding(MobileNumberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MobileNumberActivity_ViewBinding(final MobileNumberActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has the wrong type, naming the field in the
    // message, so a layout mismatch fails at bind time rather than later.
    target.inputMobileNumber = Utils.findRequiredViewAsType(source, R.id.input_mobile_number, "field 'inputMobileNumber'", TextInputLayout.class);
    target.viewErrorNumber = Utils.findRequiredViewAsType(source, R.id.view_error_number, "field 'viewErrorNumber'", ConstraintLayout.class);
    target.editTextMobileNumber = Utils.findRequiredViewAsType(source, R.id.edit_text_mobile_number, "field 'editTextMobileNumber'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.button_save, "field 'buttonSave' and method 'onSaveClick'");
    target.buttonSave = Utils.castView(view, R.id.button_save, "field 'buttonSave'", AppCompatButton.class);
    buttonSaveView = view;
    // The debouncing listener ignores rapid repeat taps, so a quick double tap does not call
    // onSaveClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MobileNumberActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputMobileNumber = null;
    target.viewErrorNumber = null;
    target.editTextMobileNumber = null;
    target.buttonSave = null;

    buttonSaveView.setOnClickListener(null);
    buttonSaveView = null;
  }
}
