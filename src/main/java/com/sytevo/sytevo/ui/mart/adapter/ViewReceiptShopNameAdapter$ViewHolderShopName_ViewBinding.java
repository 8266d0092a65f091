/*
 * Wires a ViewReceiptShopNameAdapter.ViewHolderShopName to its store-name text, delivered-count
 * text and nested item list, looking each up by id and casting it to the declared type. A missing
 * or mistyped view fails at lookup with a message naming the field. unbind nulls all three fields
 * and clears target, so calling it a second time throws IllegalStateException.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class ViewReceiptShopNameAdapter$ViewHolderShopName_ViewBinding implements Unbinder {
  public ViewReceiptShopNameAdapter.ViewHolderShopName target;

  @UiThread
  public ViewReceiptShopNameAdapter$ViewHolderShopName_ViewBinding(
      ViewReceiptShopNameAdapter.ViewHolderShopName target, View source) {
    this.target = target;

    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'tv_shop_name'", TextView.class);
    target.tv_items_count = Utils.findRequiredViewAsType(source, R.id.count_items_delivered, "field 'tv_items_count'", TextView.class);
    target.rv_receipt_items = Utils.findRequiredViewAsType(source, R.id.rv_receipt_items, "field 'rv_receipt_items'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewReceiptShopNameAdapter.ViewHolderShopName target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_shop_name = null;
    target.tv_items_count = null;
    target.rv_receipt_items = null;
  }
}
