/*
 * Binds the four @BindView fields of TrackOrderHistoryDetailsActivity to views found by id under a
 * root view, and clears them again on unbind. The one-argument constructor uses the window's decor
 * view as the root, so setContentView must already have run. Each lookup is required: a missing
 * id, or a view of another class, makes ButterKnife throw. The quoted field description names the
 * field in that error.
 */
package com.sytevo.sytevo.ui.mart.activity.trackorderhistorydetails;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.ui.mart.customview.CheckoutView;
import com.sytevo.sytevo.ui.mart.customview.OrderBreakDownView;

public class TrackOrderHistoryDetailsActivity_ViewBinding implements Unbinder {
  public TrackOrderHistoryDetailsActivity target;

  @UiThread
  public TrackOrderHistoryDetailsActivity_ViewBinding(TrackOrderHistoryDetailsActivity target) {
    // The decor view holds the whole window content, so every id in the layout set by
    // setContentView can be reached from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrackOrderHistoryDetailsActivity_ViewBinding(TrackOrderHistoryDetailsActivity target,
      View source) {
    this.target = target;

    target.checkout_view = Utils.findRequiredViewAsType(source, R.id.checkout_view, "field 'checkout_view'", CheckoutView.class);
    target.order_break_down = Utils.findRequiredViewAsType(source, R.id.order_break_down, "field 'order_break_down'", OrderBreakDownView.class);
    target.toolbar_track_order_history_details = Utils.findRequiredViewAsType(source, R.id.toolbar_track_order_history_details, "field 'toolbar_track_order_history_details'", Toolbar.class);
    target.btn_view_receipt = Utils.findRequiredViewAsType(source, R.id.btn_view_receipt, "field 'btn_view_receipt'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackOrderHistoryDetailsActivity target = this.target;
    // target is set to null before the fields are cleared, so a second unbind fails here instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the activity's references to the views. Any later use of these fields in
    // the activity will find null.
    target.checkout_view = null;
    target.order_break_down = null;
    target.toolbar_track_order_history_details = null;
    target.btn_view_receipt = null;
  }
}
