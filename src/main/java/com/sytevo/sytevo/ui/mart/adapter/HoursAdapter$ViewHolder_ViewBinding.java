/*
 * Binds the hour text, fee text and time-slot checkbox fields of HoursAdapter.ViewHolder to the
 * views with matching ids under source, and nulls them on unbind. A missing id or wrong view type
 * makes findRequiredViewAsType throw, naming the field.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class HoursAdapter$ViewHolder_ViewBinding implements Unbinder {
  public HoursAdapter.ViewHolder target;

  @UiThread
  public HoursAdapter$ViewHolder_ViewBinding(HoursAdapter.ViewHolder target, View source) {
    this.target = target;

    target.textHours = Utils.findRequiredViewAsType(source, R.id.text_hours, "field 'textHours'", TextView.class);
    target.textFee = Utils.findRequiredViewAsType(source, R.id.text_fee, "field 'textFee'", TextView.class);
    target.checkBoxDeliveryTimeSlot = Utils.findRequiredViewAsType(source, R.id.checkbox_delivery_time_slot, "field 'checkBoxDeliveryTimeSlot'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HoursAdapter.ViewHolder target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textHours = null;
    target.textFee = null;
    target.checkBoxDeliveryTimeSlot = null;
  }
}
