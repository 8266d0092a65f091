/*
 * Looks up the views of a RestaurantDetailsActivity layout by id, stores them in the activity's
 * fields and connects five click targets to activity methods; unbind undoes all of it. Every
 * lookup is required, so the activity's layout must already be set when the constructor runs, and
 * a missing id or a view of the wrong type throws. The five clickable views are also kept in this
 * object so unbind can detach their listeners. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.sytevo.sytevo.ui.table.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.huawei.hms.maps.MapView;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.ui.mart.customview.CarouselView;

public class RestaurantDetailsActivity_ViewBinding implements Unbinder {
  public RestaurantDetailsActivity activity;

  /**
   * peopleView and the four fields below it hold the clickable views only so unbind can remove
   * their listeners; each is set in the constructor and nulled in unbind.
   */
  public View peopleView;

  public View dateView;

  public View discountView;

  public View directionView;

  public View continueView;

  /**
   * Uses the window's decor view as the root for every lookup, so the activity's content view must
   * be in place before this runs.
   */
  @UiThread
  public RestaurantDetailsActivity_ViewBinding(RestaurantDetailsActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public RestaurantDetailsActivity_ViewBinding(final RestaurantDetailsActivity activity,
      View source) {
    this.activity = activity;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted description is only used in that error message.
    activity.rv_discount = Utils.findRequiredViewAsType(source, R.id.rv_discount, "field 'rv_discount'", RecyclerView.class);
    activity.rv_image = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rv_image'", RecyclerView.class);
    activity.rv_menu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rv_menu'", RecyclerView.class);
    activity.tv_people = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tv_people'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler: the raw view is cast to
    // ConstraintLayout for cl_people and kept uncast in peopleView for unbind.
    view = Utils.findRequiredView(source, R.id.cl_people, "field 'cl_people' and method 'peopleReservationSeatCount'");
    activity.cl_people = Utils.castView(view, R.id.cl_people, "field 'cl_people'", ConstraintLayout.class);
    peopleView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a quick double tap reaches peopleReservationSeatCount once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam casts the clicked view to the handler's parameter type and throws if it does
        // not match.
        activity.peopleReservationSeatCount(Utils.castParam(v, "doClick", 0, "peopleReservationSeatCount", 0, ConstraintLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_date, "field 'cl_date' and method 'selectiondate'");
    activity.cl_date = Utils.castView(view, R.id.cl_date, "field 'cl_date'", ConstraintLayout.class);
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.selectiondate(Utils.castParam(v, "doClick", 0, "selectiondate", 0, ConstraintLayout.class));
      }
    });
    // Unlike the other click targets, this one is a TextView: tapping the selected-discounts text
    // calls selectionDiscount.
    view = Utils.findRequiredView(source, R.id.tv_selected_discounts, "field 'tv_selected_discounts' and method 'selectionDiscount'");
    activity.tv_selected_discounts = Utils.castView(view, R.id.tv_selected_discounts, "field 'tv_selected_discounts'", TextView.class);
    discountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.selectionDiscount(Utils.castParam(v, "doClick", 0, "selectionDiscount", 0, TextView.class));
      }
    });
    activity.cl_menu = Utils.findRequiredViewAsType(source, R.id.cl_menu, "field 'cl_menu'", ConstraintLayout.class);
    // view1 is kept as a plain View with no cast, so any view type under that id is accepted.
    activity.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    activity.cl_reservation_tome_slot = Utils.findRequiredViewAsType(source, R.id.cl_reservation_tome_slot, "field 'cl_reservation_tome_slot'", ConstraintLayout.class);
    activity.cl_reservation_tome_slot_empty = Utils.findRequiredViewAsType(source, R.id.cl_reservation_tome_slot_empty, "field 'cl_reservation_tome_slot_empty'", ConstraintLayout.class);
    activity.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    activity.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    activity.tv_address1 = Utils.findRequiredViewAsType(source, R.id.tv_address1, "field 'tv_address1'", TextView.class);
    activity.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    activity.tv_rating = Utils.findRequiredViewAsType(source, R.id.tv_rating, "field 'tv_rating'", TextView.class);
    activity.tv_landmark = Utils.findRequiredViewAsType(source, R.id.tv_landmark, "field 'tv_landmark'", TextView.class);
    activity.tv_information = Utils.findRequiredViewAsType(source, R.id.tv_information, "field 'tv_information'", TextView.class);
    activity.tv_atmosphere = Utils.findRequiredViewAsType(source, R.id.tv_atmosphere, "field 'tv_atmosphere'", TextView.class);
    activity.tv_condition = Utils.findRequiredViewAsType(source, R.id.tv_condition, "field 'tv_condition'", TextView.class);
    activity.tv_hours = Utils.findRequiredViewAsType(source, R.id.tv_hours, "field 'tv_hours'", TextView.class);
    activity.toolbar_restaurant_details = Utils.findRequiredViewAsType(source, R.id.toolbar_restaurant_details, "field 'toolbar_restaurant_details'", Toolbar.class);
    // The direction icon is the only ImageView with a handler; its clicks go to clickMapItem.
    view = Utils.findRequiredView(source, R.id.iv_direction, "field 'iv_direction' and method 'clickMapItem'");
    activity.iv_direction = Utils.castView(view, R.id.iv_direction, "field 'iv_direction'", ImageView.class);
    directionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.clickMapItem(Utils.castParam(v, "doClick", 0, "clickMapItem", 0, ImageView.class));
      }
    });
    // The field name differs from its id: collapsing_toolbar fills toolbarLayout, so renaming
    // either side must keep this pairing.
    activity.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btn_continue' and method 'continueClick'");
    activity.btn_continue = Utils.castView(view, R.id.btn_continue, "field 'btn_continue'", Button.class);
    continueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.continueClick(Utils.castParam(v, "doClick", 0, "continueClick", 0, Button.class));
      }
    });
    activity.carousel_view = Utils.findRequiredViewAsType(source, R.id.carousel_view, "field 'carousel_view'", CarouselView.class);
    activity.pb_loading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pb_loading'", ProgressBar.class);
    // Same kind of mismatch: the hMap id fills hMapView, a MapView from the Huawei Mobile Services
    // maps library.
    activity.hMapView = Utils.findRequiredViewAsType(source, R.id.hMap, "field 'hMapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The activity is copied to a local and the field cleared first, so the binding already counts
    // as unbound while the remaining lines clear the activity's fields.
    RestaurantDetailsActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    // Every bound field is set to null so the activity stops referencing its views; activity code
    // that touches them after unbinding sees null.
    activity.rv_discount = null;
    activity.rv_image = null;
    activity.rv_menu = null;
    activity.tv_people = null;
    activity.cl_people = null;
    activity.cl_date = null;
    activity.tv_selected_discounts = null;
    activity.cl_menu = null;
    activity.view1 = null;
    activity.cl_reservation_tome_slot = null;
    activity.cl_reservation_tome_slot_empty = null;
    activity.tv_date = null;
    activity.tv_name = null;
    activity.tv_address1 = null;
    activity.tv_address = null;
    activity.tv_rating = null;
    activity.tv_landmark = null;
    activity.tv_information = null;
    activity.tv_atmosphere = null;
    activity.tv_condition = null;
    activity.tv_hours = null;
    activity.toolbar_restaurant_details = null;
    activity.iv_direction = null;
    activity.toolbarLayout = null;
    activity.btn_continue = null;
    activity.carousel_view = null;
    activity.pb_loading = null;
    activity.hMapView = null;

    // Removing the listeners matters because each anonymous listener holds the activity; leaving
    // them would keep the activity reachable from the views.
    peopleView.setOnClickListener(null);
    peopleView = null;
    dateView.setOnClickListener(null);
    dateView = null;
    discountView.setOnClickListener(null);
    discountView = null;
    directionView.setOnClickListener(null);
    directionView = null;
    continueView.setOnClickListener(null);
    continueView = null;
  }
}
