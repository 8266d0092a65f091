/*
 * Uses ButterKnife to bind DHZActivity's header, toolbar, pager and continue-button fields to
 * views found by id. Continue-button clicks are routed to the activity's OnClick through a
 * debouncing listener. unbind reverses this by nulling each field and detaching the listener.
 */
package com.sytevo.sytevo.ui.mart.activity.dhz;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.utils.LockableViewPager;

public class DHZActivity_ViewBinding implements Unbinder {
  private DHZActivity target;

  private View continueButtonView;

  @UiThread
  public DHZActivity_ViewBinding(DHZActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DHZActivity_ViewBinding(final DHZActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if the id is missing or the view has a different
    // type, rather than leaving a null field.
    target.ivDhzShopLogo = Utils.findRequiredViewAsType(source, R.id.iv_dhz_shop_logo, "field 'ivDhzShopLogo'", SimpleDraweeView.class);
    target.tvDhzTitle = Utils.findRequiredViewAsType(source, R.id.tv_dhz_title, "field 'tvDhzTitle'", TextView.class);
    target.tvDhzSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_dhz_sub_title, "field 'tvDhzSubTitle'", TextView.class);
    target.ivDhzGift = Utils.findRequiredViewAsType(source, R.id.iv_dhz_gift, "field 'ivDhzGift'", ImageView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", LockableViewPager.class);
    // The raw view is kept so unbind can remove the click listener, which holds the target.
    view = Utils.findRequiredView(source, R.id.btn_dhz_continue, "field 'btnDhzContinue' and method 'OnClick'");
    target.btnDhzContinue = Utils.castView(view, R.id.btn_dhz_continue, "field 'btnDhzContinue'", Button.class);
    continueButtonView = view;
    // The debouncing listener drops rapid repeat taps, so OnClick does not run twice for one burst
    // of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick();
      }
    });
    target.toolbar_dhz = Utils.findRequiredViewAsType(source, R.id.toolbar_dhz, "field 'toolbar_dhz'", Toolbar.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DHZActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDhzShopLogo = null;
    target.tvDhzTitle = null;
    target.tvDhzSubTitle = null;
    target.ivDhzGift = null;
    target.appBarLayout = null;
    target.viewPager = null;
    target.btnDhzContinue = null;
    target.toolbar_dhz = null;
    target.collapsingToolbar = null;

    // Detaching the listener releases the captured activity reference held by the click handler.
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
  }
}
