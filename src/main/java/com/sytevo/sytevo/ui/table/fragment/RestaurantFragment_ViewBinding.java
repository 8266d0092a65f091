/*
 * Binds RestaurantFragment's five view fields to views inside its inflated layout and clears them
 * again. The constructor runs when ButterKnife.bind is called in onCreateView. It looks up each id
 * inside source and fails when a view is missing or has the wrong type. unbind sets every bound
 * field back to null, and the fields stay null until the next bind.
 */
package com.sytevo.sytevo.ui.table.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class RestaurantFragment_ViewBinding implements Unbinder {
  public RestaurantFragment target;

  @UiThread
  public RestaurantFragment_ViewBinding(RestaurantFragment target, View source) {
    this.target = target;

    // The string argument names the field in the failure message when the lookup fails.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llLoadMore = Utils.findRequiredViewAsType(source, R.id.llLoadMore, "field 'llLoadMore'", LinearLayout.class);
    target.pb_loading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pb_loading'", ProgressBar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RestaurantFragment target = this.target;
    // target is set to null before the fields are cleared, so a second unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeLayout = null;
    target.recyclerView = null;
    target.llLoadMore = null;
    target.pb_loading = null;
    target.scrollView = null;
  }
}
