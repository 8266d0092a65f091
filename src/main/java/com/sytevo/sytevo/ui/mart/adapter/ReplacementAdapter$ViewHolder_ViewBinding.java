/*
 * Connects the twelve view fields of ReplacementAdapter.ViewHolder to the views of an inflated row
 * and releases them again. The constructor looks up each view by its id under the given root and
 * casts it to the field's type. unbind nulls every field and may be called only once per binding.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class ReplacementAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReplacementAdapter.ViewHolder target;

  @UiThread
  public ReplacementAdapter$ViewHolder_ViewBinding(ReplacementAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws here instead of
    // leaving the field null; the quoted field name appears in that error.
    target.tv_deliverable_quantity_weight = Utils.findRequiredViewAsType(source, R.id.tv_deliverable_quantity_weight, "field 'tv_deliverable_quantity_weight'", TextView.class);
    target.iv_deliverable_image = Utils.findRequiredViewAsType(source, R.id.iv_deliverable_image, "field 'iv_deliverable_image'", ImageView.class);
    target.tv_deliverable_name = Utils.findRequiredViewAsType(source, R.id.tv_deliverable_name, "field 'tv_deliverable_name'", TextView.class);
    target.tv_deliverable_size = Utils.findRequiredViewAsType(source, R.id.tv_deliverable_size, "field 'tv_deliverable_size'", TextView.class);
    target.tv_deliverable_amount = Utils.findRequiredViewAsType(source, R.id.tv_deliverable_amount, "field 'tv_deliverable_amount'", TextView.class);
    target.tv_replacement_quantity_weight = Utils.findRequiredViewAsType(source, R.id.tv_replacement_quantity_weight, "field 'tv_replacement_quantity_weight'", TextView.class);
    target.iv_replacement_image = Utils.findRequiredViewAsType(source, R.id.iv_replacement_image, "field 'iv_replacement_image'", ImageView.class);
    target.tv_replacement_name = Utils.findRequiredViewAsType(source, R.id.tv_replacement_name, "field 'tv_replacement_name'", TextView.class);
    target.tv_replacement_size = Utils.findRequiredViewAsType(source, R.id.tv_replacement_size, "field 'tv_replacement_size'", TextView.class);
    target.tv_replacement_amount = Utils.findRequiredViewAsType(source, R.id.tv_replacement_amount, "field 'tv_replacement_amount'", TextView.class);
    target.btn_replacement_vote_up = Utils.findRequiredViewAsType(source, R.id.btn_replacement_vote_up, "field 'btn_replacement_vote_up'", ImageButton.class);
    target.btn_replacement_vote_down = Utils.findRequiredViewAsType(source, R.id.btn_replacement_vote_down, "field 'btn_replacement_vote_down'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplacementAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind finds null and throws rather
    // than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the row's views be garbage-collected while the holder object
    // itself may still be alive.
    target.tv_deliverable_quantity_weight = null;
    target.iv_deliverable_image = null;
    target.tv_deliverable_name = null;
    target.tv_deliverable_size = null;
    target.tv_deliverable_amount = null;
    target.tv_replacement_quantity_weight = null;
    target.iv_replacement_image = null;
    target.tv_replacement_name = null;
    target.tv_replacement_size = null;
    target.tv_replacement_amount = null;
    target.btn_replacement_vote_up = null;
    target.btn_replacement_vote_down = null;
  }
}
