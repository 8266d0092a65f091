/*
 * Binds the footer holder's one add-new-address layout from the inflated footer view and clears it
 * on unbind. unbind must follow construction, and a second call throws because target is already
 * null.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class DeliveryAddressAdapter$ViewHolderFooter_ViewBinding implements Unbinder {
  public DeliveryAddressAdapter.ViewHolderFooter target;

  @UiThread
  public DeliveryAddressAdapter$ViewHolderFooter_ViewBinding(DeliveryAddressAdapter.ViewHolderFooter target,
      View source) {
    this.target = target;

    // Fails with an exception naming the field if the view lacks this id or the view is not a
    // LinearLayout.
    target.layoutAddNewAddress = Utils.findRequiredViewAsType(source, R.id.layout_add_new_address, "field 'layoutAddNewAddress'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryAddressAdapter.ViewHolderFooter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutAddNewAddress = null;
  }
}
