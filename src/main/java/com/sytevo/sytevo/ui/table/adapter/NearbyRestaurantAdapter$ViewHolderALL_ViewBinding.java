/*
 * Connects the six views of a NearbyRestaurantAdapter row holder to its layout: the nested
 * discount list, the restaurant image, and the name, unavailability, place and rating texts. Every
 * lookup is required, so a missing id or a wrong view type fails while the holder is being built.
 * unbind nulls all six fields and throws if it is called again.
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

public class NearbyRestaurantAdapter$ViewHolderALL_ViewBinding implements Unbinder {
  private NearbyRestaurantAdapter.ViewHolderALL target;

  @UiThread
  public NearbyRestaurantAdapter$ViewHolderALL_ViewBinding(
      NearbyRestaurantAdapter.ViewHolderALL target, View source) {
    this.target = target;

    // The rv_restaurant field is filled from the view with id rv_discount, as its annotation says.
    // Because the message names the field, errors from this lookup mention rv_restaurant.
    target.rv_restaurant = Utils.findRequiredViewAsType(source, R.id.rv_discount, "field 'rv_restaurant'", RecyclerView.class);
    target.iv_restaurant = Utils.findRequiredViewAsType(source, R.id.iv_restaurant, "field 'iv_restaurant'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_unavailable_today = Utils.findRequiredViewAsType(source, R.id.tv_unavailable_today, "field 'tv_unavailable_today'", TextView.class);
    target.tv_place = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tv_place'", TextView.class);
    target.tv_rating = Utils.findRequiredViewAsType(source, R.id.tv_rating, "field 'tv_rating'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyRestaurantAdapter.ViewHolderALL target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_restaurant = null;
    target.iv_restaurant = null;
    target.tv_name = null;
    target.tv_unavailable_today = null;
    target.tv_place = null;
    target.tv_rating = null;
  }
}
