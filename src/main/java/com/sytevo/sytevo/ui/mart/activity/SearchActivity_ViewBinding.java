/*
 * Binds the views of a SearchActivity by resource id and connects clicks on the cart view to the
 * activity's viewCart method. Either constructor looks up every required view in the given root
 * and stores it in a field of the target. unbind clears those fields and the click listener, and
 * it may be called only once.
 */
package com.sytevo.sytevo.ui.mart.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

public class SearchActivity_ViewBinding implements Unbinder {
  public SearchActivity target;

  /**
   * Kept apart from target.viewCart so that unbind can still detach the listener after the
   * target's fields are cleared.
   */
  public View viewCartView;

  /**
   * Uses the window's decor view as the root, so the whole window is searched and the content view
   * must already be set.
   */
  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent and names the quoted field in its message. The typed
    // variant also throws if the view is not of the given class.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.text_toolbar_label, "field 'titleText'", TextView.class);
    target.tvCartItems = Utils.findRequiredViewAsType(source, R.id.tvCartItems, "field 'tvCartItems'", TextView.class);
    // The cart view is fetched untyped first, so the same view can be cast for the field and can
    // also receive the click listener.
    view = Utils.findRequiredView(source, R.id.viewCart, "field 'viewCart' and method 'viewCart'");
    target.viewCart = Utils.castView(view, R.id.viewCart, "field 'viewCart'", ConstraintLayout.class);
    viewCartView = view;
    // The debouncing listener ignores a click that follows another too closely, so one double tap
    // does not run viewCart twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewCart();
      }
    });
    target.fmcg_pop_up = Utils.findRequiredViewAsType(source, R.id.fmcg_pop_up, "field 'fmcg_pop_up'", CardView.class);
    target.imgClearSearch = Utils.findRequiredViewAsType(source, R.id.iv_search_close, "field 'imgClearSearch'", ImageView.class);
    target.imgNoResult = Utils.findRequiredViewAsType(source, R.id.imgNoResult, "field 'imgNoResult'", ImageView.class);
    target.txtNoResult = Utils.findRequiredViewAsType(source, R.id.txtNoResult, "field 'txtNoResult'", TextView.class);
    target.txtSearchFor = Utils.findRequiredViewAsType(source, R.id.tvSearchFor, "field 'txtSearchFor'", TextView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.editTextSearchView, "field 'searchView'", EditText.class);
    target.tv_label_search = Utils.findRequiredViewAsType(source, R.id.tv_label_search, "field 'tv_label_search'", TextView.class);
    target.recyclerViewRecentPopularSearch = Utils.findRequiredViewAsType(source, R.id.recyclerViewRecentPopularSearch, "field 'recyclerViewRecentPopularSearch'", RecyclerView.class);
    target.recyclerViewGroupedShopSearch = Utils.findRequiredViewAsType(source, R.id.recyclerViewGroupedShopSearch, "field 'recyclerViewGroupedShopSearch'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.tvCartItems = null;
    target.viewCart = null;
    target.fmcg_pop_up = null;
    target.imgClearSearch = null;
    target.imgNoResult = null;
    target.txtNoResult = null;
    target.txtSearchFor = null;
    target.searchView = null;
    target.tv_label_search = null;
    target.recyclerViewRecentPopularSearch = null;
    target.recyclerViewGroupedShopSearch = null;

    viewCartView.setOnClickListener(null);
    viewCartView = null;
  }
}
