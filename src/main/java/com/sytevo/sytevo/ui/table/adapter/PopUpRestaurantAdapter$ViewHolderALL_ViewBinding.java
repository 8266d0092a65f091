/*
 * Wires a PopUpRestaurantAdapter.ViewHolderALL to its row: the constructor looks up three views by
 * id in the given source view and stores them in the holder's fields, and unbind clears them
 * again. The two calls must come in that order, once each, because a second unbind throws.
 */
package com.sytevo.sytevo.ui.table.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class PopUpRestaurantAdapter$ViewHolderALL_ViewBinding implements Unbinder {
  public PopUpRestaurantAdapter.ViewHolderALL target;

  @UiThread
  public PopUpRestaurantAdapter$ViewHolderALL_ViewBinding(PopUpRestaurantAdapter.ViewHolderALL target,
      View source) {
    this.target = target;

    // The holder's rv_restaurant field is filled from the view with id rv_discount, matching its
    // @BindView annotation; if that view is missing, the lookup throws.
    target.rv_restaurant = Utils.findRequiredViewAsType(source, R.id.rv_discount, "field 'rv_restaurant'", RecyclerView.class);
    target.iv_restaurant = Utils.findRequiredViewAsType(source, R.id.iv_restaurant, "field 'iv_restaurant'", ImageView.class);
    target.tv_header_label = Utils.findRequiredViewAsType(source, R.id.tv_header_label, "field 'tv_header_label'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopUpRestaurantAdapter.ViewHolderALL target = this.target;
    // The first unbind sets target to null, so this check rejects any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_restaurant = null;
    target.iv_restaurant = null;
    target.tv_header_label = null;
  }
}
