/*
 * Wires ExpressProductListingFragment to an inflated layout. Each view field on the fragment is
 * filled by looking up a resource id in source and casting the view to the declared widget type.
 * The back image and the cart container get debounced click listeners that call onBackClicked and
 * viewCart. Both clickable views are also held here because unbind must detach their listeners
 * after the fragment's own fields are gone. unbind may run only once per binding; it nulls every
 * field it filled and releases the clickable views.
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

public class ExpressProductListingFragment_ViewBinding implements Unbinder {
  /**
   * Set for the binding's lifetime; null marks that unbind already ran.
   */
  public ExpressProductListingFragment target;

  public View imageBackView;

  public View viewCartView;

  @UiThread
  public ExpressProductListingFragment_ViewBinding(final ExpressProductListingFragment target,
      View source) {
    this.target = target;

    // Each findRequiredViewAsType throws IllegalStateException when the id is absent from source
    // or the view found is not of the given class, so binding fails at once on a layout that lacks
    // any of these widgets.
    target.toolbarLabel = Utils.findRequiredViewAsType(source, R.id.text_toolbar_label, "field 'toolbarLabel'", TextView.class);
    target.tvExpressNotification = Utils.findRequiredViewAsType(source, R.id.tv_express_store_notification, "field 'tvExpressNotification'", TextView.class);
    // The description names both the field and the click method because this one view serves both;
    // castView then checks that it is an ImageView.
    View view = Utils.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onBackClicked'");
    target.imageBack = Utils.castView(view, R.id.image_back, "field 'imageBack'", ImageView.class);
    imageBackView = view;
    // A second click that arrives before the re-enable posted by the first has run is ignored, so
    // rapid taps call onBackClicked once.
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
    target.expressDetail = Utils.findRequiredViewAsType(source, R.id.image_express_info, "field 'expressDetail'", ImageView.class);
    target.expressDetailClosed = Utils.findRequiredViewAsType(source, R.id.image_express_closed_info, "field 'expressDetailClosed'", ImageView.class);
    // dividerSortFilter is taken as a plain View, so a widget of any type with that id is accepted
    // without a cast check.
    target.dividerSortFilter = Utils.findRequiredView(source, R.id.divider_sort_filter, "field 'dividerSortFilter'");
    target.toolbar_product_listing = Utils.findRequiredViewAsType(source, R.id.toolbar_product_listing, "field 'toolbar_product_listing'", CoordinatorLayout.class);
    target.expressClosed = Utils.findRequiredViewAsType(source, R.id.containerExpressClosedNotification, "field 'expressClosed'", ConstraintLayout.class);
    target.expressOpen = Utils.findRequiredViewAsType(source, R.id.containerExpressNotification, "field 'expressOpen'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpressProductListingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarLabel = null;
    target.tvExpressNotification = null;
    target.imageBack = null;
    target.viewCart = null;
    target.tvCartItems = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.campaignBanner = null;
    target.swipeRefreshLayout = null;
    target.expressDetail = null;
    target.expressDetailClosed = null;
    target.dividerSortFilter = null;
    target.toolbar_product_listing = null;
    target.expressClosed = null;
    target.expressOpen = null;

    // The stored views are used here because target.imageBack and target.viewCart were set to null
    // above.
    imageBackView.setOnClickListener(null);
    imageBackView = null;
    viewCartView.setOnClickListener(null);
    viewCartView = null;
  }
}
