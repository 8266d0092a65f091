/*
 * Connects a DeliveryFeeAdapter.ViewHolderDelivery to the same two TextViews used by the checkout
 * holder, the shop name and the service fee. The constructor looks both up in the source view and
 * assigns them to the holder's fields. unbind() nulls those fields and the stored target.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class DeliveryFeeAdapter$ViewHolderDelivery_ViewBinding implements Unbinder {
  public DeliveryFeeAdapter.ViewHolderDelivery target;

  @UiThread
  public DeliveryFeeAdapter$ViewHolderDelivery_ViewBinding(DeliveryFeeAdapter.ViewHolderDelivery target,
      View source) {
    this.target = target;

    target.textShopName = Utils.findRequiredViewAsType(source, R.id.text_shop_name, "field 'textShopName'", TextView.class);
    target.textServiceFee = Utils.findRequiredViewAsType(source, R.id.text_service_fee, "field 'textServiceFee'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryFeeAdapter.ViewHolderDelivery target = this.target;
    // A repeated unbind() finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textShopName = null;
    target.textServiceFee = null;
  }
}
