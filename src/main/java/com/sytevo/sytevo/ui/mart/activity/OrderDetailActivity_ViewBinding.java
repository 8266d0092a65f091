/*
 * Connects OrderDetailActivity's eleven view fields to views in its layout, and disconnects them.
 * The one-argument constructor searches the activity window's decor view, while the two-argument
 * one searches any given root. unbind nulls every field that the constructor set and marks the
 * binding as spent.
 */
package com.sytevo.sytevo.ui.mart.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  public OrderDetailActivity target;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Searching the decor view covers the whole window content, so setContentView must have run
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the message names
    // the field. rlCoupon is bound as a LinearLayout to match the activity's field type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvSubtotal = Utils.findRequiredViewAsType(source, R.id.tvSubtotal, "field 'tvSubtotal'", TextView.class);
    target.tvDeliveryFee = Utils.findRequiredViewAsType(source, R.id.tvDeliveryFee, "field 'tvDeliveryFee'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.rlCredits = Utils.findRequiredViewAsType(source, R.id.rlCredits, "field 'rlCredits'", RelativeLayout.class);
    target.tvCredits = Utils.findRequiredViewAsType(source, R.id.tvCredits, "field 'tvCredits'", TextView.class);
    target.rlCoupon = Utils.findRequiredViewAsType(source, R.id.rlCoupon, "field 'rlCoupon'", LinearLayout.class);
    target.tvCouponTitle = Utils.findRequiredViewAsType(source, R.id.tvCouponTitle, "field 'tvCouponTitle'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tvCoupon, "field 'tvCoupon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Clearing twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvSubtotal = null;
    target.tvDeliveryFee = null;
    target.tvTotal = null;
    target.container = null;
    target.progressBar = null;
    target.rlCredits = null;
    target.tvCredits = null;
    target.rlCoupon = null;
    target.tvCouponTitle = null;
    target.tvCoupon = null;
  }
}
