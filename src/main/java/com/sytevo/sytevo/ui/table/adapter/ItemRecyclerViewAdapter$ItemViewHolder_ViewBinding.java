/*
 * Connects an ItemRecyclerViewAdapter.ItemViewHolder to its row view. The constructor finds one
 * image view and six text views by id in source and stores each in the holder field of the same
 * name. unbind clears all seven fields and can run only once. onBindViewHolder depends on these
 * fields being filled before it writes to them.
 */
package com.sytevo.sytevo.ui.table.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class ItemRecyclerViewAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  public ItemRecyclerViewAdapter.ItemViewHolder target;

  @UiThread
  public ItemRecyclerViewAdapter$ItemViewHolder_ViewBinding(
      ItemRecyclerViewAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if its id is missing from the layout or has the wrong view type,
    // so a broken row layout fails when the holder is created rather than later when a row is
    // bound.
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_discount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tv_discount'", TextView.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.tv_claimed = Utils.findRequiredViewAsType(source, R.id.tv_claimed, "field 'tv_claimed'", TextView.class);
    target.tv_cancelled = Utils.findRequiredViewAsType(source, R.id.tv_cancelled, "field 'tv_cancelled'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemRecyclerViewAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind fails at the check above instead of
    // passing silently.
    this.target = null;

    target.iv_image = null;
    target.tv_name = null;
    target.tv_date = null;
    target.tv_discount = null;
    target.tv_code = null;
    target.tv_claimed = null;
    target.tv_cancelled = null;
  }
}
