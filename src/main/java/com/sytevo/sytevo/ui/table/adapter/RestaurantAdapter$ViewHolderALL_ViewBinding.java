/*
 * Connects a RestaurantAdapter.ViewHolderALL to its row layout. The constructor finds six required
 * views by id and assigns them to the holder's fields, and unbind nulls them and then refuses a
 * second call with IllegalStateException.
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

public class RestaurantAdapter$ViewHolderALL_ViewBinding implements Unbinder {
  public RestaurantAdapter.ViewHolderALL target;

  @UiThread
  public RestaurantAdapter$ViewHolderALL_ViewBinding(RestaurantAdapter.ViewHolderALL target,
      View source) {
    this.target = target;

    // The field rv_restaurant is filled from the view with id rv_discount, which matches the
    // @BindView on that field. The field and id names differ, so a search by one name will not
    // find the other.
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
    RestaurantAdapter.ViewHolderALL target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what lets the null check above detect a repeated unbind.
    this.target = null;

    target.rv_restaurant = null;
    target.iv_restaurant = null;
    target.tv_name = null;
    target.tv_unavailable_today = null;
    target.tv_place = null;
    target.tv_rating = null;
  }
}
