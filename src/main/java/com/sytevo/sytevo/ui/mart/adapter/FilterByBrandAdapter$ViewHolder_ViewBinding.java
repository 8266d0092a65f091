/*
 * Binds the brand checkbox of a filter row holder from the brandFilter view, and nulls that field
 * in unbind. The constructor must come first. A second unbind throws IllegalStateException, since
 * target is set to null on the first call.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class FilterByBrandAdapter$ViewHolder_ViewBinding implements Unbinder {
  public FilterByBrandAdapter.ViewHolder target;

  @UiThread
  public FilterByBrandAdapter$ViewHolder_ViewBinding(FilterByBrandAdapter.ViewHolder target, View source) {
    this.target = target;

    target.brandFilterCheckbox = Utils.findRequiredViewAsType(source, R.id.brandFilter, "field 'brandFilterCheckbox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterByBrandAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.brandFilterCheckbox = null;
  }
}
