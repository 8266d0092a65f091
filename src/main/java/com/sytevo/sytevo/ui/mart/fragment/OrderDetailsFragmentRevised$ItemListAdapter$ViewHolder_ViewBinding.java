/*
 * Connects a row holder for ordered items to its four views by id, and later releases them. The
 * constructor fills the holder's fields from the inflated row. It fails at once if a view is
 * missing or has the wrong type. After unbind runs, this binding's target and the holder's view
 * fields are null.
 */
package com.sytevo.sytevo.ui.mart.fragment;

import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class OrderDetailsFragmentRevised$ItemListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public OrderDetailsFragmentRevised.ItemListAdapter.ViewHolder target;

  @UiThread
  public OrderDetailsFragmentRevised$ItemListAdapter$ViewHolder_ViewBinding(
      OrderDetailsFragmentRevised.ItemListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemName = Utils.findRequiredViewAsType(source, R.id.itemName, "field 'itemName'", TextView.class);
    target.itemCount = Utils.findRequiredViewAsType(source, R.id.itemCount, "field 'itemCount'", TextView.class);
    target.itemStatus = Utils.findRequiredViewAsType(source, R.id.itemStatus, "field 'itemStatus'", TextView.class);
    target.tablerow_detail_name = Utils.findRequiredViewAsType(source, R.id.tablerow_detail_name, "field 'tablerow_detail_name'", TableRow.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsFragmentRevised.ItemListAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemName = null;
    target.itemCount = null;
    target.itemStatus = null;
    target.tablerow_detail_name = null;
  }
}
