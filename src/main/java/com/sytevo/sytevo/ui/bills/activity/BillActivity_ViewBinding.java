/*
 * Binds BillActivity's five view fields to views found by id and clears them again on unbind. The
 * one-argument constructor searches the window's decor view, so it must run after setContentView.
 * Each lookup throws if the id is missing or the view has a different type. unbind may be called
 * only once: a second call throws, because target is already null.
 */
package com.sytevo.sytevo.ui.bills.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.ui.bills.customview.Field;

public class BillActivity_ViewBinding implements Unbinder {
  public BillActivity target;

  @UiThread
  public BillActivity_ViewBinding(BillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillActivity_ViewBinding(BillActivity target, View source) {
    this.target = target;

    // The description string names the field in the exception message when the view is missing or
    // has the wrong type.
    target.fieldAccountNumber = Utils.findRequiredViewAsType(source, R.id.fieldAccountNumber, "field 'fieldAccountNumber'", Field.class);
    target.fieldAmount = Utils.findRequiredViewAsType(source, R.id.fieldAmount, "field 'fieldAmount'", Field.class);
    target.btnAddPaymentMethod = Utils.findRequiredViewAsType(source, R.id.btnAddPaymentMethod, "field 'btnAddPaymentMethod'", TextView.class);
    target.layoutPayment = Utils.findRequiredViewAsType(source, R.id.layoutPayment, "field 'layoutPayment'", LinearLayout.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fieldAccountNumber = null;
    target.fieldAmount = null;
    target.btnAddPaymentMethod = null;
    target.layoutPayment = null;
    target.btnConfirm = null;
  }
}
