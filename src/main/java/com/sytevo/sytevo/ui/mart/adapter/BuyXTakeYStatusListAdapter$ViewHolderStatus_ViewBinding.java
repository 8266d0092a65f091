/*
 * Attaches the single status icon of a status row to its holder field and releases it on unbind.
 * Construction must happen on the UI thread with the row's view. unbind is allowed once, because
 * it nulls the target and a second call throws.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class BuyXTakeYStatusListAdapter$ViewHolderStatus_ViewBinding implements Unbinder {
  public BuyXTakeYStatusListAdapter.ViewHolderStatus target;

  @UiThread
  public BuyXTakeYStatusListAdapter$ViewHolderStatus_ViewBinding(
      BuyXTakeYStatusListAdapter.ViewHolderStatus target, View source) {
    this.target = target;

    // Throws if the row has no view with this id or if that view is not an ImageView.
    target.imageBuyXProductStatus = Utils.findRequiredViewAsType(source, R.id.image_buy_x_product_status, "field 'imageBuyXProductStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyXTakeYStatusListAdapter.ViewHolderStatus target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBuyXProductStatus = null;
  }
}
