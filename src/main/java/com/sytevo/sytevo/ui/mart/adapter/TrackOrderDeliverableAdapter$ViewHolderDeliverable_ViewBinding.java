/*
 * Fills TrackOrderDeliverableAdapter.ViewHolderDeliverable's iv_deliverable when ButterKnife.bind
 * runs in the holder's constructor, and unbind clears it again.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class TrackOrderDeliverableAdapter$ViewHolderDeliverable_ViewBinding implements Unbinder {
  public TrackOrderDeliverableAdapter.ViewHolderDeliverable target;

  @UiThread
  public TrackOrderDeliverableAdapter$ViewHolderDeliverable_ViewBinding(
      TrackOrderDeliverableAdapter.ViewHolderDeliverable target, View source) {
    this.target = target;

    // Fails with an error naming the field if iv_deliverable is missing from source or isn't an
    // ImageView.
    target.iv_deliverable = Utils.findRequiredViewAsType(source, R.id.iv_deliverable, "field 'iv_deliverable'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackOrderDeliverableAdapter.ViewHolderDeliverable target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_deliverable = null;
  }
}
