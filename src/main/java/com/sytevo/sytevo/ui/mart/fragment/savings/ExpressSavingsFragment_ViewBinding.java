/*
 * Binds ExpressSavingsFragment's views using ButterKnife helpers. The constructor finds each
 * required view by id, assigns it to the fragment field, and attaches debounced click handlers
 * that forward to the fragment's back, cart and five button actions. Each view with a listener is
 * also stored here so unbind can detach it. unbind clears the fragment's bound fields, resets
 * target, and throws if called a second time.
 */
package com.sytevo.sytevo.ui.mart.fragment.savings;

import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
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

public class ExpressSavingsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is what marks the binding as cleared.
   */
  public ExpressSavingsFragment target;

  public View imageBackView;

  public View viewCartView;

  /**
   * saleButtonView through freeShoppingButtonView hold the five action buttons so unbind can
   * remove their listeners.
   */
  public View saleButtonView;

  public View buyXButtonView;

  public View getFreeButtonView;

  public View getUpToButtonView;

  public View freeShoppingButtonView;

  @UiThread
  public ExpressSavingsFragment_ViewBinding(final ExpressSavingsFragment target, View source) {
    this.target = target;

    // swipeLayout is looked up under R.id.content, not under an id named after the field, so the
    // layout must give the SwipeRefreshLayout that id.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.content, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.toolbarLabel = Utils.findRequiredViewAsType(source, R.id.text_toolbar_label, "field 'toolbarLabel'", TextView.class);
    View view;
    // The view is fetched once with findRequiredView, cast with castView for the field, and reused
    // as the click source.
    view = Utils.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onBackClicked'");
    target.imageBack = Utils.castView(view, R.id.image_back, "field 'imageBack'", ImageView.class);
    imageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    // The cart view is cast to ConstraintLayout, and its click goes to viewCart.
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
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The scroll container is bound as a field only, with no click handler.
    target.segmented_control_scroll = Utils.findRequiredViewAsType(source, R.id.segmented_control_scroll, "field 'segmented_control_scroll'", HorizontalScrollView.class);
    // Each of the five action buttons follows one pattern: required lookup, cast to Button for the
    // field, keep the raw view, then a debounced listener calling the fragment method named in the
    // description.
    view = Utils.findRequiredView(source, R.id.button_sale, "field 'button_sale' and method 'saleAction'");
    target.button_sale = Utils.castView(view, R.id.button_sale, "field 'button_sale'", Button.class);
    saleButtonView = view;
    // Debouncing collapses rapid repeated taps, so a burst of taps does not fire saleAction
    // repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saleAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_buy_x, "field 'button_buy_x' and method 'buyXAction'");
    target.button_buy_x = Utils.castView(view, R.id.button_buy_x, "field 'button_buy_x'", Button.class);
    buyXButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyXAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_get_free, "field 'button_get_free' and method 'getFreeAction'");
    target.button_get_free = Utils.castView(view, R.id.button_get_free, "field 'button_get_free'", Button.class);
    getFreeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getFreeAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_get_up_to, "field 'button_get_up_to' and method 'getUpToAction'");
    target.button_get_up_to = Utils.castView(view, R.id.button_get_up_to, "field 'button_get_up_to'", Button.class);
    getUpToButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getUpToAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_get_free_shopping, "field 'button_get_free_shopping' and method 'freeShoppingAction'");
    target.button_get_free_shopping = Utils.castView(view, R.id.button_get_free_shopping, "field 'button_get_free_shopping'", Button.class);
    freeShoppingButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.freeShoppingAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpressSavingsFragment target = this.target;
    // Calling unbind twice throws IllegalStateException rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the fragment does not keep references to views after unbinding.
    target.swipeLayout = null;
    target.toolbarLabel = null;
    target.imageBack = null;
    target.viewCart = null;
    target.tvCartItems = null;
    target.recyclerView = null;
    target.segmented_control_scroll = null;
    target.button_sale = null;
    target.button_buy_x = null;
    target.button_get_free = null;
    target.button_get_up_to = null;
    target.button_get_free_shopping = null;

    // Listeners are removed from the seven stored views only; the other bound views had none.
    imageBackView.setOnClickListener(null);
    imageBackView = null;
    viewCartView.setOnClickListener(null);
    viewCartView = null;
    saleButtonView.setOnClickListener(null);
    saleButtonView = null;
    buyXButtonView.setOnClickListener(null);
    buyXButtonView = null;
    getFreeButtonView.setOnClickListener(null);
    getFreeButtonView = null;
    getUpToButtonView.setOnClickListener(null);
    getUpToButtonView = null;
    freeShoppingButtonView.setOnClickListener(null);
    freeShoppingButtonView = null;
  }
}
