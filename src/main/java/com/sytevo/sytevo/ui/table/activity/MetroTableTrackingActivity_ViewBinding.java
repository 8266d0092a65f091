/*
 * Binds fourteen view fields of a MetroTableTrackingActivity under a root view and wires four of
 * them to its click handlers: btn_booking to continueClick, btn_cancel to cancelClick, llFooter to
 * onFooterClick and llFooterFB to onShareFacebookClick. The clickable views are also kept in their
 * own fields so unbind can detach the listeners. unbind nulls every bound field and can run only
 * once.
 */
package com.sytevo.sytevo.ui.table.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class MetroTableTrackingActivity_ViewBinding implements Unbinder {
  public MetroTableTrackingActivity target;

  /**
   * These four hold the clicked views apart from the target's fields, which unbind nulls first.
   */
  public View btnBookingView;

  public View btnCancelView;

  public View llFooterView;

  public View llFooterFBView;

  @UiThread
  public MetroTableTrackingActivity_ViewBinding(MetroTableTrackingActivity target) {
    // Without an explicit root, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MetroTableTrackingActivity_ViewBinding(final MetroTableTrackingActivity target,
      View source) {
    this.target = target;

    View view;
    // The lookup message names both the field and the handler, so a missing view reports which
    // binding failed.
    view = Utils.findRequiredView(source, R.id.btn_booking, "field 'btn_booking' and method 'continueClick'");
    target.btn_booking = Utils.castView(view, R.id.btn_booking, "field 'btn_booking'", Button.class);
    btnBookingView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it after the
    // first, so a quick double tap triggers continueClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is cast to Button to match continueClick's parameter, and a view of
        // another type fails in the cast.
        target.continueClick(Utils.castParam(p0, "doClick", 0, "continueClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'cancelClick'");
    target.btn_cancel = Utils.castView(view, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClick(Utils.castParam(p0, "doClick", 0, "cancelClick", 0, Button.class));
      }
    });
    target.iv_restaurant_image = Utils.findRequiredViewAsType(source, R.id.iv_restaurant_image, "field 'iv_restaurant_image'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.tv_people = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tv_people'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_discount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tv_discount'", TextView.class);
    target.tv_header_cancelled = Utils.findRequiredViewAsType(source, R.id.tv_header_cancelled, "field 'tv_header_cancelled'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llFooter, "field 'llFooter' and method 'onFooterClick'");
    target.llFooter = Utils.castView(view, R.id.llFooter, "field 'llFooter'", RelativeLayout.class);
    llFooterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The footer handlers take no parameter, so the clicked view is not passed on.
        target.onFooterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llFooterFB, "field 'llFooterFB' and method 'onShareFacebookClick'");
    target.llFooterFB = Utils.castView(view, R.id.llFooterFB, "field 'llFooterFB'", RelativeLayout.class);
    llFooterFBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareFacebookClick();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MetroTableTrackingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_booking = null;
    target.btn_cancel = null;
    target.iv_restaurant_image = null;
    target.tv_name = null;
    target.tv_address = null;
    target.tv_code = null;
    target.tv_people = null;
    target.tv_date = null;
    target.tv_discount = null;
    target.tv_header_cancelled = null;
    target.llFooter = null;
    target.llFooterFB = null;
    target.title = null;
    target.content = null;

    // Listeners are removed through the saved views, because the target's matching fields were
    // already nulled above.
    btnBookingView.setOnClickListener(null);
    btnBookingView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    llFooterView.setOnClickListener(null);
    llFooterView = null;
    llFooterFBView.setOnClickListener(null);
    llFooterFBView = null;
  }
}
