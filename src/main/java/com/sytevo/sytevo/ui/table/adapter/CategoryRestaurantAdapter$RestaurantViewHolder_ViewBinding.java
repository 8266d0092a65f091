/*
 * Binds the six required views of a RestaurantViewHolder into its fields. Clicks on the
 * linearLayout view are sent to the holder's onLayoutClick through a DebouncingOnClickListener,
 * which filters rapid repeat taps. unbind nulls those fields and removes the click listener; it
 * throws on a second call because target is null by then.
 */
package com.sytevo.sytevo.ui.table.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class CategoryRestaurantAdapter$RestaurantViewHolder_ViewBinding implements Unbinder {
  private CategoryRestaurantAdapter.RestaurantViewHolder target;

  /**
   * Held so that unbind can detach the listener from the exact view it was attached to.
   */
  private View viewLinearLayout;

  @UiThread
  public CategoryRestaurantAdapter$RestaurantViewHolder_ViewBinding(
      final CategoryRestaurantAdapter.RestaurantViewHolder target, View source) {
    this.target = target;

    View view;
    target.ivRestaurant = Utils.findRequiredViewAsType(source, R.id.ivRestaurant, "field 'ivRestaurant'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvUnavailable = Utils.findRequiredViewAsType(source, R.id.tvUnavailable, "field 'tvUnavailable'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvPriceRating = Utils.findRequiredViewAsType(source, R.id.tvPriceRating, "field 'tvPriceRating'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linearLayout, "method 'onLayoutClick'");
    viewLinearLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayoutClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryRestaurantAdapter.RestaurantViewHolder target = this.target;
    // Clearing target first marks the binding as spent, so any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRestaurant = null;
    target.recyclerView = null;
    target.tvUnavailable = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvPriceRating = null;

    viewLinearLayout.setOnClickListener(null);
    viewLinearLayout = null;
  }
}
