/*
 * Connects TrackOrderHistoryActivity's view fields and back-button handler to views in its layout,
 * and unbind reverses that. The single-argument constructor uses the window's decor view as the
 * search root. Each findRequired call looks the view up by id and raises an error naming the
 * quoted field or method when it is missing or of the wrong type.
 */
package com.sytevo.sytevo.ui.mart.activity.trackorderhistory;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class TrackOrderHistoryActivity_ViewBinding implements Unbinder {
  public TrackOrderHistoryActivity target;

  public View toolbarBackImageView;

  @UiThread
  public TrackOrderHistoryActivity_ViewBinding(TrackOrderHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrackOrderHistoryActivity_ViewBinding(final TrackOrderHistoryActivity target,
      View source) {
    this.target = target;

    View view;
    target.srlOrderHistory = Utils.findRequiredViewAsType(source, R.id.srl_order_history, "field 'srlOrderHistory'", SwipeRefreshLayout.class);
    target.rvOrderHistory = Utils.findRequiredViewAsType(source, R.id.rv_order_history, "field 'rvOrderHistory'", RecyclerView.class);
    target.clEmptyView = Utils.findRequiredViewAsType(source, R.id.cl_empty_view, "field 'clEmptyView'", ConstraintLayout.class);
    target.toolbar_back_label = Utils.findRequiredViewAsType(source, R.id.toolbar_back_label, "field 'toolbar_back_label'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back_image, "method 'backAction'");
    toolbarBackImageView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so backAction does
    // not fire repeatedly on a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.backAction(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackOrderHistoryActivity target = this.target;
    // Bindings can be cleared only once; a second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlOrderHistory = null;
    target.rvOrderHistory = null;
    target.clEmptyView = null;
    target.toolbar_back_label = null;

    // The click listener is removed so the back image no longer holds a reference to the activity.
    toolbarBackImageView.setOnClickListener(null);
    toolbarBackImageView = null;
  }
}
