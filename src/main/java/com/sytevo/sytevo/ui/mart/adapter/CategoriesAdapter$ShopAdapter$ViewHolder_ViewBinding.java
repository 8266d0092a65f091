/*
 * Connects a shop tile holder in CategoriesAdapter.ShopAdapter to its layout. The constructor
 * stores the name, description, card, thumbnail and both badge views on the holder, where bind
 * later sets text, colours and badge visibility. unbind drops those references and the target, so
 * a second call throws IllegalStateException.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sytevo.sytevo.R;

public class CategoriesAdapter$ShopAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CategoriesAdapter.ShopAdapter.ViewHolder target;

  @UiThread
  public CategoriesAdapter$ShopAdapter$ViewHolder_ViewBinding(
      CategoriesAdapter.ShopAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so layout_item_shop
    // must define all seven ids with these types.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.ivThumbnail, "field 'ivThumbnail'", SimpleDraweeView.class);
    target.layoutBadgeSale = Utils.findRequiredViewAsType(source, R.id.layoutBadgeSale, "field 'layoutBadgeSale'", RelativeLayout.class);
    target.labelBadgeSale = Utils.findRequiredViewAsType(source, R.id.labelBadgeSale, "field 'labelBadgeSale'", TextView.class);
    target.layoutBadgeFreeDelivery = Utils.findRequiredViewAsType(source, R.id.layoutBadgeFreeDelivery, "field 'layoutBadgeFreeDelivery'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoriesAdapter.ShopAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind fail at once instead of nulling the fields
    // again.
    this.target = null;

    target.tvName = null;
    target.tvDescription = null;
    target.cardView = null;
    target.ivThumbnail = null;
    target.layoutBadgeSale = null;
    target.labelBadgeSale = null;
    target.layoutBadgeFreeDelivery = null;
  }
}
