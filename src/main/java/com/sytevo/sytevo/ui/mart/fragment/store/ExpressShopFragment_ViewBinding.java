/*
 * Binds the views of ExpressShopFragment's layout to its fields and attaches click handlers for
 * the cart container, the search box and the back image. The constructor resolves each resource id
 * in source, checks its type and assigns it to the fragment. It also keeps the three clickable
 * views here, since unbind needs them to remove listeners after the fields are cleared. The back
 * image is bound only for its click and is never stored on the fragment. unbind can run once; it
 * nulls the 24 fields it set and the three held views.
 */
package com.sytevo.sytevo.ui.mart.fragment.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.ui.mart.customview.LockableNestedScrollView;

public class ExpressShopFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, which sets it to null and throws IllegalStateException if it is already
   * null.
   */
  public ExpressShopFragment target;

  /**
   * These three views are held only so that unbind can remove their click listeners.
   */
  public View viewCartView;

  public View layoutSearchView;

  public View imageBackView;

  @UiThread
  public ExpressShopFragment_ViewBinding(final ExpressShopFragment target, View source) {
    this.target = target;

    // If an id is missing from source, or its view is of a class other than the one given, the
    // lookup throws IllegalStateException with the quoted field description, so construction fails
    // on an incomplete layout.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nslist, "field 'nestedScrollView'", LockableNestedScrollView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.toolbar_express_shop = Utils.findRequiredViewAsType(source, R.id.toolbar_express_shop, "field 'toolbar_express_shop'", Toolbar.class);
    target.toolbarLabel = Utils.findRequiredViewAsType(source, R.id.text_toolbar_label, "field 'toolbarLabel'", TextView.class);
    target.tvExpressShopTitle = Utils.findRequiredViewAsType(source, R.id.tv_express_shop_title, "field 'tvExpressShopTitle'", TextView.class);
    target.tvExpressNotification = Utils.findRequiredViewAsType(source, R.id.tv_express_store_notification, "field 'tvExpressNotification'", TextView.class);
    target.tvExpressClosedNotification = Utils.findRequiredViewAsType(source, R.id.tv_express_closed_store_notification, "field 'tvExpressClosedNotification'", TextView.class);
    // One lookup feeds both the viewCart field and the click handler, so the layout element must
    // be a ConstraintLayout for castView to accept it.
    View view = Utils.findRequiredView(source, R.id.viewCart, "field 'viewCart' and method 'viewCart'");
    target.viewCart = Utils.castView(view, R.id.viewCart, "field 'viewCart'", ConstraintLayout.class);
    viewCartView = view;
    // DebouncingOnClickListener ignores a click that lands before the re-enable posted by an
    // earlier click has run, so a fast double tap calls viewCart once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewCart();
      }
    });
    target.tvCartItems = Utils.findRequiredViewAsType(source, R.id.tvCartItems, "field 'tvCartItems'", TextView.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.shopLogo = Utils.findRequiredViewAsType(source, R.id.image_shop_logo, "field 'shopLogo'", ImageView.class);
    target.imageBanner = Utils.findRequiredViewAsType(source, R.id.image_banner, "field 'imageBanner'", SimpleDraweeView.class);
    target.backdropContainer = Utils.findRequiredViewAsType(source, R.id.llBackdropContainer, "field 'backdropContainer'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.textStoreHours = Utils.findRequiredViewAsType(source, R.id.text_store_hours, "field 'textStoreHours'", TextView.class);
    // layoutSearch follows the same pattern as the cart: its single view is stored on the
    // fragment, kept here for unbind and given a debounced listener that calls searchBox.
    view = Utils.findRequiredView(source, R.id.layout_search, "field 'layoutSearch' and method 'searchBox'");
    target.layoutSearch = Utils.castView(view, R.id.layout_search, "field 'layoutSearch'", LinearLayout.class);
    layoutSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.searchBox();
      }
    });
    target.layoutFmcgCampaigns = Utils.findRequiredViewAsType(source, R.id.layout_fmcg_campaigns, "field 'layoutFmcgCampaigns'", LinearLayout.class);
    target.flCampaigns = Utils.findRequiredViewAsType(source, R.id.flCampaigns, "field 'flCampaigns'", ConstraintLayout.class);
    target.expressDetail = Utils.findRequiredViewAsType(source, R.id.image_express_info, "field 'expressDetail'", ImageView.class);
    target.expressDetailClosed = Utils.findRequiredViewAsType(source, R.id.image_express_closed_info, "field 'expressDetailClosed'", ImageView.class);
    target.expressClosed = Utils.findRequiredViewAsType(source, R.id.containerExpressClosedNotification, "field 'expressClosed'", ConstraintLayout.class);
    target.expressOpen = Utils.findRequiredViewAsType(source, R.id.containerExpressNotification, "field 'expressOpen'", ConstraintLayout.class);
    // Only the click method is bound for image_back, so no cast is done and the fragment gets no
    // field for it; a view of any type with this id works.
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onBackClicked'");
    imageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpressShopFragment target = this.target;
    // A second unbind throws here instead of passing silently, because target was cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.coordinatorLayout = null;
    target.nestedScrollView = null;
    target.appbar = null;
    target.toolbar_express_shop = null;
    target.toolbarLabel = null;
    target.tvExpressShopTitle = null;
    target.tvExpressNotification = null;
    target.tvExpressClosedNotification = null;
    target.viewCart = null;
    target.tvCartItems = null;
    target.toolbarLayout = null;
    target.shopLogo = null;
    target.imageBanner = null;
    target.backdropContainer = null;
    target.recyclerView = null;
    target.textStoreHours = null;
    target.layoutSearch = null;
    target.layoutFmcgCampaigns = null;
    target.flCampaigns = null;
    target.expressDetail = null;
    target.expressDetailClosed = null;
    target.expressClosed = null;
    target.expressOpen = null;

    // Listeners are removed through the held views because the fragment's cart and search fields
    // are already null and the back image never had a field.
    viewCartView.setOnClickListener(null);
    viewCartView = null;
    layoutSearchView.setOnClickListener(null);
    layoutSearchView = null;
    imageBackView.setOnClickListener(null);
    imageBackView = null;
  }
}
