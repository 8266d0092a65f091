/*
 * Fills the shop view holder of StoresAdapter from its inflated row. Name, description, card,
 * thumbnail, sale badge layout and label, and the free-delivery badge layout are each looked up by
 * id and cast to their widget type, and ButterKnife raises an IllegalStateException naming the
 * field when one is absent. unbind drops the holder reference first and then nulls all seven
 * fields, so the holder no longer reaches the row's views.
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

public class StoresAdapter$ViewHolderShop_ViewBinding implements Unbinder {
  public StoresAdapter.ViewHolderShop target;

  @UiThread
  public StoresAdapter$ViewHolderShop_ViewBinding(
      StoresAdapter.ViewHolderShop target, View source) {
    this.target = target;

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
    StoresAdapter.ViewHolderShop target = this.target;
    // Guards against unbinding twice; the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
