/*
 * Binds a NearbyActivity's map view, its details card with the name, place, rating and image
 * views, its reload-pin card and its loading bar. It wires the two cards to onContainerClick and
 * reloadPin. Those two views are also kept here so unbind can remove their listeners after nulling
 * the eight bound fields. A second unbind throws.
 */
package com.sytevo.sytevo.ui.table.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.huawei.hms.maps.MapView;
import com.sytevo.sytevo.R;

public class NearbyActivity_ViewBinding implements Unbinder {
  public NearbyActivity target;

  public View containerView;

  public View reloadPinView;

  @UiThread
  public NearbyActivity_ViewBinding(NearbyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearbyActivity_ViewBinding(final NearbyActivity target, View source) {
    this.target = target;

    View view;
    // The hMapView field is looked up under the id hMap. A missing view, or one that is not this
    // MapView type, fails here.
    target.hMapView = Utils.findRequiredViewAsType(source, R.id.hMap, "field 'hMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.cv_container_details, "field 'cv_container_details' and method 'onContainerClick'");
    target.cv_container_details = Utils.castView(view, R.id.cv_container_details, "field 'cv_container_details'", CardView.class);
    containerView = view;
    // Both card listeners debounce, so a quick repeat tap on either card is ignored until the
    // first click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContainerClick();
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_place = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tv_place'", TextView.class);
    target.tv_rating = Utils.findRequiredViewAsType(source, R.id.tv_rating, "field 'tv_rating'", TextView.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cv_reload_pin, "field 'cv_reload_pin' and method 'reloadPin'");
    target.cv_reload_pin = Utils.castView(view, R.id.cv_reload_pin, "field 'cv_reload_pin'", CardView.class);
    reloadPinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadPin();
      }
    });
    target.pb_loading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pb_loading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hMapView = null;
    target.cv_container_details = null;
    target.tv_name = null;
    target.tv_place = null;
    target.tv_rating = null;
    target.iv_image = null;
    target.cv_reload_pin = null;
    target.pb_loading = null;

    // Listeners are removed through the saved views, because the target's card fields were cleared
    // just above.
    containerView.setOnClickListener(null);
    containerView = null;
    reloadPinView.setOnClickListener(null);
    reloadPinView = null;
  }
}
