/*
 * Looks up each of ViewCartActivity's seven bound views by id in a view tree and writes it into
 * the activity's public fields. The checkout button is wired to onCheckoutClicked through a
 * debouncing listener, which drops a click that follows another too closely. unbind reverses this:
 * it nulls the fields and detaches the listener. A second unbind throws because target is already
 * null.
 */
package com.sytevo.sytevo.ui.mart.activity.cart;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

/**
 * Binds ViewCartActivity's views and its checkout click onto a view tree.
 */
public class ViewCartActivity_ViewBinding implements Unbinder {
  public ViewCartActivity target;

  /**
   * Kept so that unbind can still remove the click listener after it has nulled the activity's
   * buttonCheckout field.
   */
  public View viewButtonCheckout;

  @UiThread
  public ViewCartActivity_ViewBinding(ViewCartActivity target) {
    // Searches the window's decor view, so this constructor works only after the activity has
    // called setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewCartActivity_ViewBinding(final ViewCartActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerCartItems = Utils.findRequiredViewAsType(source, R.id.recycler_cart_items, "field 'recyclerCartItems'", RecyclerView.class);
    target.layoutEmptyCart = Utils.findRequiredViewAsType(source, R.id.layout_empty_cart, "field 'layoutEmptyCart'", LinearLayout.class);
    target.layoutCartTotal = Utils.findRequiredViewAsType(source, R.id.layout_cart_total, "field 'layoutCartTotal'", LinearLayout.class);
    target.textCartTotal = Utils.findRequiredViewAsType(source, R.id.text_cart_total, "field 'textCartTotal'", TextView.class);
    target.textAlcoholDisclaimer = Utils.findRequiredViewAsType(source, R.id.text_alcohol_disclaimer, "field 'textAlcoholDisclaimer'", TextView.class);
    // One lookup serves both the field and the click method; the description names both, so a
    // missing id is reported for each of them.
    view = Utils.findRequiredView(source, R.id.button_checkout, "field 'buttonCheckout' and method 'onCheckoutClicked'");
    target.buttonCheckout = Utils.castView(view, R.id.button_checkout, "field 'buttonCheckout'", Button.class);
    viewButtonCheckout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCheckoutClicked();
      }
    });
    target.progressCart = Utils.findRequiredViewAsType(source, R.id.progress_cart, "field 'progressCart'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewCartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are, so any repeated unbind fails at the check above instead of
    // running again.
    this.target = null;

    target.recyclerCartItems = null;
    target.layoutEmptyCart = null;
    target.layoutCartTotal = null;
    target.textCartTotal = null;
    target.textAlcoholDisclaimer = null;
    target.buttonCheckout = null;
    target.progressCart = null;

    viewButtonCheckout.setOnClickListener(null);
    viewButtonCheckout = null;
  }
}
