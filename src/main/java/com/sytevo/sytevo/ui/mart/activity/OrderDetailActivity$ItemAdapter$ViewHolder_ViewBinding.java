/*
 * Wires the seven views of one order-item row into a ViewHolder and clears them again. The
 * constructor finds each view by id under the row's root view and stores it in a holder field.
 * unbind later sets those same fields to null. Construction must come before unbind, and each
 * binding can be cleared only once.
 */
package com.sytevo.sytevo.ui.mart.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sytevo.sytevo.R;

public class OrderDetailActivity$ItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  public OrderDetailActivity.ItemAdapter.ViewHolder target;

  @UiThread
  public OrderDetailActivity$ItemAdapter$ViewHolder_ViewBinding(
      OrderDetailActivity.ItemAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view is not of the given
    // class. The quoted text names the field in that error.
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tvQuantity, "field 'tvQuantity'", TextView.class);
    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.ivThumbnail, "field 'ivThumbnail'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tvWeight, "field 'tvWeight'", TextView.class);
    target.tvPreviousPrice = Utils.findRequiredViewAsType(source, R.id.tvPreviousPrice, "field 'tvPreviousPrice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.productContainer = Utils.findRequiredViewAsType(source, R.id.rlProductContainer, "field 'productContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity.ItemAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuantity = null;
    target.ivThumbnail = null;
    target.tvName = null;
    target.tvWeight = null;
    target.tvPreviousPrice = null;
    target.tvPrice = null;
    target.productContainer = null;
  }
}
