/*
 * Binds the store grid, the cart badge text and the cart container of a StoresActivity, and routes
 * taps on the container to viewCart. The lookups throw if an id is missing from the layout or has
 * the wrong view type. unbind nulls the three fields and detaches the listener, and it may run
 * only once.
 */
package com.sytevo.sytevo.ui.mart.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class StoresActivity_ViewBinding implements Unbinder {
  public StoresActivity activity;

  public View viewCartView;

  @UiThread
  public StoresActivity_ViewBinding(StoresActivity activity) {
    // Defaults the search root to the window's decor view, which holds the whole activity layout.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public StoresActivity_ViewBinding(final StoresActivity activity, View source) {
    this.activity = activity;

    activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    activity.tvCartItems = Utils.findRequiredViewAsType(source, R.id.tvCartItems, "field 'tvCartItems'", TextView.class);
    View view;
    // Fetched once and then cast, because this view serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.viewCart, "field 'viewCart' and method 'viewCart'");
    activity.viewCart = Utils.castView(view, R.id.viewCart, "field 'viewCart'", ConstraintLayout.class);
    viewCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.viewCart();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoresActivity activity = this.activity;
    // A null activity marks bindings that were already cleared, so a repeated unbind throws.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.recyclerView = null;
    activity.tvCartItems = null;
    activity.viewCart = null;

    // Detaching the listener drops its captured reference to the activity.
    viewCartView.setOnClickListener(null);
    viewCartView = null;
  }
}
