/*
 * Binds and clears the ivBrand view of a ShopAdAdapter.ViewHolder. The constructor finds the view
 * in the row and assigns it to the holder, and unbind drops that reference again.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sytevo.sytevo.R;

public class ShopAdAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ShopAdAdapter.ViewHolder target;

  @UiThread
  public ShopAdAdapter$ViewHolder_ViewBinding(ShopAdAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivBrand = Utils.findRequiredViewAsType(source, R.id.ivBrand, "field 'ivBrand'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopAdAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBrand = null;
  }
}
