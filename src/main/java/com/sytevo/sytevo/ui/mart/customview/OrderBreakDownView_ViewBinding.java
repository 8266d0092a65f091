/*
 * Wires an OrderBreakDownView to the views inside a layout. The constructor finds each child by
 * resource id and stores it in the matching field of the target, and unbind nulls those same
 * fields and forgets the target. Every lookup is required, so a layout missing any listed id, or
 * holding it as an incompatible type, makes construction throw instead of leaving a null field to
 * fail later. A binding goes from bound to cleared once, and unbind may run only once per binding.
 */
package com.sytevo.sytevo.ui.mart.customview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

/**
 * Implements ButterKnife's Unbinder so the owner can keep this object and release all view
 * references through a single unbind call.
 */
public class OrderBreakDownView_ViewBinding implements Unbinder {
  /**
   * Holds the bound view until unbind. A null value marks a binding that has already been cleared,
   * and it is what the guard in unbind checks.
   */
  public OrderBreakDownView target;

  @UiThread
  public OrderBreakDownView_ViewBinding(OrderBreakDownView target) {
    // Uses the target as its own search root, so every id below is looked up among the custom
    // view's own children. This form suits a view that has already inflated its layout into
    // itself.
    this(target, target);
  }

  @UiThread
  public OrderBreakDownView_ViewBinding(OrderBreakDownView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view cannot
    // be cast to the given class; the quoted field name only feeds that error message. Earlier
    // assignments are not rolled back, so a failure partway leaves the target partly bound.
    target.tv_order_total = Utils.findRequiredViewAsType(source, R.id.tv_order_total, "field 'tv_order_total'", TextView.class);
    target.tv_label_order_total = Utils.findRequiredViewAsType(source, R.id.tv_label_order_total, "field 'tv_label_order_total'", TextView.class);
    target.tv_payment_method = Utils.findRequiredViewAsType(source, R.id.tv_payment_method, "field 'tv_payment_method'", TextView.class);
    target.tv_cc_disclaimer = Utils.findRequiredViewAsType(source, R.id.tv_cc_disclaimer, "field 'tv_cc_disclaimer'", TextView.class);
    target.cl_break_down = Utils.findRequiredViewAsType(source, R.id.cl_break_down, "field 'cl_break_down'", ConstraintLayout.class);
    target.tv_sub_total_label = Utils.findRequiredViewAsType(source, R.id.tv_sub_total_label, "field 'tv_sub_total_label'", TextView.class);
    target.tv_sub_total = Utils.findRequiredViewAsType(source, R.id.tv_sub_total, "field 'tv_sub_total'", TextView.class);
    target.tv_snr_privilege_fee = Utils.findRequiredViewAsType(source, R.id.tv_snr_privilege_fee, "field 'tv_snr_privilege_fee'", TextView.class);
    target.tv_snr_privilege_fee_label = Utils.findRequiredViewAsType(source, R.id.tv_snr_privilege_fee_label, "field 'tv_snr_privilege_fee_label'", TextView.class);
    target.tv_promo_code = Utils.findRequiredViewAsType(source, R.id.tv_promo_code, "field 'tv_promo_code'", TextView.class);
    target.tv_promo_code_label = Utils.findRequiredViewAsType(source, R.id.tv_promo_code_label, "field 'tv_promo_code_label'", TextView.class);
    target.tv_credits = Utils.findRequiredViewAsType(source, R.id.tv_credits, "field 'tv_credits'", TextView.class);
    target.tv_credits_label = Utils.findRequiredViewAsType(source, R.id.tv_credits_label, "field 'tv_credits_label'", TextView.class);
    target.tv_shopping_fee = Utils.findRequiredViewAsType(source, R.id.tv_shopping_fee, "field 'tv_shopping_fee'", TextView.class);
    target.tv_shopping_fee_label = Utils.findRequiredViewAsType(source, R.id.tv_shopping_fee_label, "field 'tv_shopping_fee_label'", TextView.class);
    target.tv_tip_fee_label = Utils.findRequiredViewAsType(source, R.id.tv_tip_fee_label, "field 'tv_tip_fee_label'", TextView.class);
    target.tv_tip_fee = Utils.findRequiredViewAsType(source, R.id.tv_tip_fee, "field 'tv_tip_fee'", TextView.class);
    target.tv_delivery_fee = Utils.findRequiredViewAsType(source, R.id.tv_delivery_fee, "field 'tv_delivery_fee'", TextView.class);
    target.tv_delivery_fee_label = Utils.findRequiredViewAsType(source, R.id.tv_delivery_fee_label, "field 'tv_delivery_fee_label'", TextView.class);
    target.cl_payment_method = Utils.findRequiredViewAsType(source, R.id.cl_payment_method, "field 'cl_payment_method'", ConstraintLayout.class);
    target.cl_total = Utils.findRequiredViewAsType(source, R.id.cl_total, "field 'cl_total'", ConstraintLayout.class);
    target.cl_checkout_details = Utils.findRequiredViewAsType(source, R.id.cl_checkout_details, "field 'cl_checkout_details'", ConstraintLayout.class);
    target.tv_checkout_details_order_date = Utils.findRequiredViewAsType(source, R.id.tv_checkout_details_order_date, "field 'tv_checkout_details_order_date'", TextView.class);
    target.tv_checkout_details_total = Utils.findRequiredViewAsType(source, R.id.tv_checkout_details_total, "field 'tv_checkout_details_total'", TextView.class);
    target.tv_checkout_details_payment_method = Utils.findRequiredViewAsType(source, R.id.tv_checkout_details_payment_method, "field 'tv_checkout_details_payment_method'", TextView.class);
    target.rv_fmcg_campaign = Utils.findRequiredViewAsType(source, R.id.rv_fmcg_campaign, "field 'rv_fmcg_campaign'", RecyclerView.class);
    // These lookups take no class, so the fields receive the found view as a plain View and no
    // cast check is made.
    target.v_payment_method = Utils.findRequiredView(source, R.id.v_payment_method, "field 'v_payment_method'");
    target.v_total = Utils.findRequiredView(source, R.id.v_total, "field 'v_total'");
    target.cl_disclaimer = Utils.findRequiredViewAsType(source, R.id.cl_disclaimer, "field 'cl_disclaimer'", ConstraintLayout.class);
    target.iv_payment_method = Utils.findRequiredViewAsType(source, R.id.iv_payment_method, "field 'iv_payment_method'", ImageView.class);
    target.tv_label_order_total2 = Utils.findRequiredViewAsType(source, R.id.tv_label_order_total2, "field 'tv_label_order_total2'", TextView.class);
    target.tv_label_order_total3 = Utils.findRequiredViewAsType(source, R.id.tv_label_order_total3, "field 'tv_label_order_total3'", TextView.class);
    target.tv_label_order_total4 = Utils.findRequiredViewAsType(source, R.id.tv_label_order_total4, "field 'tv_label_order_total4'", TextView.class);
    target.view30 = Utils.findRequiredView(source, R.id.view30, "field 'view30'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderBreakDownView target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the nulling below runs at most once for this
    // binding.
    this.target = null;

    // Each field assigned in the constructor is nulled here, in the same order. A view added to or
    // removed from the constructor needs the same change here, or the target keeps holding that
    // view after unbind.
    target.tv_order_total = null;
    target.tv_label_order_total = null;
    target.tv_payment_method = null;
    target.tv_cc_disclaimer = null;
    target.cl_break_down = null;
    target.tv_sub_total_label = null;
    target.tv_sub_total = null;
    target.tv_snr_privilege_fee = null;
    target.tv_snr_privilege_fee_label = null;
    target.tv_promo_code = null;
    target.tv_promo_code_label = null;
    target.tv_credits = null;
    target.tv_credits_label = null;
    target.tv_shopping_fee = null;
    target.tv_shopping_fee_label = null;
    target.tv_tip_fee_label = null;
    target.tv_tip_fee = null;
    target.tv_delivery_fee = null;
    target.tv_delivery_fee_label = null;
    target.cl_payment_method = null;
    target.cl_total = null;
    target.cl_checkout_details = null;
    target.tv_checkout_details_order_date = null;
    target.tv_checkout_details_total = null;
    target.tv_checkout_details_payment_method = null;
    target.rv_fmcg_campaign = null;
    target.v_payment_method = null;
    target.v_total = null;
    target.cl_disclaimer = null;
    target.iv_payment_method = null;
    target.tv_label_order_total2 = null;
    target.tv_label_order_total3 = null;
    target.tv_label_order_total4 = null;
    target.view30 = null;
  }
}
