/*
 * Connects SearchLocationActivity's view fields and click handlers to the views in its layout, and
 * later disconnects them. The constructor looks up each id and fails if a view is missing or has
 * the wrong type. It also wires the cancel view and the all-restaurants view to cancel() and
 * allRestaurant() through debounced listeners. unbind() may run only once: it nulls the activity's
 * view fields and removes both listeners.
 */
package com.sytevo.sytevo.ui.table.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class SearchLocationActivity_ViewBinding implements Unbinder {
  private SearchLocationActivity target;

  /**
   * These two views are kept so unbind can detach their listeners.
   */
  private View cancelSearchView;

  private View allRestaurantsView;

  @UiThread
  public SearchLocationActivity_ViewBinding(SearchLocationActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchLocationActivity_ViewBinding(SearchLocationActivity target, View source) {
    this.target = target;

    View view;
    target.customize_toolbar = Utils.findRequiredViewAsType(source, R.id.customize_toolbar, "field 'customize_toolbar'", LinearLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", EditText.class);
    target.recyclerView_cities = Utils.findRequiredViewAsType(source, R.id.recyclerView_cities, "field 'recyclerView_cities'", RecyclerView.class);
    target.recyclerView_landmark = Utils.findRequiredViewAsType(source, R.id.recyclerView_landmark, "field 'recyclerView_landmark'", RecyclerView.class);
    target.cl_cities = Utils.findRequiredViewAsType(source, R.id.cl_cities, "field 'cl_cities'", ConstraintLayout.class);
    target.cl_landmarks = Utils.findRequiredViewAsType(source, R.id.cl_landmarks, "field 'cl_landmarks'", ConstraintLayout.class);
    target.nsv_search = Utils.findRequiredViewAsType(source, R.id.nsv_search, "field 'nsv_search'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_search, "method 'cancel'");
    cancelSearchView = view;
    // The debouncing listener drops a repeated click that arrives in quick succession, so cancel()
    // is not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_all_restaurants, "method 'allRestaurant'");
    allRestaurantsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.allRestaurant();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchLocationActivity target = this.target;
    // The target is nulled below, so a second unbind call fails here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customize_toolbar = null;
    target.searchView = null;
    target.recyclerView_cities = null;
    target.recyclerView_landmark = null;
    target.cl_cities = null;
    target.cl_landmarks = null;
    target.nsv_search = null;

    cancelSearchView.setOnClickListener(null);
    cancelSearchView = null;
    allRestaurantsView.setOnClickListener(null);
    allRestaurantsView = null;
  }
}
