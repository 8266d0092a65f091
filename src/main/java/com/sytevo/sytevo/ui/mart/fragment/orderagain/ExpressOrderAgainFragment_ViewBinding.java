/*
 * Binds an ExpressOrderAgainFragment's views with ButterKnife. The constructor looks up each
 * required view in the source hierarchy and casts it into the fragment's fields. It also attaches
 * debounced click listeners that forward to the fragment's back, cart and filter handlers. The
 * three clickable views are kept in this binding's own fields so unbind can detach their listeners
 * later. After one call to unbind, the fragment's view fields are null.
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

public class ExpressOrderAgainFragment_ViewBinding implements Unbinder {
  public ExpressOrderAgainFragment target;

  public View imageBackView;

  public View viewCartView;

  /**
   * The filter layout has no matching fragment field, so this reference is the only handle unbind
   * has for clearing its listener.
   */
  public View layoutFilterSelectedView;

  @UiThread
  public ExpressOrderAgainFragment_ViewBinding(final ExpressOrderAgainFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so dropping
    // any of these ids from the layout fails at bind time, and the quoted description appears in
    // the error.
    target.toolbarLabel = Utils.findRequiredViewAsType(source, R.id.text_toolbar_label, "field 'toolbarLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onBackClicked'");
    target.imageBack = Utils.castView(view, R.id.image_back, "field 'imageBack'", ImageView.class);
    imageBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive before an earlier click has finished
    // posting, so rapid taps call onBackClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.viewCart, "field 'viewCart' and method 'viewCart'");
    target.viewCart = Utils.castView(view, R.id.viewCart, "field 'viewCart'", ConstraintLayout.class);
    viewCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
    // This layout is looked up only for its click handler, so a missing id is reported against
    // onFilterClicked.
    view = Utils.findRequiredView(source, R.id.layout_filter_selected, "method 'onFilterClicked'");
    layoutFilterSelectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFilterClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpressOrderAgainFragment target = this.target;
    // A second call throws. Because target is cleared first, the binding stays marked as cleared
    // even if a later step fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Any fragment code that touches these fields after unbind sees null.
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

    // Each anonymous listener captures the fragment, so removing the listeners stops the views
    // from keeping it reachable.
    imageBackView.setOnClickListener(null);
    imageBackView = null;
    viewCartView.setOnClickListener(null);
    viewCartView = null;
    layoutFilterSelectedView.setOnClickListener(null);
    layoutFilterSelectedView = null;
  }
}
