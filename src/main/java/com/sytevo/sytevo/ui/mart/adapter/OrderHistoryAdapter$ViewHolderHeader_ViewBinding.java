/*
 * Attaches the header layout, divider and the two labels of an order-history checkout header to
 * the fields of OrderHistoryAdapter.ViewHolderHeader. The constructor fails if any view is missing
 * or has the wrong type. unbind clears these fields so the holder stops referencing the row's
 * views, and it may be called only once.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class OrderHistoryAdapter$ViewHolderHeader_ViewBinding implements Unbinder {
  private OrderHistoryAdapter.ViewHolderHeader target;

  @UiThread
  public OrderHistoryAdapter$ViewHolderHeader_ViewBinding(OrderHistoryAdapter.ViewHolderHeader target,
      View source) {
    // The target is kept so that unbind can clear the fields of the same holder.
    this.target = target;

    target.constraintLayoutCOHeader = Utils.findRequiredViewAsType(source, R.id.constraintLayoutCOHeader, "field 'constraintLayoutCOHeader'", ConstraintLayout.class);
    target.viewDivider = Utils.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");
    target.labelCheckoutId = Utils.findRequiredViewAsType(source, R.id.labelCheckoutId, "field 'labelCheckoutId'", TextView.class);
    target.labelTotal = Utils.findRequiredViewAsType(source, R.id.labelTotal, "field 'labelTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderHistoryAdapter.ViewHolderHeader target = this.target;
    // A repeated unbind finds target already null and throws instead of running a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.constraintLayoutCOHeader = null;
    target.viewDivider = null;
    target.labelCheckoutId = null;
    target.labelTotal = null;
  }
}
