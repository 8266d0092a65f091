/*
 * Binds SearchRestaurantFragment's view fields to views in an inflated layout and later clears
 * them. The constructor looks up each id under source and casts the view to the field's type,
 * failing at once with the quoted field name if a view is absent or has the wrong type. unbind
 * sets every field and the stored target to null, so the fragment can no longer reach those views,
 * and a second call throws.
 */
package com.sytevo.sytevo.ui.table.fragment.searchrestaurant;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class SearchRestaurantFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; the null also marks the bindings as already cleared.
   */
  public SearchRestaurantFragment target;

  @UiThread
  public SearchRestaurantFragment_ViewBinding(SearchRestaurantFragment target, View source) {
    this.target = target;

    // Each lookup is independent, so order does not matter. The whole constructor has to run on
    // the UI thread.
    target.nsv_search = Utils.findRequiredViewAsType(source, R.id.nsv_search, "field 'nsv_search'", NestedScrollView.class);
    target.cl_cuisines = Utils.findRequiredViewAsType(source, R.id.cl_cuisines, "field 'cl_cuisines'", ConstraintLayout.class);
    target.cl_restaurant = Utils.findRequiredViewAsType(source, R.id.cl_restaurant, "field 'cl_restaurant'", ConstraintLayout.class);
    target.tv_label_search_cuisines = Utils.findRequiredViewAsType(source, R.id.tv_label_search_cuisines, "field 'tv_label_search_cuisines'", TextView.class);
    target.tv_label_search_restaurant = Utils.findRequiredViewAsType(source, R.id.tv_label_search_restaurant, "field 'tv_label_search_restaurant'", TextView.class);
    target.recyclerView_cuisines = Utils.findRequiredViewAsType(source, R.id.recyclerView_cuisines, "field 'recyclerView_cuisines'", RecyclerView.class);
    target.recyclerView_restaurants = Utils.findRequiredViewAsType(source, R.id.recyclerView_restaurants, "field 'recyclerView_restaurants'", RecyclerView.class);
    target.pb_loading_cuisines = Utils.findRequiredViewAsType(source, R.id.pb_loading_cuisines, "field 'pb_loading_cuisines'", ProgressBar.class);
    target.pb_loading_restaurants = Utils.findRequiredViewAsType(source, R.id.pb_loading_restaurants, "field 'pb_loading_restaurants'", ProgressBar.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", LinearLayout.class);
    target.llLoadMore = Utils.findRequiredViewAsType(source, R.id.llLoadMore, "field 'llLoadMore'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchRestaurantFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call is detected by the check above.
    this.target = null;

    target.nsv_search = null;
    target.cl_cuisines = null;
    target.cl_restaurant = null;
    target.tv_label_search_cuisines = null;
    target.tv_label_search_restaurant = null;
    target.recyclerView_cuisines = null;
    target.recyclerView_restaurants = null;
    target.pb_loading_cuisines = null;
    target.pb_loading_restaurants = null;
    target.emptyView = null;
    target.llLoadMore = null;
  }
}
