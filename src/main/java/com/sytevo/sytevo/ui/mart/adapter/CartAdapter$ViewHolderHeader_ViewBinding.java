/*
 * Binds the cart header row's views to the fields of a CartAdapter.ViewHolderHeader, and clears
 * them again. The constructor looks up each view by id inside the row and stores it with the
 * expected type. unbind then sets the same fields and the stored target to null, so each binding
 * can be released once.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sytevo.sytevo.R;

/**
 * Holder whose fields the constructor fills; unbind sets it to null, which is how a second unbind
 * call is detected.
 */
public class CartAdapter$ViewHolderHeader_ViewBinding implements Unbinder {
  public CartAdapter.ViewHolderHeader target;

  /**
   * Each lookup throws an exception naming the field if the id is missing from source or the view
   * has another type. The header layout must therefore contain all fourteen ids with matching view
   * classes.
   */
  @UiThread
  public CartAdapter$ViewHolderHeader_ViewBinding(CartAdapter.ViewHolderHeader target, View source) {
    this.target = target;

    target.layoutBannerSection = Utils.findRequiredViewAsType(source, R.id.layout_banner_section, "field 'layoutBannerSection'", LinearLayout.class);
    target.containerExpressStoreClosedSingle = Utils.findRequiredViewAsType(source, R.id.containerExpressStoreClosedSingle, "field 'containerExpressStoreClosedSingle'", LinearLayoutCompat.class);
    target.containerExpressStoreClosed = Utils.findRequiredViewAsType(source, R.id.containerExpressStoreClosed, "field 'containerExpressStoreClosed'", LinearLayoutCompat.class);
    target.layoutShopHeader = Utils.findRequiredViewAsType(source, R.id.layout_shop_header, "field 'layoutShopHeader'", ConstraintLayout.class);
    target.imageShopLogo = Utils.findRequiredViewAsType(source, R.id.image_shop_logo, "field 'imageShopLogo'", SimpleDraweeView.class);
    target.textShopName = Utils.findRequiredViewAsType(source, R.id.text_shop_name, "field 'textShopName'", TextView.class);
    target.textShopTotalAmount = Utils.findRequiredViewAsType(source, R.id.text_shop_total_amount, "field 'textShopTotalAmount'", TextView.class);
    target.textShopMinimum = Utils.findRequiredViewAsType(source, R.id.text_shop_minimum, "field 'textShopMinimum'", TextView.class);
    target.textShopMinimumCredit = Utils.findRequiredViewAsType(source, R.id.text_shop_minimum_credit, "field 'textShopMinimumCredit'", TextView.class);
    target.layoutFmcgBanner = Utils.findRequiredViewAsType(source, R.id.layout_fmcg_banner, "field 'layoutFmcgBanner'", ConstraintLayout.class);
    target.textFmcgTitle = Utils.findRequiredViewAsType(source, R.id.text_fmcg_title, "field 'textFmcgTitle'", TextView.class);
    target.recyclerViewCampaign = Utils.findRequiredViewAsType(source, R.id.recycler_view_campaign, "field 'recyclerViewCampaign'", RecyclerView.class);
    target.layoutChzBanner = Utils.findRequiredViewAsType(source, R.id.layout_chz_banner, "field 'layoutChzBanner'", ConstraintLayout.class);
    target.textChzTitle = Utils.findRequiredViewAsType(source, R.id.text_chz_title, "field 'textChzTitle'", TextView.class);
  }

  /**
   * Drops every view reference so the holder no longer keeps the row's views reachable. The target
   * is copied into a local and the field cleared first, so the assignments below still reach the
   * holder.
   */
  @Override
  @CallSuper
  public void unbind() {
    CartAdapter.ViewHolderHeader target = this.target;
    // A repeated call finds the target already null and throws instead of doing nothing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutBannerSection = null;
    target.containerExpressStoreClosedSingle = null;
    target.containerExpressStoreClosed = null;
    target.layoutShopHeader = null;
    target.imageShopLogo = null;
    target.textShopName = null;
    target.textShopTotalAmount = null;
    target.textShopMinimum = null;
    target.textShopMinimumCredit = null;
    target.layoutFmcgBanner = null;
    target.textFmcgTitle = null;
    target.recyclerViewCampaign = null;
    target.layoutChzBanner = null;
    target.textChzTitle = null;
  }
}
