/*
 * Binds a ProductListFragment's six view fields to its layout with Butter Knife. These are a
 * swipe-refresh container, the product list, a load-more row, and an empty-state panel with title
 * and subtitle. No click handlers are bound, so unbind only nulls those fields, and it throws if
 * called twice.
 */
package com.sytevo.sytevo.ui.mart.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class ProductListFragment_ViewBinding implements Unbinder {
  public ProductListFragment fragment;


  @UiThread
  public ProductListFragment_ViewBinding(ProductListFragment fragment, View source) {
    this.fragment = fragment;


    // The swipe layout and list use ids with a _product suffix while their fields do not, so
    // renaming those layout ids requires changing these lookups.
    fragment.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout_product, "field 'swipeLayout'", SwipeRefreshLayout.class);
    fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_product, "field 'recyclerView'", RecyclerView.class);
    fragment.llLoadMore = Utils.findRequiredViewAsType(source, R.id.llLoadMore, "field 'llLoadMore'", LinearLayout.class);
    fragment.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", LinearLayout.class);
    fragment.emptyViewTitle = Utils.findRequiredViewAsType(source, R.id.emptyViewTitle, "field 'emptyViewTitle'", TextView.class);
    fragment.emptyViewSubTitle = Utils.findRequiredViewAsType(source, R.id.emptyViewSubTitle, "field 'emptyViewSubTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductListFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      // Clearing the stored fragment before the fields makes a repeated unbind throw instead of
      // silently running again.
      this.fragment = null;
    }

    fragment.swipeLayout = null;
    fragment.recyclerView = null;
    fragment.llLoadMore = null;
    fragment.emptyView = null;
    fragment.emptyViewTitle = null;
    fragment.emptyViewSubTitle = null;

  }
}
