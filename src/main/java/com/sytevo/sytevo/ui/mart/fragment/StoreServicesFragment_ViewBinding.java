/*
 * Looks up ten views in an inflated layout by resource id and stores them in the fields of a
 * StoreServicesFragment, then clears those fields again on unbind. The constructor runs on the UI
 * thread with the fragment's root view, and each lookup throws, naming the field, if the id is
 * absent or the view has the wrong class. unbind works once only: it clears the stored target
 * first, so a second call fails instead of quietly doing nothing.
 */
package com.sytevo.sytevo.ui.mart.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.ui.mart.customview.CarouselView;

public class StoreServicesFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields were filled; it becomes null when unbind runs, and that null
   * is what marks the binding as already cleared.
   */
  public StoreServicesFragment target;

  /**
   * Every field below is required, so a layout without any one of these ids stops the binding with
   * an exception rather than leaving a null field.
   */
  @UiThread
  public StoreServicesFragment_ViewBinding(StoreServicesFragment target, View source) {
    this.target = target;

    target.layoutNoStores = Utils.findRequiredViewAsType(source, R.id.layout_fall_back_page, "field 'layoutNoStores'", ConstraintLayout.class);
    target.textErrorLink = Utils.findRequiredViewAsType(source, R.id.text_error_link, "field 'textErrorLink'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.carouselView = Utils.findRequiredViewAsType(source, R.id.carouselView, "field 'carouselView'", CarouselView.class);
    target.layoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'layoutSearch'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.llLoadMore = Utils.findRequiredViewAsType(source, R.id.llLoadMore, "field 'llLoadMore'", LinearLayout.class);
    // Only this view is looked up without a type check and stored as a plain View, so its layout
    // may use any view class for it.
    target.layoutExtraSpace = Utils.findRequiredView(source, R.id.layout_extra_space, "field 'layoutExtraSpace'");
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreServicesFragment target = this.target;
    // A repeated unbind reaches this check with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields so that any later unbind call fails at the check above.
    this.target = null;

    // Drops every view reference the fragment holds, so the views are no longer reachable through
    // it after unbinding.
    target.layoutNoStores = null;
    target.textErrorLink = null;
    target.recyclerView = null;
    target.scrollView = null;
    target.swipeRefreshLayout = null;
    target.carouselView = null;
    target.layoutSearch = null;
    target.llContent = null;
    target.llLoadMore = null;
    target.layoutExtraSpace = null;
  }
}
