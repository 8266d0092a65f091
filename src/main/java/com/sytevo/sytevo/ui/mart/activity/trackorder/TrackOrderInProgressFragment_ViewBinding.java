/*
 * Attaches the views of the in-progress order tracking layout to the public fields of
 * TrackOrderInProgressFragment, and detaches them again, using ButterKnife helpers. The
 * constructor looks up each view by id in the inflated source view and writes it into the matching
 * fragment field. unbind first drops its own reference to the fragment and then nulls every field
 * it set. One binding should be created per inflated view, and unbind called once when that view
 * is torn down.
 */
package com.sytevo.sytevo.ui.mart.activity.trackorder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.ui.mart.customview.OrderBreakDownView;
import com.sytevo.sytevo.ui.mart.customview.ShopView;

/**
 * Holds the fragment only between construction and unbind; the null reference is what marks the
 * bindings as cleared.
 */
public class TrackOrderInProgressFragment_ViewBinding implements Unbinder {
  /**
   * Public and non-final because unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  public TrackOrderInProgressFragment target;

  /**
   * Every lookup is a required one, so a layout missing any of these ids, or holding a view of
   * another type under one of them, makes ButterKnife throw while binding. The quoted field name
   * is what its error message reports.
   */
  @UiThread
  public TrackOrderInProgressFragment_ViewBinding(TrackOrderInProgressFragment target,
      View source) {
    this.target = target;

    target.shop_view = Utils.findRequiredViewAsType(source, R.id.shop_view, "field 'shop_view'", ShopView.class);
    target.order_break_down = Utils.findRequiredViewAsType(source, R.id.order_break_down, "field 'order_break_down'", OrderBreakDownView.class);
    target.rvItems = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'rvItems'", RecyclerView.class);
    target.layoutItems = Utils.findRequiredViewAsType(source, R.id.layout_items, "field 'layoutItems'", ConstraintLayout.class);
    // These four views are bound as plain View with no type check, so they can be any widget in
    // the layout; the fragment only needs View methods on them.
    target.v_line_delivering = Utils.findRequiredView(source, R.id.v_line_delivering, "field 'v_line_delivering'");
    target.v_circle_delivering = Utils.findRequiredView(source, R.id.v_circle_delivering, "field 'v_circle_delivering'");
    target.v_line_completed = Utils.findRequiredView(source, R.id.v_line_completed, "field 'v_line_completed'");
    target.v_circle_completed = Utils.findRequiredView(source, R.id.v_circle_completed, "field 'v_circle_completed'");
    target.tv_order_status_delivering = Utils.findRequiredViewAsType(source, R.id.tv_order_status_delivering, "field 'tv_order_status_delivering'", TextView.class);
    target.tv_order_status_completed = Utils.findRequiredViewAsType(source, R.id.tv_order_status_completed, "field 'tv_order_status_completed'", TextView.class);
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
    target.iv_in_progress_qr_code = Utils.findRequiredViewAsType(source, R.id.iv_in_progress_qr_code, "field 'iv_in_progress_qr_code'", ImageView.class);
    target.nsv_in_progress = Utils.findRequiredViewAsType(source, R.id.nsv_in_progress, "field 'nsv_in_progress'", NestedScrollView.class);
    target.toolbar_close_label = Utils.findRequiredViewAsType(source, R.id.toolbar_close_label, "field 'toolbar_close_label'", TextView.class);
    target.txtJoStatus = Utils.findRequiredViewAsType(source, R.id.txt_jo_status, "field 'txtJoStatus'", TextView.class);
    target.txtStatusDescription = Utils.findRequiredViewAsType(source, R.id.txt_status_description, "field 'txtStatusDescription'", TextView.class);
    target.btnCheckItems = Utils.findRequiredViewAsType(source, R.id.btn_check_items, "field 'btnCheckItems'", Button.class);
    // The id and the field name differ here: the view with id toolbar_close_image goes into
    // toolbar_close.
    target.toolbar_close = Utils.findRequiredViewAsType(source, R.id.toolbar_close_image, "field 'toolbar_close'", ImageView.class);
    // The id is cl_btnhelp but the field is cl_btnneedhelp, so renaming either side means updating
    // this line.
    target.cl_btnneedhelp = Utils.findRequiredViewAsType(source, R.id.cl_btnhelp, "field 'cl_btnneedhelp'", ConstraintLayout.class);
    target.cl_btnviewreceipt = Utils.findRequiredViewAsType(source, R.id.cl_btnviewreceipt, "field 'cl_btnviewreceipt'", ConstraintLayout.class);
    target.btn_needhelp = Utils.findRequiredViewAsType(source, R.id.btn_needhelp, "field 'btn_needhelp'", Button.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.bannerViewPager = Utils.findRequiredViewAsType(source, R.id.banner_viewpager, "field 'bannerViewPager'", ViewPager.class);
  }

  /**
   * Must be called at most once per binding; the fragment's views stay reachable through its
   * fields until this runs.
   */
  @Override
  @CallSuper
  public void unbind() {
    TrackOrderInProgressFragment target = this.target;
    // A second call finds the reference already null and throws, rather than silently clearing
    // fields a newer binding may have set.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so even if clearing stopped partway,
    // a repeat call would still be rejected.
    this.target = null;

    // Nulling each field lets the destroyed view hierarchy be collected while the fragment
    // instance itself lives on.
    target.shop_view = null;
    target.order_break_down = null;
    target.rvItems = null;
    target.layoutItems = null;
    target.v_line_delivering = null;
    target.v_circle_delivering = null;
    target.v_line_completed = null;
    target.v_circle_completed = null;
    target.tv_order_status_delivering = null;
    target.tv_order_status_completed = null;
    target.btn_cancel = null;
    target.iv_in_progress_qr_code = null;
    target.nsv_in_progress = null;
    target.toolbar_close_label = null;
    target.txtJoStatus = null;
    target.txtStatusDescription = null;
    target.btnCheckItems = null;
    target.toolbar_close = null;
    target.cl_btnneedhelp = null;
    target.cl_btnviewreceipt = null;
    target.btn_needhelp = null;
    target.imgHead = null;
    target.bannerViewPager = null;
  }
}
