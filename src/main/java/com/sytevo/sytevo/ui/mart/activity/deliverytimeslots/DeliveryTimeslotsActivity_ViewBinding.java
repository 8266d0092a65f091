/*
 * Butter Knife binding for the activity. The constructor finds each required view in the source
 * and assigns it to a field on the activity, then wires the continue button to OnClick. unbind
 * sets those fields back to null and removes the click listener.
 */
package com.sytevo.sytevo.ui.mart.activity.deliverytimeslots;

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

public class DeliveryTimeslotsActivity_ViewBinding implements Unbinder {
  public DeliveryTimeslotsActivity target;

  public View continueView;

  @UiThread
  public DeliveryTimeslotsActivity_ViewBinding(DeliveryTimeslotsActivity target) {
    // With no source given, views are looked up under the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliveryTimeslotsActivity_ViewBinding(final DeliveryTimeslotsActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivDhzShopLogo = Utils.findRequiredViewAsType(source, R.id.iv_dhz_shop_logo, "field 'ivDhzShopLogo'", SimpleDraweeView.class);
    target.tvDhzTitle = Utils.findRequiredViewAsType(source, R.id.tv_dhz_title, "field 'tvDhzTitle'", TextView.class);
    target.tvDhzSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_dhz_sub_title, "field 'tvDhzSubTitle'", TextView.class);
    target.ivDhzGift = Utils.findRequiredViewAsType(source, R.id.iv_dhz_gift, "field 'ivDhzGift'", ImageView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", LockableViewPager.class);
    // A required lookup fails when the id is absent, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_dhz_continue, "field 'btnDhzContinue' and method 'OnClick'");
    target.btnDhzContinue = Utils.castView(view, R.id.btn_dhz_continue, "field 'btnDhzContinue'", Button.class);
    // The button is kept separately so unbind can detach its listener after the activity field has
    // been set to null.
    continueView = view;
    // The debouncing listener filters out rapid repeated clicks, so a quick double tap reaches
    // OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick();
      }
    });
    target.toolbar_dhz = Utils.findRequiredViewAsType(source, R.id.toolbar_dhz, "field 'toolbar_dhz'", Toolbar.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryTimeslotsActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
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

    continueView.setOnClickListener(null);
    continueView = null;
  }
}
