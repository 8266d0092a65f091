/*
 * Connects TrackOrderListActivity to its layout. The constructor finds each required view under
 * the source root and stores it in the activity's fields. It also hooks the toolbar back image to
 * backAction. unbind reverses this: it nulls those fields and removes the click listener, and it
 * may run only once per binding.
 */
package com.sytevo.sytevo.ui.mart.activity.trackorderlist;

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

/**
 * Binds the order list screen's views and its back click, and releases them again on unbind.
 */
public class TrackOrderListActivity_ViewBinding implements Unbinder {
  public TrackOrderListActivity target;

  public View imgToolbarBackView;

  @UiThread
  public TrackOrderListActivity_ViewBinding(TrackOrderListActivity target) {
    // The window's decor view is the root, so the ids are searched in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrackOrderListActivity_ViewBinding(final TrackOrderListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description if the id is missing or the
    // view has another type.
    target.clEmptyView = Utils.findRequiredViewAsType(source, R.id.track_order_include, "field 'clEmptyView'", ConstraintLayout.class);
    target.toolbar_back_label = Utils.findRequiredViewAsType(source, R.id.toolbar_back_label, "field 'toolbar_back_label'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_orderList, "field 'recyclerView'", RecyclerView.class);
    // The view is kept in a field so that unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.img_toolbar_back, "method 'backAction'");
    imgToolbarBackView = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks, so a double tap calls
    // backAction once.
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
    TrackOrderListActivity target = this.target;
    // A second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call hits the check above.
    this.target = null;

    target.clEmptyView = null;
    target.toolbar_back_label = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;

    imgToolbarBackView.setOnClickListener(null);
    imgToolbarBackView = null;
  }
}
