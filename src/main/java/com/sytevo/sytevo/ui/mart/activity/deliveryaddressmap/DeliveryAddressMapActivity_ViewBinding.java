/*
 * Finds the search field and pin button in the activity's view tree and assigns them. It wires the
 * button's clicks to onPinLocationClicked through a debouncing listener; unbind reverses all
 * three.
 */
package com.sytevo.sytevo.ui.mart.activity.deliveryaddressmap;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

/**
 * Binds DeliveryAddressMapActivity's address search field and its pin button, which also runs onPinLocationClicked.
 */
public class DeliveryAddressMapActivity_ViewBinding implements Unbinder {
  private DeliveryAddressMapActivity target;

  /**
   * Kept so unbind can remove the click listener after the target's fields are nulled.
   */
  private View viewPinLocation;

  @UiThread
  public DeliveryAddressMapActivity_ViewBinding(DeliveryAddressMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliveryAddressMapActivity_ViewBinding(final DeliveryAddressMapActivity target, View source) {
    this.target = target;

    View view;
    target.autoCompleteAddress = Utils.findRequiredViewAsType(source, R.id.auto_complete_address, "field 'autoCompleteAddress'", AutoCompleteTextView.class);
    // One lookup serves both the field and the click binding; the description string names both
    // for the missing-view error.
    view = Utils.findRequiredView(source, R.id.button_pin_location, "field 'buttonPinLocation' and method 'onPinLocationClicked'");
    target.buttonPinLocation = Utils.castView(view, R.id.button_pin_location, "field 'buttonPinLocation'", Button.class);
    viewPinLocation = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before its re-enable is posted,
    // so a fast double tap calls onPinLocationClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPinLocationClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryAddressMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.autoCompleteAddress = null;
    target.buttonPinLocation = null;

    // Removing the listener drops the button's reference to the old target.
    viewPinLocation.setOnClickListener(null);
    viewPinLocation = null;
  }
}
