/*
 * Binds and clears the ivBrand view of a ShopAdvertAdapter.ViewHolder. The constructor finds the
 * view in the row and assigns it to the holder, and unbind sets it back to null.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sytevo.sytevo.R;

public class ShopAdvertAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ShopAdvertAdapter.ViewHolder target;

  @UiThread
  public ShopAdvertAdapter$ViewHolder_ViewBinding(ShopAdvertAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivBrand = Utils.findRequiredViewAsType(source, R.id.ivBrand, "field 'ivBrand'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopAdvertAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBrand = null;
  }
}
