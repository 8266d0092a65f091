/*
 * Attaches the three text views of an out-of-stock row to its holder, and detaches them again. The
 * constructor looks up each view by id in the row view and stores it on the holder. unbind clears
 * its own reference first and then the holder's three fields.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class OutOfStockItemListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OutOfStockItemListAdapter.ViewHolder target;

  @UiThread
  public OutOfStockItemListAdapter$ViewHolder_ViewBinding(OutOfStockItemListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup needs the id to exist in the row and the view to be a TextView, so the row
    // layout must contain all three ids.
    target.itemName = Utils.findRequiredViewAsType(source, R.id.itemName, "field 'itemName'", TextView.class);
    target.itemCount = Utils.findRequiredViewAsType(source, R.id.itemCount, "field 'itemCount'", TextView.class);
    target.itemStatus = Utils.findRequiredViewAsType(source, R.id.itemStatus, "field 'itemStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OutOfStockItemListAdapter.ViewHolder target = this.target;
    // A second unbind call throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemName = null;
    target.itemCount = null;
    target.itemStatus = null;
  }
}
