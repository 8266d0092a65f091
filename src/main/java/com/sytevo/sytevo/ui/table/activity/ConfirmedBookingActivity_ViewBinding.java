/*
 * Connects ConfirmedBookingActivity to its layout. It looks up each required view by id, stores it
 * in the activity's field, and attaches click listeners that call the activity's handlers for the
 * footer, the Facebook share footer, cancel, directions, seat count and share buttons. Views that
 * have a handler are also kept in this object's own fields, so unbind can detach their listeners
 * after clearing the activity's fields. Binding fails at once if any required view is missing or
 * has the wrong type.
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

import com.huawei.hms.maps.MapView;
import com.sytevo.sytevo.R;

public class ConfirmedBookingActivity_ViewBinding implements Unbinder {
  public ConfirmedBookingActivity target;

  /**
   * Each of these fields holds a clicked view only so unbind can remove its listener; the
   * activity's fields are cleared separately.
   */
  public View llFooterView;

  public View llFooterFBView;

  public View btnCancelView;

  public View ivDirectionView;

  public View tvNumberOfSeatView;

  public View btnShareNowView;

  @UiThread
  public ConfirmedBookingActivity_ViewBinding(ConfirmedBookingActivity target) {
    // With one argument, views are searched for in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmedBookingActivity_ViewBinding(final ConfirmedBookingActivity target, View source) {
    this.target = target;

    View view;
    target.hMapView = Utils.findRequiredViewAsType(source, R.id.hMap, "field 'hMapView'", MapView.class);
    // findRequiredView is used instead of the typed lookup because this view is needed twice: cast
    // to RelativeLayout for the field, and as a plain View for the listener. The description names
    // both the field and the handler, so a missing view reports both.
    view = Utils.findRequiredView(source, R.id.llFooter, "field 'llFooter' and method 'onFooterClick'");
    target.llFooter = Utils.castView(view, R.id.llFooter, "field 'llFooter'", RelativeLayout.class);
    llFooterView = view;
    // The debouncing listener drops a click that comes while an earlier one is still being
    // handled. A quick double tap therefore calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFooterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llFooterFB, "field 'llFooterFB' and method 'onShareFacebookClick'");
    target.llFooterFB = Utils.castView(view, R.id.llFooterFB, "field 'llFooterFB'", RelativeLayout.class);
    llFooterFBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onShareFacebookClick();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.tv_header_cancelled = Utils.findRequiredViewAsType(source, R.id.tv_header_cancelled, "field 'tv_header_cancelled'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'cancelClick'");
    target.btn_cancel = Utils.castView(view, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is cast to the handler's Button parameter. The extra arguments only
        // name the methods and parameter positions for the error message if the cast fails.
        target.cancelClick(Utils.<Button>castParam(clickedView, "doClick", 0, "cancelClick", 0, Button.class));
      }
    });
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_direction, "field 'iv_direction' and method 'clickMapItem'");
    target.iv_direction = Utils.castView(view, R.id.iv_direction, "field 'iv_direction'", ImageView.class);
    ivDirectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickMapItem(Utils.<ImageView>castParam(clickedView, "doClick", 0, "clickMapItem", 0, ImageView.class));
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_code_name = Utils.findRequiredViewAsType(source, R.id.tv_code_name, "field 'tv_code_name'", TextView.class);
    target.tv_date_time = Utils.findRequiredViewAsType(source, R.id.tv_date_time, "field 'tv_date_time'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_time_discount = Utils.findRequiredViewAsType(source, R.id.tv_time_discount, "field 'tv_time_discount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_number_of_seat, "field 'tv_number_of_seat' and method 'onSeatClick'");
    target.tv_number_of_seat = Utils.castView(view, R.id.tv_number_of_seat, "field 'tv_number_of_seat'", TextView.class);
    tvNumberOfSeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSeatClick(Utils.<TextView>castParam(clickedView, "doClick", 0, "onSeatClick", 0, TextView.class));
      }
    });
    target.tv_full_name = Utils.findRequiredViewAsType(source, R.id.tv_full_name, "field 'tv_full_name'", TextView.class);
    target.tv_mobile_number = Utils.findRequiredViewAsType(source, R.id.tv_mobile_number, "field 'tv_mobile_number'", TextView.class);
    target.tv_landmark = Utils.findRequiredViewAsType(source, R.id.tv_landmark, "field 'tv_landmark'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_condition = Utils.findRequiredViewAsType(source, R.id.tv_condition, "field 'tv_condition'", TextView.class);
    // This button is bound only to a handler, with no activity field, so it appears in unbind only
    // as a listener to remove.
    view = Utils.findRequiredView(source, R.id.btnShareNow, "method 'shareNow'");
    btnShareNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.shareNow();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmedBookingActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hMapView = null;
    target.llFooter = null;
    target.llFooterFB = null;
    target.title = null;
    target.content = null;
    target.tv_header_cancelled = null;
    target.btn_cancel = null;
    target.iv_icon = null;
    target.iv_direction = null;
    target.tv_name = null;
    target.tv_code_name = null;
    target.tv_date_time = null;
    target.tv_location = null;
    target.tv_date = null;
    target.tv_time_discount = null;
    target.tv_number_of_seat = null;
    target.tv_full_name = null;
    target.tv_mobile_number = null;
    target.tv_landmark = null;
    target.tv_address = null;
    target.tv_condition = null;

    // Removing the listeners stops the views from calling back into the activity after unbind.
    llFooterView.setOnClickListener(null);
    llFooterView = null;
    llFooterFBView.setOnClickListener(null);
    llFooterFBView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    ivDirectionView.setOnClickListener(null);
    ivDirectionView = null;
    tvNumberOfSeatView.setOnClickListener(null);
    tvNumberOfSeatView = null;
    btnShareNowView.setOnClickListener(null);
    btnShareNowView = null;
  }
}
