/*
 * Looks up the favorites screen's views by resource id in a source view tree and assigns them to
 * FavoritesActivity's fields, sending clicks on the cart view to target.viewCart() through a
 * debouncing listener. The constructor has to run before the activity touches those fields.
 * unbind() then clears the same fields, detaches the click listener, and can succeed only once per
 * binding.
 */
package com.sytevo.sytevo.ui.mart.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.ui.mart.customview.ProductListSortFilterView;

public class FavoritesActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind() so its fields can be nulled; becoming null afterwards is what marks the
   * binding as cleared.
   */
  public FavoritesActivity target;

  /**
   * Kept apart from target.viewCart because unbind() nulls that field first and still needs this
   * view to remove its click listener.
   */
  public View viewViewCart;

  @UiThread
  public FavoritesActivity_ViewBinding(FavoritesActivity target) {
    // Uses the window's decor view as the search root, so every id below may sit anywhere in the
    // activity's window; the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FavoritesActivity_ViewBinding(final FavoritesActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, when the id is missing or the view has
    // another type, so a layout mismatch fails here at bind time.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", LinearLayout.class);
    target.tvEmptyMessage = Utils.findRequiredViewAsType(source, R.id.tvEmptyMessage, "field 'tvEmptyMessage'", TextView.class);
    target.tvCartItems = Utils.findRequiredViewAsType(source, R.id.tvCartItems, "field 'tvCartItems'", TextView.class);
    // Looked up once as a plain View and then cast, because the same view serves both the viewCart
    // field and the click handler.
    view = Utils.findRequiredView(source, R.id.viewCart, "field 'viewCart' and method 'viewCart'");
    target.viewCart = Utils.castView(view, R.id.viewCart, "field 'viewCart'", ConstraintLayout.class);
    viewViewCart = view;
    // The debouncing listener ignores a second click that arrives before it re-enables itself, so
    // a quick double tap reaches viewCart() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.viewCart();
      }
    });
    target.fmcg_pop_up = Utils.findRequiredViewAsType(source, R.id.fmcg_pop_up, "field 'fmcg_pop_up'", CardView.class);
    target.coord_sortview = Utils.findRequiredViewAsType(source, R.id.coord_sortview, "field 'coord_sortview'", CoordinatorLayout.class);
    target.sortFilterView = Utils.findRequiredViewAsType(source, R.id.productListSortFilterView, "field 'sortFilterView'", ProductListSortFilterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoritesActivity target = this.target;
    // A second unbind() throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeLayout = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.tvEmptyMessage = null;
    target.tvCartItems = null;
    target.viewCart = null;
    target.fmcg_pop_up = null;
    target.coord_sortview = null;
    target.sortFilterView = null;
    viewViewCart.setOnClickListener(null);
    viewViewCart = null;
  }
}
