/*
 * Attaches the views of the received-order layout to the public fields of
 * TrackOrderReceivedFragment, and detaches them again, using ButterKnife helpers. The constructor
 * looks up each required view by id in the inflated source and stores it in the fragment. unbind
 * clears the binding's own reference first and then nulls every field it set, so a second unbind
 * throws. The fragment creates this binding through ButterKnife.bind in onCreateView.
 */
package com.sytevo.sytevo.ui.mart.activity.trackorder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.ui.mart.customview.OrderBreakDownView;
import com.sytevo.sytevo.ui.mart.customview.ShopView;

public class TrackOrderReceivedFragment_ViewBinding implements Unbinder {
  public TrackOrderReceivedFragment target;

  @UiThread
  public TrackOrderReceivedFragment_ViewBinding(TrackOrderReceivedFragment target, View source) {
    this.target = target;

    target.shop_view = Utils.findRequiredViewAsType(source, R.id.shop_view, "field 'shop_view'", ShopView.class);
    target.order_break_down = Utils.findRequiredViewAsType(source, R.id.order_break_down, "field 'order_break_down'", OrderBreakDownView.class);
    target.rv_received_items = Utils.findRequiredViewAsType(source, R.id.rv_received_items, "field 'rv_received_items'", RecyclerView.class);
    target.layout_cl_shop_items = Utils.findRequiredViewAsType(source, R.id.layout_cl_shop_items, "field 'layout_cl_shop_items'", ConstraintLayout.class);
    target.cl_shop_items = Utils.findRequiredViewAsType(source, R.id.cl_shop_items, "field 'cl_shop_items'", ConstraintLayout.class);
    target.bannerViewPager = Utils.findRequiredViewAsType(source, R.id.banner_viewpager, "field 'bannerViewPager'", ViewPager.class);
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
    // The ids and fields differ on this line and the next: toolbar_close_label fills
    // toolbar_back_label, and toolbar_close_image fills toolbar_close.
    target.toolbar_back_label = Utils.findRequiredViewAsType(source, R.id.toolbar_close_label, "field 'toolbar_back_label'", TextView.class);
    target.toolbar_close = Utils.findRequiredViewAsType(source, R.id.toolbar_close_image, "field 'toolbar_close'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackOrderReceivedFragment target = this.target;
    // A null target means unbind already ran; calling it again throws instead of clearing anything
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the old view hierarchy while the fragment instance itself lives
    // on.
    target.shop_view = null;
    target.order_break_down = null;
    target.rv_received_items = null;
    target.layout_cl_shop_items = null;
    target.cl_shop_items = null;
    target.bannerViewPager = null;
    target.btn_cancel = null;
    target.toolbar_back_label = null;
    target.toolbar_close = null;
  }
}
