/*
 * Binds a CustomDepartmentFragment to its inflated layout with ButterKnife helpers. The
 * constructor looks up each required view in the source hierarchy, stores it in the fragment's
 * fields, and attaches click listeners that call the fragment's onBackClicked and viewCart
 * methods. unbind undoes this by nulling those fields and detaching both listeners, and it can
 * succeed only once per binding.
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

public class CustomDepartmentFragment_ViewBinding implements Unbinder {
  public CustomDepartmentFragment target;

  /**
   * Kept apart from the fragment's field so unbind can still reach the view to remove its listener
   * after target.imageBack is nulled.
   */
  public View imageBackView;

  public View viewCartView;

  @UiThread
  public CustomDepartmentFragment_ViewBinding(final CustomDepartmentFragment target, View source) {
    this.target = target;

    // Reused for both clickable views and kept as a plain View so it can be stored in the
    // listener-holding fields before the typed cast.
    View view;
    // Throws if the id is missing or the view has the wrong type; the quoted text names the field
    // in that error message.
    target.toolbarLabel = Utils.findRequiredViewAsType(source, R.id.text_toolbar_label, "field 'toolbarLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onBackClicked'");
    target.imageBack = Utils.castView(view, R.id.image_back, "field 'imageBack'", ImageView.class);
    imageBackView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap fires onBackClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.viewCart, "field 'viewCart' and method 'viewCart'");
    target.viewCart = Utils.castView(view, R.id.viewCart, "field 'viewCart'", ConstraintLayout.class);
    viewCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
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
    CustomDepartmentFragment target = this.target;
    // Because target is nulled on the next line, a second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarLabel = null;
    target.imageBack = null;
    target.viewCart = null;
    target.tvCartItems = null;
    target.swipeLayout = null;
    target.recyclerView = null;
    target.sortFilterView = null;
    target.toolbar_custom_department = null;

    // Listeners are removed through the saved views, since the fragment's own references were
    // cleared above.
    imageBackView.setOnClickListener(null);
    imageBackView = null;
    viewCartView.setOnClickListener(null);
    viewCartView = null;
  }
}
