/*
 * Connects MetroTableBookingDetails to its layout. It looks up fifteen required views and assigns
 * them to the activity's fields, and routes clicks on the direction icon to clickMapItem. unbind
 * clears all fifteen fields and removes that click listener.
 */
package com.sytevo.sytevo.ui.table.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.huawei.hms.maps.MapView;
import com.sytevo.sytevo.R;

public class MetroTableBookingDetails_ViewBinding implements Unbinder {
  public MetroTableBookingDetails target;

  /**
   * The direction view is kept so that unbind can detach its click listener.
   */
  public View directionView;

  @UiThread
  public MetroTableBookingDetails_ViewBinding(MetroTableBookingDetails target) {
    // The decor view serves as the root, so lookups search the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MetroTableBookingDetails_ViewBinding(final MetroTableBookingDetails target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails when its ID is absent from the layout or has another type. The
    // description string names the field in the error.
    target.hMapView = Utils.findRequiredViewAsType(source, R.id.hMap, "field 'hMapView'", MapView.class);
    target.iv_restaurant_image = Utils.findRequiredViewAsType(source, R.id.iv_restaurant_image, "field 'iv_restaurant_image'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_time_discount = Utils.findRequiredViewAsType(source, R.id.tv_time_discount, "field 'tv_time_discount'", TextView.class);
    target.tv_people = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tv_people'", TextView.class);
    target.tv_full_name = Utils.findRequiredViewAsType(source, R.id.tv_full_name, "field 'tv_full_name'", TextView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    target.tv_landmark = Utils.findRequiredViewAsType(source, R.id.tv_landmark, "field 'tv_landmark'", TextView.class);
    target.tv_address2 = Utils.findRequiredViewAsType(source, R.id.tv_address2, "field 'tv_address2'", TextView.class);
    target.tv_what_to_do = Utils.findRequiredViewAsType(source, R.id.tv_what_to_do, "field 'tv_what_to_do'", TextView.class);
    target.tv_condition = Utils.findRequiredViewAsType(source, R.id.tv_condition, "field 'tv_condition'", TextView.class);
    target.tv_header_cancelled = Utils.findRequiredViewAsType(source, R.id.tv_header_cancelled, "field 'tv_header_cancelled'", TextView.class);
    // The string names the handler method so that a missing view can be reported against it.
    view = Utils.findRequiredView(source, R.id.iv_direction, "method 'clickMapItem'");
    directionView = view;
    // The debouncing listener ignores a second click that arrives before the first one's debounce
    // resets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is cast to ImageView to match clickMapItem's parameter; the extra
        // arguments identify the method and parameter if the cast fails.
        target.clickMapItem(Utils.castParam(clickedView, "doClick", 0, "clickMapItem", 0, ImageView.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MetroTableBookingDetails target = this.target;
    // A binding can be cleared once; target is nulled next, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hMapView = null;
    target.iv_restaurant_image = null;
    target.tv_name = null;
    target.tv_code = null;
    target.tv_address = null;
    target.tv_date = null;
    target.tv_time_discount = null;
    target.tv_people = null;
    target.tv_full_name = null;
    target.tv_mobile = null;
    target.tv_landmark = null;
    target.tv_address2 = null;
    target.tv_what_to_do = null;
    target.tv_condition = null;
    target.tv_header_cancelled = null;

    // Clearing the listener drops the anonymous listener, which holds the final target, so the
    // view no longer refers to the activity through it.
    directionView.setOnClickListener(null);
    directionView = null;
  }
}
