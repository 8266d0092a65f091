/*
 * Wires the bill category row holder's name label to the TextView with id tvName inside the row
 * view, and clears that reference again on unbind.
 */
package com.sytevo.sytevo.ui.bills.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class BillCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  public BillCategoryAdapter.ViewHolder target;

  @UiThread
  public BillCategoryAdapter$ViewHolder_ViewBinding(BillCategoryAdapter.ViewHolder target, View source) {
    this.target = target;

    // The lookup throws if the row view has no tvName child or if that child is not a TextView.
    target.name = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillCategoryAdapter.ViewHolder target = this.target;
    // A second unbind call fails here because the first call nulled target; nulling it before
    // clearing the field is what makes the check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
  }
}
