/*
 * Looks up the activity's views by resource id, assigns them to its fields, and routes taps on the
 * cart container to the activity's viewCart method. The one-argument constructor searches the
 * window's decor view, and the two-argument one searches any root view the caller passes. Every
 * lookup is required: a missing id or a wrong view type makes Utils throw and names the field in
 * the message. Binding therefore only works after the activity's layout has been set. unbind nulls
 * every field and detaches the click listener, and it may run only once.
 */
package com.sytevo.sytevo.ui.mart.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.ui.mart.customview.CarouselView;

public class StoreServicesSelectionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value here is how a second unbind is detected.
   */
  public StoreServicesSelectionActivity activity;

  /**
   * Holds the cart view separately from the activity's field, so unbind can still detach its
   * listener after the activity field has been nulled.
   */
  public View viewCartView;

  @UiThread
  public StoreServicesSelectionActivity_ViewBinding(StoreServicesSelectionActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public StoreServicesSelectionActivity_ViewBinding(final StoreServicesSelectionActivity activity,
      View source) {
    this.activity = activity;

    activity.tvCartItems = Utils.findRequiredViewAsType(source, R.id.tvCartItems, "field 'tvCartItems'", TextView.class);
    View view;
    // The cart view is fetched once and then cast, because the same view serves both the field and
    // the click handler. The description string covers both uses.
    view = Utils.findRequiredView(source, R.id.viewCart, "field 'viewCart' and method 'viewCart'");
    activity.viewCart = Utils.castView(view, R.id.viewCart, "field 'viewCart'", ConstraintLayout.class);
    viewCartView = view;
    // The debouncing listener drops repeated taps that arrive in quick succession, so a fast
    // double tap calls viewCart once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.viewCart();
      }
    });
    // Here and in several lines below, the field names differ from the layout ids. A rename in the
    // layout must be matched by id, not by field name.
    activity.cardView = Utils.findRequiredViewAsType(source, R.id.viewRecentStoreExpress, "field 'cardView'", RelativeLayout.class);
    activity.cView = Utils.findRequiredViewAsType(source, R.id.cViewExpress, "field 'cView'", RelativeLayout.class);
    activity.ivRecentBg = Utils.findRequiredViewAsType(source, R.id.image_recent_bg_express, "field 'ivRecentBg'", ImageView.class);
    activity.ivRecentCover = Utils.findRequiredViewAsType(source, R.id.image_recent_cover_express, "field 'ivRecentCover'", ImageView.class);
    activity.referral_pop_up = Utils.findRequiredViewAsType(source, R.id.referral_pop_up, "field 'referral_pop_up'", CardView.class);
    activity.imageAccount = Utils.findRequiredViewAsType(source, R.id.image_account, "field 'imageAccount'", ImageView.class);
    activity.imageTrack = Utils.findRequiredViewAsType(source, R.id.image_track, "field 'imageTrack'", ImageView.class);
    activity.textSelectedArea = Utils.findRequiredViewAsType(source, R.id.text_selected_area, "field 'textSelectedArea'", TextView.class);
    activity.yourStores = Utils.findRequiredViewAsType(source, R.id.container_your_stores, "field 'yourStores'", ConstraintLayout.class);
    activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    activity.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'nestedScrollView'", NestedScrollView.class);
    activity.llLoadMore = Utils.findRequiredViewAsType(source, R.id.llLoadMore, "field 'llLoadMore'", LinearLayout.class);
    activity.carouselView = Utils.findRequiredViewAsType(source, R.id.carouselView, "field 'carouselView'", CarouselView.class);
    activity.tvWhereWould = Utils.findRequiredViewAsType(source, R.id.tvWhereWould, "field 'tvWhereWould'", TextView.class);
    activity.storeSelectionContainer = Utils.findRequiredViewAsType(source, R.id.store_selection_container, "field 'storeSelectionContainer'", ConstraintLayout.class);
    activity.containerCategories = Utils.findRequiredViewAsType(source, R.id.containerCategories, "field 'containerCategories'", LinearLayout.class);
    activity.layoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'layoutSearch'", LinearLayout.class);
    // Any view added to this list also needs a matching null assignment in unbind.
    activity.storeServicePB = Utils.findRequiredViewAsType(source, R.id.storeServicePB, "field 'storeServicePB'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreServicesSelectionActivity activity = this.activity;
    // A second unbind fails fast instead of working on a detached activity.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so the binding no longer points at the activity whatever happens
    // next.
    this.activity = null;

    activity.tvCartItems = null;
    activity.viewCart = null;
    activity.cardView = null;
    activity.cView = null;
    activity.ivRecentBg = null;
    activity.ivRecentCover = null;
    activity.referral_pop_up = null;
    activity.imageAccount = null;
    activity.imageTrack = null;
    activity.textSelectedArea = null;
    activity.yourStores = null;
    activity.recyclerView = null;
    activity.nestedScrollView = null;
    activity.llLoadMore = null;
    activity.carouselView = null;
    activity.tvWhereWould = null;
    activity.storeSelectionContainer = null;
    activity.containerCategories = null;
    activity.layoutSearch = null;
    activity.storeServicePB = null;

    // The anonymous listener captures the activity. Removing it stops the view from keeping the
    // activity reachable.
    viewCartView.setOnClickListener(null);
    viewCartView = null;
  }
}
