/*
 * Finds each view the shop-category row holder needs in an inflated row by its ID and stores it in
 * the matching holder field, then clears those fields again in unbind. The constructor must run on
 * the UI thread with a row that holds every listed ID. unbind works once per binding: it nulls
 * target, so a second call throws.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sytevo.sytevo.R;

public class StoreCategoriesAdapter$ViewHolderShop_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here. It is null once unbind has run, which is how a repeated
   * unbind is detected.
   */
  private StoreCategoriesAdapter.ViewHolderShop target;

  @UiThread
  public StoreCategoriesAdapter$ViewHolderShop_ViewBinding(StoreCategoriesAdapter.ViewHolderShop target,
      View source) {
    // Kept so unbind can later reach the same holder and clear the fields set below.
    this.target = target;

    // Each lookup throws with the quoted field name if the ID is absent from source or the view
    // has another type. Whichever row layout the adapter inflates must therefore contain all of
    // these IDs.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_category_store_title, "field 'tvName'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_category_store_desc, "field 'tvDescription'", TextView.class);
    target.tvNameNoDiscount = Utils.findRequiredViewAsType(source, R.id.tv_category_store_title_no_discount, "field 'tvNameNoDiscount'", TextView.class);
    target.tvDescriptionNoDiscount = Utils.findRequiredViewAsType(source, R.id.tv_category_store_desc_no_discount, "field 'tvDescriptionNoDiscount'", TextView.class);
    target.containerNoDiscount = Utils.findRequiredViewAsType(source, R.id.containerNoDiscount, "field 'containerNoDiscount'", LinearLayout.class);
    target.containerHasDiscount = Utils.findRequiredViewAsType(source, R.id.containerHasDiscount, "field 'containerHasDiscount'", LinearLayout.class);
    target.imgForward = Utils.findRequiredViewAsType(source, R.id.img_forward, "field 'imgForward'", ImageView.class);
    // Typed as SimpleDraweeView, so the view under this ID must be that class or a subclass, or
    // the lookup fails.
    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.image_category_indicator, "field 'ivThumbnail'", SimpleDraweeView.class);
    target.ivExpress = Utils.findRequiredViewAsType(source, R.id.image_rounded_express, "field 'ivExpress'", ImageView.class);
    target.labelBadgeSale1 = Utils.findRequiredViewAsType(source, R.id.tv_store_cate_discount_1, "field 'labelBadgeSale1'", TextView.class);
    target.labelBadgeSale2 = Utils.findRequiredViewAsType(source, R.id.tv_store_cate_discount_2, "field 'labelBadgeSale2'", TextView.class);
    target.labelBadgeSale3 = Utils.findRequiredViewAsType(source, R.id.tv_store_cate_discount_3, "field 'labelBadgeSale3'", TextView.class);
    target.containerExpressCategory = Utils.findRequiredViewAsType(source, R.id.containerExpressCategory, "field 'containerExpressCategory'", LinearLayout.class);
    target.tvExpresstoreDesc = Utils.findRequiredViewAsType(source, R.id.tv_express_store_desc_category, "field 'tvExpresstoreDesc'", TextView.class);
    target.tvExpresstoreDescCategory = Utils.findRequiredViewAsType(source, R.id.tv_expres_store_delivery_desc_category, "field 'tvExpresstoreDescCategory'", TextView.class);
    target.tvExpresstoreTitle = Utils.findRequiredViewAsType(source, R.id.tv_express_store_title, "field 'tvExpresstoreTitle'", TextView.class);
    // These two are taken as plain View, so only their presence is checked, not their type.
    target.viewExpress = Utils.findRequiredView(source, R.id.view_express, "field 'viewExpress'");
    target.viewNonExpress = Utils.findRequiredView(source, R.id.view_non_express, "field 'viewNonExpress'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the holder's fields are nulled.
    StoreCategoriesAdapter.ViewHolderShop target = this.target;
    // A second unbind finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the row's views be released even if the holder itself is
    // kept.
    target.tvName = null;
    target.tvDescription = null;
    target.tvNameNoDiscount = null;
    target.tvDescriptionNoDiscount = null;
    target.containerNoDiscount = null;
    target.containerHasDiscount = null;
    target.imgForward = null;
    target.ivThumbnail = null;
    target.ivExpress = null;
    target.labelBadgeSale1 = null;
    target.labelBadgeSale2 = null;
    target.labelBadgeSale3 = null;
    target.containerExpressCategory = null;
    target.tvExpresstoreDesc = null;
    target.tvExpresstoreDescCategory = null;
    target.tvExpresstoreTitle = null;
    target.viewExpress = null;
    target.viewNonExpress = null;
  }
}
