/*
 * Binds twenty-four views of a TrackOrderCompleteFragment to its fields and nulls all of them in
 * unbind. There is no single-argument constructor, so the caller passes the fragment's inflated
 * root view and every lookup searches beneath it. Each findRequiredViewAsType call throws an
 * exception carrying the quoted field name when the id is absent or the view is not of the
 * requested class. One missing view therefore aborts the whole binding, leaving the earlier fields
 * already set.
 */
package com.sytevo.sytevo.ui.mart.activity.trackorder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.ui.mart.customview.OrderBreakDownView;
import com.sytevo.sytevo.ui.mart.customview.ShopView;

public class TrackOrderCompleteFragment_ViewBinding implements Unbinder {
  public TrackOrderCompleteFragment target;

  @UiThread
  public TrackOrderCompleteFragment_ViewBinding(TrackOrderCompleteFragment target, View source) {
    this.target = target;

    // The quoted description in each call feeds the exception message, so keep it in step with the
    // field being assigned when renaming.
    target.order_break_down = Utils.findRequiredViewAsType(source, R.id.order_break_down, "field 'order_break_down'", OrderBreakDownView.class);
    target.shopView = Utils.findRequiredViewAsType(source, R.id.shop_view, "field 'shopView'", ShopView.class);
    // Type checks accept subclasses, so the layout may use any Button subclass for these ids, but
    // a non-Button view here throws.
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
    target.cl_button = Utils.findRequiredViewAsType(source, R.id.cl_button, "field 'cl_button'", ConstraintLayout.class);
    target.btnCancelledItemBackToCart = Utils.findRequiredViewAsType(source, R.id.btn_cancel_item_back_to_cart, "field 'btnCancelledItemBackToCart'", Button.class);
    target.ivCancelGreenCheck = Utils.findRequiredViewAsType(source, R.id.iv_cancel_green_check, "field 'ivCancelGreenCheck'", ImageView.class);
    target.pdCancelJoPending = Utils.findRequiredViewAsType(source, R.id.pd_cancel_jo_pending, "field 'pdCancelJoPending'", ProgressBar.class);
    target.btnCompleteViewReceipt = Utils.findRequiredViewAsType(source, R.id.btn_complete_view_receipt, "field 'btnCompleteViewReceipt'", Button.class);
    target.btnCompleteNeedHelp = Utils.findRequiredViewAsType(source, R.id.btn_complete_need_help, "field 'btnCompleteNeedHelp'", Button.class);
    // llCompleteButtons and llItemBackToCart are requested as LinearLayoutCompat, so a plain
    // LinearLayout at these ids would fail the type check.
    target.llCompleteButtons = Utils.findRequiredViewAsType(source, R.id.ll_complete_buttons, "field 'llCompleteButtons'", LinearLayoutCompat.class);
    target.llItemBackToCart = Utils.findRequiredViewAsType(source, R.id.ll_item_back_to_cart, "field 'llItemBackToCart'", LinearLayoutCompat.class);
    target.txtStatusDescription = Utils.findRequiredViewAsType(source, R.id.txt_status_description, "field 'txtStatusDescription'", TextView.class);
    target.txtStatusDescriptionCancelled = Utils.findRequiredViewAsType(source, R.id.txt_status_description_cancelled, "field 'txtStatusDescriptionCancelled'", TextView.class);
    // Requested as the androidx ViewPager, so a ViewPager2 at this id would fail the type check.
    target.bannerCancelledViewpager = Utils.findRequiredViewAsType(source, R.id.banner_cancelled_viewpager, "field 'bannerCancelledViewpager'", ViewPager.class);
    target.toolbar_close_label = Utils.findRequiredViewAsType(source, R.id.toolbar_close_label, "field 'toolbar_close_label'", TextView.class);
    // The field toolbar_close reads id toolbar_close_image, not an id of the same name; renaming
    // either side must keep this pairing.
    target.toolbar_close = Utils.findRequiredViewAsType(source, R.id.toolbar_close_image, "field 'toolbar_close'", ImageView.class);
    target.btnRateYourExperience = Utils.findRequiredViewAsType(source, R.id.btn_rate_your_experience, "field 'btnRateYourExperience'", Button.class);
    target.txtExceededRefundLabel = Utils.findRequiredViewAsType(source, R.id.txt_exceeded_refund_label, "field 'txtExceededRefundLabel'", TextView.class);
    target.txtExceededRefund = Utils.findRequiredViewAsType(source, R.id.txt_exceeded_refund, "field 'txtExceededRefund'", TextView.class);
    target.txtExceededRefundDetails = Utils.findRequiredViewAsType(source, R.id.txt_exceeded_refund_details, "field 'txtExceededRefundDetails'", TextView.class);
    target.txtLearnMoreRefund = Utils.findRequiredViewAsType(source, R.id.txt_learn_more_refund, "field 'txtLearnMoreRefund'", TextView.class);
    target.layoutExceededRefund = Utils.findRequiredViewAsType(source, R.id.layout_exceeded_refund, "field 'layoutExceededRefund'", ConstraintLayout.class);
    target.rvItems = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'rvItems'", RecyclerView.class);
    target.layoutItems = Utils.findRequiredViewAsType(source, R.id.layout_items, "field 'layoutItems'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackOrderCompleteFragment target = this.target;
    // Calling unbind twice throws here, because target is cleared before the fields and the guard
    // trips on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the same order they were bound, releasing every view reference the
    // fragment held through this binding.
    target.order_break_down = null;
    target.shopView = null;
    target.btn_cancel = null;
    target.cl_button = null;
    target.btnCancelledItemBackToCart = null;
    target.ivCancelGreenCheck = null;
    target.pdCancelJoPending = null;
    target.btnCompleteViewReceipt = null;
    target.btnCompleteNeedHelp = null;
    target.llCompleteButtons = null;
    target.llItemBackToCart = null;
    target.txtStatusDescription = null;
    target.txtStatusDescriptionCancelled = null;
    target.bannerCancelledViewpager = null;
    target.toolbar_close_label = null;
    target.toolbar_close = null;
    target.btnRateYourExperience = null;
    target.txtExceededRefundLabel = null;
    target.txtExceededRefund = null;
    target.txtExceededRefundDetails = null;
    target.txtLearnMoreRefund = null;
    target.layoutExceededRefund = null;
    target.rvItems = null;
    target.layoutItems = null;
  }
}
