/*
 * Connects the two thumbnail image views of a store-strip row holder and clears them on unbind.
 * The constructor needs both views in the row with the image view type. Unbind may run only once.
 */
package com.sytevo.sytevo.ui.mart.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sytevo.sytevo.R;

public class OrderDetailsFragmentRevised$TrackDeliveryAdapter$ViewHolder_ViewBinding implements Unbinder {
  public OrderDetailsFragmentRevised.TrackDeliveryAdapter.ViewHolder target;

  @UiThread
  public OrderDetailsFragmentRevised$TrackDeliveryAdapter$ViewHolder_ViewBinding(
      OrderDetailsFragmentRevised.TrackDeliveryAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivThumbnailSelected = Utils.findRequiredViewAsType(source, R.id.ivThumbnailSelected, "field 'ivThumbnailSelected'", SimpleDraweeView.class);
    target.ivThumbnailItem = Utils.findRequiredViewAsType(source, R.id.ivThumbnailItem, "field 'ivThumbnailItem'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsFragmentRevised.TrackDeliveryAdapter.ViewHolder target = this.target;
    // The target is nulled before the fields, so a repeated call is caught by this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivThumbnailSelected = null;
    target.ivThumbnailItem = null;
  }
}
