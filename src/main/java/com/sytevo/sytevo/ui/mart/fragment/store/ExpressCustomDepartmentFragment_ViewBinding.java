/*
 * Connects ExpressCustomDepartmentFragment's view fields to widgets in an inflated layout and
 * routes taps on the back image and the cart container to the fragment's onBackClicked and
 * viewCart. The constructor looks up each widget by resource id, checks its type and stores it on
 * the fragment. The two clickable views are also kept here so that unbind can detach their
 * listeners. unbind reverses this work once, nulling the fragment's fields so they stop pointing
 * at the released layout.
 */
package com.sytevo.sytevo.ui.mart.fragment.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.ui.mart.customview.ProductListSortFilterView;

public class ExpressCustomDepartmentFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind treats null here as "already
   * cleared" and throws.
   */
  public ExpressCustomDepartmentFragment target;

  public View imageBackView;

  public View viewCartView;

  @UiThread
  public ExpressCustomDepartmentFragment_ViewBinding(final ExpressCustomDepartmentFragment target,
      View source) {
    this.target = target;

    target.toolbarLabel = Utils.findRequiredViewAsType(source, R.id.text_toolbar_label, "field 'toolbarLabel'", TextView.class);
    // One lookup serves both the imageBack field and the click handler; if the id is absent from
    // source, Butter Knife throws IllegalStateException quoting this description, so the layout
    // must contain it.
    View view = Utils.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onBackClicked'");
    target.imageBack = Utils.castView(view, R.id.image_back, "field 'imageBack'", ImageView.class);
    imageBackView = view;
    // The debouncing listener drops a click that arrives before the re-enable posted by an earlier
    // click has run, so a fast double tap calls onBackClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.viewCart, "field 'viewCart' and method 'viewCart'");
    target.viewCart = Utils.castView(view, R.id.viewCart, "field 'viewCart'", ConstraintLayout.class);
    viewCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewCart();
      }
    });
    target.tvCartItems = Utils.findRequiredViewAsType(source, R.id.tvCartItems, "field 'tvCartItems'", TextView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.sortFilterView = Utils.findRequiredViewAsType(source, R.id.productListSortFilterView, "field 'sortFilterView'", ProductListSortFilterView.class);
    target.toolbar_custom_department = Utils.findRequiredViewAsType(source, R.id.toolbar_custom_department, "field 'toolbar_custom_department'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpressCustomDepartmentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind fails at the check above instead of
    // clearing again.
    this.target = null;

    target.toolbarLabel = null;
    target.imageBack = null;
    target.viewCart = null;
    target.tvCartItems = null;
    target.swipeLayout = null;
    target.recyclerView = null;
    target.sortFilterView = null;
    target.toolbar_custom_department = null;

    // Listeners are removed through the stored views, not the target fields, because those fields
    // were already nulled above.
    imageBackView.setOnClickListener(null);
    imageBackView = null;
    viewCartView.setOnClickListener(null);
    viewCartView = null;
  }
}
