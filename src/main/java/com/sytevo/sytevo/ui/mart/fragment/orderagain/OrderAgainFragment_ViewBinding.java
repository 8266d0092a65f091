/*
 * Binds OrderAgainFragment's views from an inflated layout using ButterKnife helpers. The
 * constructor looks up each required view by id, stores it in the fragment's field, and wires the
 * back, cart and filter clicks to fragment methods. The views that carry listeners are kept here
 * so unbind can detach them. unbind nulls the fragment's bound fields and can run once per
 * binding.
 */
package com.sytevo.sytevo.ui.mart.fragment.orderagain;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class OrderAgainFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the binding as already cleared.
   */
  public OrderAgainFragment target;

  public View viewCartView;

  public View imageBackView;

  public View filterSelectedView;

  @UiThread
  public OrderAgainFragment_ViewBinding(final OrderAgainFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, citing the quoted description, when the id is missing from
    // source or the view has another type, so the layout and field types must match.
    target.toolbarLabel = Utils.findRequiredViewAsType(source, R.id.text_toolbar_label, "field 'toolbarLabel'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onBackClicked'");
    target.imageBack = Utils.castView(view, R.id.image_back, "field 'imageBack'", ImageView.class);
    // Kept so unbind can remove the listener from this view.
    imageBackView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so rapid repeated
    // taps do not each call the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    // The same view is cast to ConstraintLayout for the viewCart field and also serves as the
    // click source for the viewCart method.
    view = Utils.findRequiredView(source, R.id.viewCart, "field 'viewCart' and method 'viewCart'");
    target.viewCart = Utils.castView(view, R.id.viewCart, "field 'viewCart'", ConstraintLayout.class);
    viewCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewCart();
      }
    });
    target.tvCartItems = Utils.findRequiredViewAsType(source, R.id.tvCartItems, "field 'tvCartItems'", TextView.class);
    target.textFilterSelected = Utils.findRequiredViewAsType(source, R.id.text_filter_selected, "field 'textFilterSelected'", TextView.class);
    target.buttonReorder = Utils.findRequiredViewAsType(source, R.id.button_reorder, "field 'buttonReorder'", Button.class);
    target.buttonFavorites = Utils.findRequiredViewAsType(source, R.id.button_favorites, "field 'buttonFavorites'", Button.class);
    target.textFilterCount = Utils.findRequiredViewAsType(source, R.id.text_filter_count, "field 'textFilterCount'", TextView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.layoutEmptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty_view, "field 'layoutEmptyView'", LinearLayout.class);
    target.imageEmptyIcon = Utils.findRequiredViewAsType(source, R.id.image_empty_icon, "field 'imageEmptyIcon'", ImageView.class);
    target.textEmptyTitle = Utils.findRequiredViewAsType(source, R.id.text_empty_title, "field 'textEmptyTitle'", TextView.class);
    target.textEmptyDescription = Utils.findRequiredViewAsType(source, R.id.text_empty_description, "field 'textEmptyDescription'", TextView.class);
    // This layout has only a click handler and no field on the fragment, so unbind has no field to
    // null for it.
    view = Utils.findRequiredView(source, R.id.layout_filter_selected, "method 'onFilterClicked'");
    filterSelectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAgainFragment target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarLabel = null;
    target.imageBack = null;
    target.viewCart = null;
    target.tvCartItems = null;
    target.textFilterSelected = null;
    target.buttonReorder = null;
    target.buttonFavorites = null;
    target.textFilterCount = null;
    target.swipeLayout = null;
    target.recyclerView = null;
    target.layoutEmptyView = null;
    target.imageEmptyIcon = null;
    target.textEmptyTitle = null;
    target.textEmptyDescription = null;

    // Listeners are detached so the views no longer hold the handler objects, which reference the
    // fragment.
    imageBackView.setOnClickListener(null);
    imageBackView = null;
    viewCartView.setOnClickListener(null);
    viewCartView = null;
    filterSelectedView.setOnClickListener(null);
    filterSelectedView = null;
  }
}
