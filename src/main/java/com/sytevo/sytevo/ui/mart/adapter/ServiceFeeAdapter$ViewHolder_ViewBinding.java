/*
 * Binds the shop-name and fee text views of a service fee row into the holder, throwing if either
 * id is missing or of another type. unbind nulls both fields and the target, so it can run only
 * once and throws IllegalStateException on a repeat.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class ServiceFeeAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ServiceFeeAdapter.ViewHolder target;

  @UiThread
  public ServiceFeeAdapter$ViewHolder_ViewBinding(ServiceFeeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.textShopName = Utils.findRequiredViewAsType(source, R.id.text_shop_name, "field 'textShopName'", TextView.class);
    target.textServiceFee = Utils.findRequiredViewAsType(source, R.id.text_service_fee, "field 'textServiceFee'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceFeeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textShopName = null;
    target.textServiceFee = null;
  }
}
