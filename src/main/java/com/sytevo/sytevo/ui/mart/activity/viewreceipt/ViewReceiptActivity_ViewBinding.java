/*
 * Connects ViewReceiptActivity's annotated fields and back-button handler to views in its layout,
 * and releases them later. The one-argument constructor searches the window's decor view. The
 * two-argument constructor looks up each id in source, assigns the typed view to the target field
 * and attaches a listener to the back image that calls backAction. unbind reverses all of this and
 * may be called only once.
 */
package com.sytevo.sytevo.ui.mart.activity.viewreceipt;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.ui.mart.customview.OrderBreakDownView;

public class ViewReceiptActivity_ViewBinding implements Unbinder {
  public ViewReceiptActivity target;

  public View backImageView;

  @UiThread
  public ViewReceiptActivity_ViewBinding(ViewReceiptActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewReceiptActivity_ViewBinding(final ViewReceiptActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has a different type; the
    // quoted field name appears in that error.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.rv_view_shopname = Utils.findRequiredViewAsType(source, R.id.rv_view_receipt_shopname, "field 'rv_view_shopname'", RecyclerView.class);
    target.order_break_down = Utils.findRequiredViewAsType(source, R.id.order_break_down, "field 'order_break_down'", OrderBreakDownView.class);
    target.tv_receipt_payment_method = Utils.findRequiredViewAsType(source, R.id.tv_receipt_payment_method, "field 'tv_receipt_payment_method'", TextView.class);
    target.tv_receipt_final_charge = Utils.findRequiredViewAsType(source, R.id.tv_receipt_final_charge, "field 'tv_receipt_final_charge'", TextView.class);
    target.iv_receipt_payment_method = Utils.findRequiredViewAsType(source, R.id.iv_receipt_payment_method, "field 'iv_receipt_payment_method'", ImageView.class);
    target.cl_disclaimer = Utils.findRequiredViewAsType(source, R.id.cl_disclaimer, "field 'cl_disclaimer'", ConstraintLayout.class);
    target.tv_cc_disclaimer = Utils.findRequiredViewAsType(source, R.id.tvdisclaimer, "field 'tv_cc_disclaimer'", TextView.class);
    // The back image is kept in backImageView so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.toolbar_back_image, "method 'backAction'");
    backImageView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls backAction once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewReceiptActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting these fields to null drops the activity's references to its views, so the view tree
    // is not held after unbinding.
    target.progressBar = null;
    target.scrollView = null;
    target.rv_view_shopname = null;
    target.order_break_down = null;
    target.tv_receipt_payment_method = null;
    target.tv_receipt_final_charge = null;
    target.iv_receipt_payment_method = null;
    target.cl_disclaimer = null;
    target.tv_cc_disclaimer = null;

    backImageView.setOnClickListener(null);
    backImageView = null;
  }
}
