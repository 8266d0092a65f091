/*
 * Binds the header holder's two text views from the header row and clears them on unbind, which
 * can run only once per binding.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class DeliveryAddressAdapter$ViewHolderHeader_ViewBinding implements Unbinder {
  public DeliveryAddressAdapter.ViewHolderHeader target;

  @UiThread
  public DeliveryAddressAdapter$ViewHolderHeader_ViewBinding(DeliveryAddressAdapter.ViewHolderHeader target,
      View source) {
    this.target = target;

    // The header inflates the same layout as an address row, so it looks up the same
    // text_address_value and text_address_label ids, here under the names tvAddress and
    // tvAddressLabel.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.text_address_value, "field 'tvAddress'", TextView.class);
    target.tvAddressLabel = Utils.findRequiredViewAsType(source, R.id.text_address_label, "field 'tvAddressLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryAddressAdapter.ViewHolderHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddress = null;
    target.tvAddressLabel = null;
  }
}
