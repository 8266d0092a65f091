/*
 * Fills TrackOrderListAdapter.ViewHolderCheckout's orderBreakDownView when ButterKnife.bind runs
 * in the holder's constructor. unbind nulls it and refuses a second call.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.ui.mart.customview.OrderBreakDownView;

public class TrackOrderListAdapter$ViewHolderCheckout_ViewBinding implements Unbinder {
  public TrackOrderListAdapter.ViewHolderCheckout target;

  @UiThread
  public TrackOrderListAdapter$ViewHolderCheckout_ViewBinding(
      TrackOrderListAdapter.ViewHolderCheckout target, View source) {
    this.target = target;

    // Requires a view with id order_break_down of class OrderBreakDownView; otherwise it fails
    // with an error naming the field.
    target.orderBreakDownView = Utils.findRequiredViewAsType(source, R.id.order_break_down, "field 'orderBreakDownView'", OrderBreakDownView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackOrderListAdapter.ViewHolderCheckout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderBreakDownView = null;
  }
}
