/*
 * Binds fourteen ProductSearchActivity fields to views in its layout, and routes clicks on the
 * cancel button to target.cancel() and clicks on the cart view to target.viewCart(). Construction
 * must happen on the UI thread after the layout is inflated, because any missing or mistyped id
 * throws during lookup. unbind() can run only once: it nulls the bound fields, then detaches both
 * listeners through the View references held in cancelButton and viewCartButton.
 */
package com.sytevo.sytevo.ui.mart.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class ProductSearchActivity_ViewBinding implements Unbinder {
  public ProductSearchActivity target;

  /**
   * Kept apart from target.cancel, so the listener can be removed in unbind() after that field is
   * nulled.
   */
  public View cancelButton;

  public View viewCartButton;

  @UiThread
  public ProductSearchActivity_ViewBinding(ProductSearchActivity target) {
    // Uses the decor view as the root, so lookups span the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductSearchActivity_ViewBinding(final ProductSearchActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.llHeader, "field 'llHeader'", LinearLayout.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    target.labelStatus = Utils.findRequiredViewAsType(source, R.id.labelStatus, "field 'labelStatus'", TextView.class);
    target.customize_toolbar = Utils.findRequiredViewAsType(source, R.id.customize_toolbar, "field 'customize_toolbar'", LinearLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", EditText.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
    // The cancel view is found once, stored as an ImageView field and also used for the click
    // listener; if the layout's buttonCancel is not an ImageView, castView throws.
    view = Utils.findRequiredView(source, R.id.buttonCancel, "field 'cancel' and method 'cancel'");
    target.cancel = Utils.castView(view, R.id.buttonCancel, "field 'cancel'", ImageView.class);
    cancelButton = view;
    // Debounced, so repeated rapid taps call cancel() once; the listener captures target until it
    // is removed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.llLoadMore = Utils.findRequiredViewAsType(source, R.id.llLoadMore, "field 'llLoadMore'", LinearLayout.class);
    target.tvCartItems = Utils.findRequiredViewAsType(source, R.id.tvCartItems, "field 'tvCartItems'", TextView.class);
    // Follows the same lookup-and-cast pattern as the cancel button, with the viewCart id required
    // to be a ConstraintLayout.
    view = Utils.findRequiredView(source, R.id.viewCart, "field 'viewCart' and method 'viewCart'");
    target.viewCart = Utils.castView(view, R.id.viewCart, "field 'viewCart'", ConstraintLayout.class);
    viewCartButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewCart();
      }
    });
    target.fmcg_pop_up = Utils.findRequiredViewAsType(source, R.id.fmcg_pop_up, "field 'fmcg_pop_up'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductSearchActivity target = this.target;
    // Guards against a second unbind(), which would otherwise find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llHeader = null;
    target.tvSearch = null;
    target.labelStatus = null;
    target.customize_toolbar = null;
    target.searchView = null;
    target.llEmpty = null;
    target.cancel = null;
    target.progressBar = null;
    target.container = null;
    target.llLoadMore = null;
    target.tvCartItems = null;
    target.viewCart = null;
    target.fmcg_pop_up = null;

    // Listeners are removed last, through the saved View references, because the target's own
    // fields were nulled above; this releases the captured activity.
    cancelButton.setOnClickListener(null);
    cancelButton = null;
    viewCartButton.setOnClickListener(null);
    viewCartButton = null;
  }
}
