/*
 * ButterKnife binding for CustomDepartmentActivity. It finds eight required views under a root,
 * assigns them to the activity's fields, and routes clicks on the cart view to viewCart through a
 * debouncing listener. unbind clears the fields, detaches that listener, and can run only once.
 */
package com.sytevo.sytevo.ui.mart.activity;

import android.view.View;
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

public class CustomDepartmentActivity_ViewBinding implements Unbinder {
  public CustomDepartmentActivity target;

  /**
   * Kept only so that unbind can remove the cart click listener.
   */
  public View viewCartView;

  @UiThread
  public CustomDepartmentActivity_ViewBinding(CustomDepartmentActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomDepartmentActivity_ViewBinding(final CustomDepartmentActivity target, View source) {
    this.target = target;

    View view;
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // viewCart is both a field and the click target that calls the method of the same name.
    view = Utils.findRequiredView(source, R.id.viewCart, "field 'viewCart' and method 'viewCart'");
    target.viewCart = Utils.castView(view, R.id.viewCart, "field 'viewCart'", ConstraintLayout.class);
    viewCartView = view;
    // Debounced, so quick repeated taps do not open the cart twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewCart();
      }
    });
    target.tvCartItems = Utils.findRequiredViewAsType(source, R.id.tvCartItems, "field 'tvCartItems'", TextView.class);
    target.txtvw = Utils.findRequiredViewAsType(source, R.id.txtvw, "field 'txtvw'", TextView.class);
    target.fmcg_pop_up = Utils.findRequiredViewAsType(source, R.id.fmcg_pop_up, "field 'fmcg_pop_up'", CardView.class);
    target.coord_sortview = Utils.findRequiredViewAsType(source, R.id.coord_sortview, "field 'coord_sortview'", CoordinatorLayout.class);
    // The field name differs from the layout id it is bound to, productListSortFilterView. Both
    // names must be kept in step.
    target.sortFilterView = Utils.findRequiredViewAsType(source, R.id.productListSortFilterView, "field 'sortFilterView'", ProductListSortFilterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomDepartmentActivity target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeLayout = null;
    target.recyclerView = null;
    target.viewCart = null;
    target.tvCartItems = null;
    target.txtvw = null;
    target.fmcg_pop_up = null;
    target.coord_sortview = null;
    target.sortFilterView = null;

    // Detaches the listener so the view no longer calls into the activity.
    viewCartView.setOnClickListener(null);
    viewCartView = null;
  }
}
