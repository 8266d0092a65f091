/*
 * Connects SearchFragment's view fields to the views of its inflated layout and clears them again.
 * The constructor looks up each id under source and assigns the view to the matching field with
 * its declared class; Utils.findRequiredViewAsType fails with the given field description if a
 * view is missing or of the wrong type. unbind first nulls the target and then every field, so
 * fields read after unbind are null.
 */
package com.sytevo.sytevo.ui.mart.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class SearchFragment_ViewBinding implements Unbinder {
  public SearchFragment target;

  /**
   * ButterKnife.bind(this, view) in SearchFragment.onCreateView builds this binding, so all eight
   * ids must be present in fragment_search.
   */
  @UiThread
  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rlRecentPopularSearch = Utils.findRequiredViewAsType(source, R.id.rlRecentPopularSearch, "field 'rlRecentPopularSearch'", RelativeLayout.class);
    target.recyclerViewRecentPopularSearch = Utils.findRequiredViewAsType(source, R.id.recyclerViewRecentPopularSearch, "field 'recyclerViewRecentPopularSearch'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", LinearLayout.class);
    target.emptyViewTitle = Utils.findRequiredViewAsType(source, R.id.emptyViewTitle, "field 'emptyViewTitle'", TextView.class);
    target.emptyViewSubTitle = Utils.findRequiredViewAsType(source, R.id.emptyViewSubTitle, "field 'emptyViewSubTitle'", TextView.class);
    target.tv_label_search = Utils.findRequiredViewAsType(source, R.id.tv_label_search, "field 'tv_label_search'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    // Because target is nulled on the first call, a second unbind throws IllegalStateException
    // instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.rlRecentPopularSearch = null;
    target.recyclerViewRecentPopularSearch = null;
    target.emptyView = null;
    target.emptyViewTitle = null;
    target.emptyViewSubTitle = null;
    target.tv_label_search = null;
  }
}
