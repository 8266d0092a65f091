/*
 * Binds RelatedProductsActivity's toolbar, product list, loading indicator, cart badge and popup
 * views, and routes clicks on the back holder and the cart view to onBackButtonClicked and
 * navigateToCart. Both clickable views are stored on the activity and also kept here. This lets
 * unbind clear the activity fields and detach the listeners it set.
 */
package com.sytevo.sytevo.ui.mart.activity.relatedproducts;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class RelatedProductsActivity_ViewBinding implements Unbinder {
  public RelatedProductsActivity activity;

  public View backButtonView;

  /**
   * Like backButtonView, held only so unbind can detach its listener.
   */
  public View cartClickView;

  @UiThread
  public RelatedProductsActivity_ViewBinding(RelatedProductsActivity activity) {
    // Uses the window's decor view as the lookup root, so it must run after setContentView or the
    // required lookups fail.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public RelatedProductsActivity_ViewBinding(final RelatedProductsActivity activity, View source) {
    this.activity = activity;

    activity.toolBarText = Utils.findRequiredViewAsType(source, R.id.toolbar_back_label, "field 'toolBarText'", TextView.class);
    View view;
    // The description names both the field and the method, so an error for a missing id mentions
    // both uses.
    view = Utils.findRequiredView(source, R.id.toolbar_back_holder, "field 'backButton' and method 'onBackButtonClicked'");
    // castView checks that the found view is a RelativeLayout and throws otherwise.
    activity.backButton = Utils.castView(view, R.id.toolbar_back_holder, "field 'backButton'", RelativeLayout.class);
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onBackButtonClicked();
      }
    });
    activity.productRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_related_products, "field 'productRecyclerView'", RecyclerView.class);
    activity.loadingIndicator = Utils.findRequiredViewAsType(source, R.id.progress_related_items, "field 'loadingIndicator'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.viewCart, "field 'cartView' and method 'navigateToCart'");
    activity.cartView = Utils.castView(view, R.id.viewCart, "field 'cartView'", ConstraintLayout.class);
    cartClickView = view;
    // Debounced like the back button, so a rapid double tap calls navigateToCart once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.navigateToCart();
      }
    });
    activity.cartItemsTextView = Utils.findRequiredViewAsType(source, R.id.tvCartItems, "field 'cartItemsTextView'", TextView.class);
    // The three popup views are bound as required, so the layout must always include them.
    activity.fmcgPopupContainer = Utils.findRequiredViewAsType(source, R.id.fmcg_pop_up, "field 'fmcgPopupContainer'", CardView.class);
    activity.fmcgPopupIcon = Utils.findRequiredViewAsType(source, R.id.iv_fmcg_type_icon, "field 'fmcgPopupIcon'", ImageView.class);
    activity.fmcgPopupTextView = Utils.findRequiredViewAsType(source, R.id.tv_fmcg_title, "field 'fmcgPopupTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelatedProductsActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so a repeated unbind throws instead of running twice.
    this.activity = null;

    activity.toolBarText = null;
    activity.backButton = null;
    activity.productRecyclerView = null;
    activity.loadingIndicator = null;
    activity.cartView = null;
    activity.cartItemsTextView = null;
    activity.fmcgPopupContainer = null;
    activity.fmcgPopupIcon = null;
    activity.fmcgPopupTextView = null;

    // The listeners hold the activity, so they are removed before the view references are dropped.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    cartClickView.setOnClickListener(null);
    cartClickView = null;
  }
}
