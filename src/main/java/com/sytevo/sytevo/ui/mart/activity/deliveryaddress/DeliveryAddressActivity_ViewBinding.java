/*
 * Looks up the activity's RecyclerView and TextView by id and assigns them to its fields, failing
 * if either is missing or of the wrong type; unbind clears them.
 */
package com.sytevo.sytevo.ui.mart.activity.deliveryaddress;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

/**
 * Binds DeliveryAddressActivity's address list and its address-verification notice.
 */
public class DeliveryAddressActivity_ViewBinding implements Unbinder {
  private DeliveryAddressActivity target;

  @UiThread
  public DeliveryAddressActivity_ViewBinding(DeliveryAddressActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliveryAddressActivity_ViewBinding(DeliveryAddressActivity target, View source) {
    this.target = target;

    target.recyclerAddresses = Utils.findRequiredViewAsType(source, R.id.recycler_addresses, "field 'recyclerAddresses'", RecyclerView.class);
    target.textAddressVerification = Utils.findRequiredViewAsType(source, R.id.text_address_verification, "field 'textAddressVerification'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryAddressActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerAddresses = null;
    target.textAddressVerification = null;
  }
}
