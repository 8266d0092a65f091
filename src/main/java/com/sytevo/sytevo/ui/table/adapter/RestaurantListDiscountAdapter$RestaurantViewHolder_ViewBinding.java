/*
 * Binds the five view fields of a discount-list view holder to views in its item layout, and
 * clears them again on unbind. The constructor looks up each id in the source view with
 * Utils.findRequiredViewAsType, which fails when a view is absent or has another type. unbind
 * drops the stored target before nulling its fields, so the holder's views can be released with
 * the row.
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

public class RestaurantListDiscountAdapter$RestaurantViewHolder_ViewBinding implements Unbinder {
  public RestaurantListDiscountAdapter.RestaurantViewHolder target;

  @UiThread
  public RestaurantListDiscountAdapter$RestaurantViewHolder_ViewBinding(
      RestaurantListDiscountAdapter.RestaurantViewHolder target, View source) {
    this.target = target;

    target.iv_banner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'iv_banner'", ImageView.class);
    target.tv_percent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tv_percent'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_percent_symbol = Utils.findRequiredViewAsType(source, R.id.tv_percent_symbol, "field 'tv_percent_symbol'", TextView.class);
    target.cl_discount = Utils.findRequiredViewAsType(source, R.id.cl_discount, "field 'cl_discount'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RestaurantListDiscountAdapter.RestaurantViewHolder target = this.target;
    // A second unbind finds the target already null and throws instead of silently doing nothing,
    // so each binding may be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_banner = null;
    target.tv_percent = null;
    target.tv_time = null;
    target.tv_percent_symbol = null;
    target.cl_discount = null;
  }
}
