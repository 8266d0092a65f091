/*
 * Binds a DeliverableAdapterReceipt.ViewHolderDeliverable to its row. The constructor finds the
 * DeliverableReceiptView with id deliverableViewReceipt in the row and stores it on the holder,
 * and unbind clears it again.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.ui.mart.customview.DeliverableReceiptView;

public class DeliverableAdapterReceipt$ViewHolderDeliverable_ViewBinding implements Unbinder {
  public DeliverableAdapterReceipt.ViewHolderDeliverable target;

  @UiThread
  public DeliverableAdapterReceipt$ViewHolderDeliverable_ViewBinding(
      DeliverableAdapterReceipt.ViewHolderDeliverable target, View source) {
    this.target = target;

    // Throws if the row has no view with this id, or if that view is of another type.
    target.deliverableView = Utils.findRequiredViewAsType(source, R.id.deliverableViewReceipt, "field 'deliverableView'", DeliverableReceiptView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliverableAdapterReceipt.ViewHolderDeliverable target = this.target;
    // A second unbind call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deliverableView = null;
  }
}
