/*
 * Looks up eight views of a store search-result row by id and stores them in the holder's fields.
 * These include the nested products list and three badge labels. The constructor must run on the
 * inflated row before the holder's bind uses any field. unbind nulls every field and the binder's
 * own target, so it works once and throws on a repeat.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class SearchSuggestedRecentAdapter$ViewHolderSearch_ViewBinding implements Unbinder {
  public SearchSuggestedRecentAdapter.ViewHolderSearch target;

  @UiThread
  public SearchSuggestedRecentAdapter$ViewHolderSearch_ViewBinding(
      SearchSuggestedRecentAdapter.ViewHolderSearch target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row layout or the view has another class,
    // naming the field in the message.
    target.tvStore = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'tvStore'", TextView.class);
    target.tvStoreLocation = Utils.findRequiredViewAsType(source, R.id.tv_store_location, "field 'tvStoreLocation'", TextView.class);
    target.imageStore = Utils.findRequiredViewAsType(source, R.id.imageStore, "field 'imageStore'", ImageView.class);
    target.layoutLogo = Utils.findRequiredViewAsType(source, R.id.layoutLogo, "field 'layoutLogo'", RelativeLayout.class);
    target.productsRv = Utils.findRequiredViewAsType(source, R.id.productsRv, "field 'productsRv'", RecyclerView.class);
    // The three discount ids map to labelBadgeSale1, 2 and 3 in order. The adapter puts free
    // delivery in slot 1, the peso discount in slot 2 and the free shopping fee in slot 3.
    target.labelBadgeSale1 = Utils.findRequiredViewAsType(source, R.id.tv_store_cate_discount_1, "field 'labelBadgeSale1'", TextView.class);
    target.labelBadgeSale2 = Utils.findRequiredViewAsType(source, R.id.tv_store_cate_discount_2, "field 'labelBadgeSale2'", TextView.class);
    target.labelBadgeSale3 = Utils.findRequiredViewAsType(source, R.id.tv_store_cate_discount_3, "field 'labelBadgeSale3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchSuggestedRecentAdapter.ViewHolderSearch target = this.target;
    // Clearing target first makes any later unbind call reach the null check and throw
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStore = null;
    target.tvStoreLocation = null;
    target.imageStore = null;
    target.layoutLogo = null;
    target.productsRv = null;
    target.labelBadgeSale1 = null;
    target.labelBadgeSale2 = null;
    target.labelBadgeSale3 = null;
  }
}
