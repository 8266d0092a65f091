/*
 * Attaches the thumbnail, shop name, job order total, status and date views of an order-history
 * item row to OrderHistoryAdapter.ViewHolderItem by resource id. The thumbnail must be a
 * SimpleDraweeView, because the holder loads the shop logo through it. unbind nulls each field and
 * throws if it is called twice.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sytevo.sytevo.R;

public class OrderHistoryAdapter$ViewHolderItem_ViewBinding implements Unbinder {
  private OrderHistoryAdapter.ViewHolderItem target;

  @UiThread
  public OrderHistoryAdapter$ViewHolderItem_ViewBinding(OrderHistoryAdapter.ViewHolderItem target,
      View source) {
    // The target is stored so that unbind clears exactly the holder that was filled here.
    this.target = target;

    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.ivThumbnail, "field 'ivThumbnail'", SimpleDraweeView.class);
    target.labelShopName = Utils.findRequiredViewAsType(source, R.id.labelShopName, "field 'labelShopName'", TextView.class);
    target.labelJOTotal = Utils.findRequiredViewAsType(source, R.id.labelJOTotal, "field 'labelJOTotal'", TextView.class);
    target.labelStatus = Utils.findRequiredViewAsType(source, R.id.labelStatus, "field 'labelStatus'", TextView.class);
    target.labelDate = Utils.findRequiredViewAsType(source, R.id.labelDate, "field 'labelDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderHistoryAdapter.ViewHolderItem target = this.target;
    // target is nulled just after this guard, which makes unbind usable only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivThumbnail = null;
    target.labelShopName = null;
    target.labelJOTotal = null;
    target.labelStatus = null;
    target.labelDate = null;
  }
}
