/*
 * Binds twelve ProductListingActivity fields to views in its layout using Butter Knife, and routes
 * clicks on the cart view to target.viewCart(). The one-argument constructor searches under the
 * window's decor view, and the two-argument one searches under any given root. Both must run on
 * the UI thread after the content view is set, because each lookup throws when a required id is
 * missing or has the wrong type. unbind() reverses the work once: it nulls every bound field,
 * detaches the click listener and refuses a second call.
 */
package com.sytevo.sytevo.ui.mart.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.ui.mart.customview.ProductListSortFilterView;

public class ProductListingActivity_ViewBinding implements Unbinder {
  public ProductListingActivity target;

  /**
   * Holds the cart view apart from target.viewCart, so unbind() can still detach the listener
   * after the target's fields are nulled.
   */
  public View viewCartButton;

  @UiThread
  public ProductListingActivity_ViewBinding(ProductListingActivity target) {
    // Searching from the decor view covers the whole window, so ids anywhere in the activity's
    // content resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductListingActivity_ViewBinding(final ProductListingActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.campaignBanner = Utils.findRequiredViewAsType(source, R.id.campaign_banner, "field 'campaignBanner'", ImageView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvCartItems = Utils.findRequiredViewAsType(source, R.id.tvCartItems, "field 'tvCartItems'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RelativeLayout.class);
    // The view is found once as a plain View and then cast, so the same object serves both the
    // field and the click wiring; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.viewCart, "field 'viewCart' and method 'viewCart'");
    target.viewCart = Utils.castView(view, R.id.viewCart, "field 'viewCart'", ConstraintLayout.class);
    viewCartButton = view;
    // The debouncing listener suppresses repeated rapid taps, so a burst of taps triggers a single
    // viewCart() call; the anonymous class captures target, which keeps the activity reachable
    // until the listener is removed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewCart();
      }
    });
    target.txtvw = Utils.findRequiredViewAsType(source, R.id.txtvw, "field 'txtvw'", TextView.class);
    target.fmcg_pop_up = Utils.findRequiredViewAsType(source, R.id.fmcg_pop_up, "field 'fmcg_pop_up'", CardView.class);
    target.coord_sortview = Utils.findRequiredViewAsType(source, R.id.coord_sortview, "field 'coord_sortview'", CoordinatorLayout.class);
    target.sortFilterView = Utils.findRequiredViewAsType(source, R.id.productListSortFilterView, "field 'sortFilterView'", ProductListSortFilterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductListingActivity target = this.target;
    // A second unbind() fails here instead of dereferencing a null target below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.appbar = null;
    target.campaignBanner = null;
    target.swipeRefreshLayout = null;
    target.tvCartItems = null;
    target.content = null;
    target.viewCart = null;
    target.txtvw = null;
    target.fmcg_pop_up = null;
    target.coord_sortview = null;
    target.sortFilterView = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    viewCartButton.setOnClickListener(null);
    viewCartButton = null;
  }
}
