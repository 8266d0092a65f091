/*
 * Connects ConfirmAddressBottomSheetFragment to its inflated layout. The constructor looks up the
 * four views by id under the given root, casts each one to its field's type and stores it in the
 * fragment. It also routes button clicks to confirmAddress through a debouncing listener. unbind
 * reverses this by clearing the fields and the click listener.
 */
package com.sytevo.sytevo.ui.mart.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class ConfirmAddressBottomSheetFragment_ViewBinding implements Unbinder {
  public ConfirmAddressBottomSheetFragment target;

  public View viewConfirmAddress;

  @UiThread
  public ConfirmAddressBottomSheetFragment_ViewBinding(
      final ConfirmAddressBottomSheetFragment target, View source) {
    this.target = target;

    View view;
    target.layoutAddress = Utils.findRequiredViewAsType(source, R.id.layout_address, "field 'layoutAddress'", ConstraintLayout.class);
    target.textAddress = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'textAddress'", TextView.class);
    target.textCityAddress = Utils.findRequiredViewAsType(source, R.id.text_cityaddress, "field 'textCityAddress'", TextView.class);
    // The button is looked up once and used both for the fragment field and for the click
    // listener. viewConfirmAddress keeps a reference to it so unbind can detach the listener after
    // the fragment's field is nulled.
    view = Utils.findRequiredView(source, R.id.button_confirm_address, "field 'btnConfirmAddress' and method 'confirmAddress'");
    target.btnConfirmAddress = Utils.castView(view, R.id.button_confirm_address, "field 'btnConfirmAddress'", Button.class);
    viewConfirmAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.confirmAddress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmAddressBottomSheetFragment target = this.target;
    // target serves as the bound flag. Because it is cleared on the first unbind, a second call
    // throws here instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutAddress = null;
    target.textAddress = null;
    target.textCityAddress = null;
    target.btnConfirmAddress = null;

    viewConfirmAddress.setOnClickListener(null);
    viewConfirmAddress = null;
  }
}
