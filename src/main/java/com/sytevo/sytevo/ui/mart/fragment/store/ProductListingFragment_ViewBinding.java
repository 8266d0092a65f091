/*
 * Attaches ProductListingFragment's view fields to the widgets of an inflated layout and forwards
 * taps on the back image and the cart container to onBackClicked and viewCart. The constructor
 * fills the fields in one pass over resource ids and also keeps the two clickable views here.
 * unbind, allowed once, clears all eleven fields and then removes the listeners through those kept
 * views.
 */
package com.sytevo.sytevo.ui.mart.fragment.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.ui.mart.customview.ProductListSortFilterView;

public class ProductListingFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a later unbind call throws IllegalStateException instead of repeating the
   * clearing.
   */
  public ProductListingFragment target;

  public View imageBackView;

  public View viewCartView;

  @UiThread
  public ProductListingFragment_ViewBinding(final ProductListingFragment target, View source) {
    this.target = target;

    // A missing id, or a view of a class other than the one requested, makes this call throw
    // IllegalStateException quoting the field description, so the layout must hold every widget
    // bound below.
    target.toolbarLabel = Utils.findRequiredViewAsType(source, R.id.text_toolbar_label, "field 'toolbarLabel'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onBackClicked'");
    target.imageBack = Utils.castView(view, R.id.image_back, "field 'imageBack'", ImageView.class);
    imageBackView = view;
    // Clicks are debounced: one that arrives before the re-enable posted after the previous click
    // has run is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.viewCart, "field 'viewCart' and method 'viewCart'");
    target.viewCart = Utils.castView(view, R.id.viewCart, "field 'viewCart'", ConstraintLayout.class);
    viewCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewCart();
      }
    });
    target.tvCartItems = Utils.findRequiredViewAsType(source, R.id.tvCartItems, "field 'tvCartItems'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_product_listing, "field 'viewPager'", ViewPager.class);
    target.campaignBanner = Utils.findRequiredViewAsType(source, R.id.campaign_banner_product, "field 'campaignBanner'", ImageView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout_product_listing, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // ProductListSortFilterView is a custom class; the view found under this id must be an
    // instance of it, or the cast check throws.
    target.sortFilterView = Utils.findRequiredViewAsType(source, R.id.productListSortFilterView, "field 'sortFilterView'", ProductListSortFilterView.class);
    // Bound as a plain View, so no type check applies to the divider.
    target.dividerSortFilter = Utils.findRequiredView(source, R.id.divider_sort_filter, "field 'dividerSortFilter'");
    target.toolbar_product_listing = Utils.findRequiredViewAsType(source, R.id.toolbar_product_listing, "field 'toolbar_product_listing'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductListingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarLabel = null;
    target.imageBack = null;
    target.viewCart = null;
    target.tvCartItems = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.campaignBanner = null;
    target.swipeRefreshLayout = null;
    target.sortFilterView = null;
    target.dividerSortFilter = null;
    target.toolbar_product_listing = null;

    // Uses the stored references because the fragment's imageBack and viewCart fields were just
    // nulled.
    imageBackView.setOnClickListener(null);
    imageBackView = null;
    viewCartView.setOnClickListener(null);
    viewCartView = null;
  }
}
