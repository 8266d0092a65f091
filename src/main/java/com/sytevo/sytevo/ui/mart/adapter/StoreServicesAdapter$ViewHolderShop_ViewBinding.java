/*
 * Wires the shop view holder of StoreServicesAdapter to its card layout and releases it again. The
 * constructor looks up nine views in the inflated row by resource id and stores each one, cast to
 * its expected widget type, in the matching public field of the holder. ButterKnife's lookup fails
 * with an IllegalStateException naming the field when a view is absent or has another type. unbind
 * clears those same fields and may run only once per binding.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class StoreServicesAdapter$ViewHolderShop_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set to null by unbind so that a second call can be detected.
   */
  public StoreServicesAdapter.ViewHolderShop target;

  @UiThread
  public StoreServicesAdapter$ViewHolderShop_ViewBinding(StoreServicesAdapter.ViewHolderShop target,
      View source) {
    this.target = target;

    // The quoted string only names the field in the error raised when this id is missing or has
    // the wrong type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_store_title, "field 'tvName'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_express_store_desc, "field 'tvDescription'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.viewRecentStore, "field 'cardView'", RelativeLayout.class);
    target.cView = Utils.findRequiredViewAsType(source, R.id.cView, "field 'cView'", RelativeLayout.class);
    target.ivRecentBg = Utils.findRequiredViewAsType(source, R.id.image_recent_bg, "field 'ivRecentBg'", ImageView.class);
    target.ivRecentCover = Utils.findRequiredViewAsType(source, R.id.image_recent_cover, "field 'ivRecentCover'", ImageView.class);
    target.labelBadgeSale1 = Utils.findRequiredViewAsType(source, R.id.tv_store_discount_1, "field 'labelBadgeSale1'", TextView.class);
    target.labelBadgeSale2 = Utils.findRequiredViewAsType(source, R.id.tv_store_discount_2, "field 'labelBadgeSale2'", TextView.class);
    target.labelBadgeSale3 = Utils.findRequiredViewAsType(source, R.id.tv_store_discount_3, "field 'labelBadgeSale3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreServicesAdapter.ViewHolderShop target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Detach the holder first, then null every field the constructor set, so the holder keeps no
    // reference to the row's views.
    this.target = null;

    target.tvName = null;
    target.tvDescription = null;
    target.cardView = null;
    target.cView = null;
    target.ivRecentBg = null;
    target.ivRecentCover = null;
    target.labelBadgeSale1 = null;
    target.labelBadgeSale2 = null;
    target.labelBadgeSale3 = null;
  }
}
