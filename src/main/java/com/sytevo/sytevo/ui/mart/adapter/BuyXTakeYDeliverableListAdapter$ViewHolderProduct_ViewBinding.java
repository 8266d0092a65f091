/*
 * Connects a BuyXTakeYDeliverableListAdapter.ViewHolderProduct to the views of its row layout. The
 * constructor looks up each required view by id and stores it in the holder's fields, and unbind
 * clears those fields again. ButterKnife.bind in the holder's constructor finds this class by its
 * name, so the name must match the holder.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class BuyXTakeYDeliverableListAdapter$ViewHolderProduct_ViewBinding implements Unbinder {
  /**
   * Held only until unbind runs; after that, null marks the binding as cleared.
   */
  private BuyXTakeYDeliverableListAdapter.ViewHolderProduct target;

  @UiThread
  public BuyXTakeYDeliverableListAdapter$ViewHolderProduct_ViewBinding(
      BuyXTakeYDeliverableListAdapter.ViewHolderProduct target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field if the id is missing
    // from source or the view is not of the given class. The layout must therefore contain every
    // one of these ids with these view types.
    target.imageDeliverableImage = Utils.findRequiredViewAsType(source, R.id.iv_deliverable_image_take_y, "field 'imageDeliverableImage'", ImageView.class);
    target.imageDeliverableStatus = Utils.findRequiredViewAsType(source, R.id.image_deliverable_status_take_y, "field 'imageDeliverableStatus'", ImageView.class);
    target.textDeliverableTakeY = Utils.findRequiredViewAsType(source, R.id.text_deliverable_take_y, "field 'textDeliverableTakeY'", TextView.class);
    target.textDeliverableName = Utils.findRequiredViewAsType(source, R.id.tv_deliverable_name_take_y, "field 'textDeliverableName'", TextView.class);
    target.textDeliverableSize = Utils.findRequiredViewAsType(source, R.id.tv_deliverable_size_take_y, "field 'textDeliverableSize'", TextView.class);
    target.textDeliverableQuantity = Utils.findRequiredViewAsType(source, R.id.tv_deliverable_quantity_take_y, "field 'textDeliverableQuantity'", TextView.class);
    target.textDeliverableAmount = Utils.findRequiredViewAsType(source, R.id.tv_deliverable_amount_take_y, "field 'textDeliverableAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyXTakeYDeliverableListAdapter.ViewHolderProduct target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageDeliverableImage = null;
    target.imageDeliverableStatus = null;
    target.textDeliverableTakeY = null;
    target.textDeliverableName = null;
    target.textDeliverableSize = null;
    target.textDeliverableQuantity = null;
    target.textDeliverableAmount = null;
  }
}
