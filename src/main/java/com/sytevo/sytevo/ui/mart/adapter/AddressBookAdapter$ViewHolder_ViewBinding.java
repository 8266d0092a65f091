/*
 * Fills the four view fields of an address book row's ViewHolder from the row view, and clears
 * them again in unbind, which may be called once.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

/**
 * Links the address book row's fields to the views with the matching ids.
 */
public class AddressBookAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddressBookAdapter.ViewHolder target;

  @UiThread
  public AddressBookAdapter$ViewHolder_ViewBinding(AddressBookAdapter.ViewHolder target, View source) {
    this.target = target;

    // The front and delete layouts are taken as plain Views; the two text fields are checked to be
    // TextViews, and a missing id throws.
    target.layoutFront = Utils.findRequiredView(source, R.id.layout_front, "field 'layoutFront'");
    target.layoutDelete = Utils.findRequiredView(source, R.id.layout_delete, "field 'layoutDelete'");
    target.textAddressLabel = Utils.findRequiredViewAsType(source, R.id.text_address_label, "field 'textAddressLabel'", TextView.class);
    target.textAddressValue = Utils.findRequiredViewAsType(source, R.id.text_address_value, "field 'textAddressValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressBookAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutFront = null;
    target.layoutDelete = null;
    target.textAddressLabel = null;
    target.textAddressValue = null;
  }
}
