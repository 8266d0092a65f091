/*
 * Connects a ReservationTimeSlotAdapter.ViewHolder to its item layout. The constructor looks up
 * five views by id and stores each one in the holder field of the same name, and unbind sets those
 * fields back to null. Unbind works once per binding: a second call finds target already cleared
 * and throws IllegalStateException.
 */
package com.sytevo.sytevo.ui.table.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class ReservationTimeSlotAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ReservationTimeSlotAdapter.ViewHolder target;

  @UiThread
  public ReservationTimeSlotAdapter$ViewHolder_ViewBinding(ReservationTimeSlotAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so a layout that lacks one of these ids fails here at construction,
    // and the quoted field name goes into that error.
    target.iv_banner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'iv_banner'", ImageView.class);
    target.tv_percent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tv_percent'", TextView.class);
    target.tv_percent_symbol = Utils.findRequiredViewAsType(source, R.id.tv_percent_symbol, "field 'tv_percent_symbol'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.cl_discount = Utils.findRequiredViewAsType(source, R.id.cl_discount, "field 'cl_discount'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReservationTimeSlotAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeat call is caught by the check above.
    this.target = null;

    target.iv_banner = null;
    target.tv_percent = null;
    target.tv_percent_symbol = null;
    target.tv_time = null;
    target.cl_discount = null;
  }
}
