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

/**
 * Binds the shop layout into the fragment and wires three clicks: cart, search box and back.
 * unbind() must be called once, after construction.
 */
public class ShopFragment_ViewBinding implements Unbinder {
  public ShopFragment target;

  public View viewCartView;

  public View layoutSearchView;

  public View btnBackView;

  @UiThread
  public ShopFragment_ViewBinding(final ShopFragment target, View source) {
    this.target = target;

    View view;
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nslist, "field 'nestedScrollView'", LockableNestedScrollView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.backdropContainer = Utils.findRequiredViewAsType(source, R.id.llBackdropContainer, "field 'backdropContainer'", LinearLayout.class);
    target.imageBanner = Utils.findRequiredViewAsType(source, R.id.image_banner, "field 'imageBanner'", SimpleDraweeView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.toolbar_shop = Utils.findRequiredViewAsType(source, R.id.toolbar_shop, "field 'toolbar_shop'", Toolbar.class);
    target.textStoreHours = Utils.findRequiredViewAsType(source, R.id.text_store_hours, "field 'textStoreHours'", TextView.class);
    target.flCampaigns = Utils.findRequiredViewAsType(source, R.id.flCampaigns, "field 'flCampaigns'", ConstraintLayout.class);
    target.layoutFmcgCampaigns = Utils.findRequiredViewAsType(source, R.id.layout_fmcg_campaigns, "field 'layoutFmcgCampaigns'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.toolbarLabel = Utils.findRequiredViewAsType(source, R.id.text_toolbar_label, "field 'toolbarLabel'", TextView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.shopLogo = Utils.findRequiredViewAsType(source, R.id.image_shop_logo, "field 'shopLogo'", ImageView.class);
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
    view = Utils.findRequiredView(source, R.id.layout_search, "field 'layoutSearch' and method 'searchBox'");
    target.layoutSearch = Utils.castView(view, R.id.layout_search, "field 'layoutSearch'", LinearLayout.class);
    layoutSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.searchBox();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBackClicked'");
    btnBackView = view;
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
    ShopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nestedScrollView = null;
    target.progressBar = null;
    target.backdropContainer = null;
    target.imageBanner = null;
    target.appbar = null;
    target.toolbar_shop = null;
    target.textStoreHours = null;
    target.flCampaigns = null;
    target.layoutFmcgCampaigns = null;
    target.recyclerView = null;
    target.toolbarLayout = null;
    target.toolbarLabel = null;
    target.coordinatorLayout = null;
    target.shopLogo = null;
    target.viewCart = null;
    target.tvCartItems = null;
    target.layoutSearch = null;

    viewCartView.setOnClickListener(null);
    viewCartView = null;
    layoutSearchView.setOnClickListener(null);
    layoutSearchView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
