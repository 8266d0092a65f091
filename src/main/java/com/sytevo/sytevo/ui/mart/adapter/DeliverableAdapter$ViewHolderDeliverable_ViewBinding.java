/*
 * Binds a DeliverableAdapter.ViewHolderDeliverable to its row. The constructor finds the
 * deliverableView child in the row view and stores it on the holder. unbind later clears that
 * field and this binding's own reference.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.ui.mart.customview.DeliverableView;

public class DeliverableAdapter$ViewHolderDeliverable_ViewBinding implements Unbinder {
  public DeliverableAdapter.ViewHolderDeliverable target;

  @UiThread
  public DeliverableAdapter$ViewHolderDeliverable_ViewBinding(
      DeliverableAdapter.ViewHolderDeliverable target, View source) {
    this.target = target;

    // Throws if the row has no view with this id, or if that view is not a DeliverableView.
    target.deliverableView = Utils.findRequiredViewAsType(source, R.id.deliverableView, "field 'deliverableView'", DeliverableView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliverableAdapter.ViewHolderDeliverable target = this.target;
    // A second unbind fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deliverableView = null;
  }
}
