/*
 * Connects TrackBillFragment's three label fields to views found by id in a given root view, and
 * sets them back to null when unbind is called.
 */
package com.sytevo.sytevo.ui.main.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class TrackBillFragment_ViewBinding implements Unbinder {
  public TrackBillFragment target;

  @UiThread
  public TrackBillFragment_ViewBinding(TrackBillFragment target, View source) {
    this.target = target;

    target.labelStatus = Utils.findRequiredViewAsType(source, R.id.labelStatus, "field 'labelStatus'", TextView.class);
    target.labelBillId = Utils.findRequiredViewAsType(source, R.id.labelBillId, "field 'labelBillId'", TextView.class);
    // Each id is looked up inside source and cast to TextView, so source must be the inflated
    // fragment layout that holds all three ids.
    target.labelMessage = Utils.findRequiredViewAsType(source, R.id.labelMessage, "field 'labelMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackBillFragment target = this.target;
    // Reading target and nulling it first means a second unbind sees null and throws instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelStatus = null;
    target.labelBillId = null;
    target.labelMessage = null;
  }
}
