/*
 * Binds SearchRestaurantActivity's toolbar and search field by id, failing if a view is missing or
 * has the wrong type. It sends clicks on the cancel view to cancel() through a debounced listener.
 * unbind() clears both fields and the listener, and it throws if called twice because the target
 * reference is nulled on the first call.
 */
package com.sytevo.sytevo.ui.table.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class SearchRestaurantActivity_ViewBinding implements Unbinder {
  private SearchRestaurantActivity target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View cancelSearchView;

  @UiThread
  public SearchRestaurantActivity_ViewBinding(SearchRestaurantActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchRestaurantActivity_ViewBinding(SearchRestaurantActivity target, View source) {
    this.target = target;

    View view;
    target.customize_toolbar = Utils.findRequiredViewAsType(source, R.id.customize_toolbar, "field 'customize_toolbar'", LinearLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_search, "method 'cancel'");
    cancelSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchRestaurantActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customize_toolbar = null;
    target.searchView = null;

    cancelSearchView.setOnClickListener(null);
    cancelSearchView = null;
  }
}
