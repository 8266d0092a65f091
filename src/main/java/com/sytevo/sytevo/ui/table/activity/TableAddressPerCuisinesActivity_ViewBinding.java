/*
 * Binds the activity's four view fields to views looked up by id, and clears them again on unbind.
 * The one-argument constructor searches the window's decor view. findRequiredViewAsType fails when
 * a view is missing or has the wrong type, using the quoted field name in its message.
 */
package com.sytevo.sytevo.ui.table.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class TableAddressPerCuisinesActivity_ViewBinding implements Unbinder {
  public TableAddressPerCuisinesActivity target;

  @UiThread
  public TableAddressPerCuisinesActivity_ViewBinding(TableAddressPerCuisinesActivity target) {
    // Uses the decor view as the search root, so the layout must already be set, which onCreate
    // does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TableAddressPerCuisinesActivity_ViewBinding(TableAddressPerCuisinesActivity target,
      View source) {
    this.target = target;

    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llLoadMore = Utils.findRequiredViewAsType(source, R.id.llLoadMore, "field 'llLoadMore'", LinearLayout.class);
    target.pb_loading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pb_loading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TableAddressPerCuisinesActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeLayout = null;
    target.recyclerView = null;
    target.llLoadMore = null;
    target.pb_loading = null;
  }
}
