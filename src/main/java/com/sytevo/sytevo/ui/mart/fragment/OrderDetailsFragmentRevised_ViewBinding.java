/*
 * Binds an OrderDetailsFragmentRevised to its layout with Butter Knife. The constructor resolves
 * thirty view fields, covering totals, fees, promo and credit rows, several RecyclerViews and a
 * scroll container, and routes clicks on btnClose to onClose. unbind nulls every one of those
 * fields in the same order and removes the close listener, failing if it runs a second time.
 */
package com.sytevo.sytevo.ui.mart.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class OrderDetailsFragmentRevised_ViewBinding implements Unbinder {
  public OrderDetailsFragmentRevised fragment;

  /**
   * Holds the close view apart from the fragment, which has no field for it, so that unbind can
   * still remove its listener.
   */
  public View closeButton;


  /**
   * Runs on the UI thread once the layout exists. Any id below that is missing from source, or
   * that is bound to a view of another type, makes the constructor throw, and the fields assigned
   * before that point stay set.
   */
  @UiThread
  public OrderDetailsFragmentRevised_ViewBinding(final OrderDetailsFragmentRevised fragment, View source) {
    // Stored so that unbind knows which fragment to clear and can detect a repeated call.
    this.fragment = fragment;


    // The quoted descriptions appear only in failure messages and do not affect the lookup.
    fragment.tvTotalLabel = Utils.findRequiredViewAsType(source, R.id.tvTotalLabel, "field 'tvTotalLabel'", TextView.class);
    fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    fragment.recyclerViewItems = Utils.findRequiredViewAsType(source, R.id.recyclerViewItems, "field 'recyclerViewItems'", RecyclerView.class);
    fragment.recyclerViewItemsOutOfStack = Utils.findRequiredViewAsType(source, R.id.recyclerViewItemsOutOfStack, "field 'recyclerViewItemsOutOfStack'", RecyclerView.class);
    // The id container is bound to the cardView field; the names differ, so the layout must keep
    // that id on a CardView.
    fragment.cardView = Utils.findRequiredViewAsType(source, R.id.container, "field 'cardView'", CardView.class);
    fragment.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    fragment.tvSchedule = Utils.findRequiredViewAsType(source, R.id.tvSchedule, "field 'tvSchedule'", TextView.class);
    fragment.tvPaymentMethod = Utils.findRequiredViewAsType(source, R.id.tvPaymentMethod, "field 'tvPaymentMethod'", TextView.class);
    fragment.tvPaymentLabel = Utils.findRequiredViewAsType(source, R.id.tvPaymentLabel, "field 'tvPaymentLabel'", TextView.class);
    fragment.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    fragment.tvStoreSubTotal = Utils.findRequiredViewAsType(source, R.id.tvStoreSubTotal, "field 'tvStoreSubTotal'", TextView.class);
    fragment.tvDeliveryFee = Utils.findRequiredViewAsType(source, R.id.tvDeliveryFee, "field 'tvDeliveryFee'", TextView.class);
    fragment.tvStoreTotal = Utils.findRequiredViewAsType(source, R.id.tvStoreTotal, "field 'tvStoreTotal'", TextView.class);
    fragment.llExtraFooter = Utils.findRequiredViewAsType(source, R.id.llExtraFooter, "field 'llExtraFooter'", LinearLayout.class);
    fragment.tvCheckoutSubTotal = Utils.findRequiredViewAsType(source, R.id.tvCheckoutSubTotal, "field 'tvCheckoutSubTotal'", TextView.class);
    fragment.tvCheckoutSubTotalLabel = Utils.findRequiredViewAsType(source, R.id.tvCheckoutSubTotalLabel, "field 'tvCheckoutSubTotalLabel'", TextView.class);
    fragment.rlPromo = Utils.findRequiredViewAsType(source, R.id.rlPromo, "field 'rlPromo'", RelativeLayout.class);
    fragment.tvPromo = Utils.findRequiredViewAsType(source, R.id.tvPromo, "field 'tvPromo'", TextView.class);
    fragment.rlCheckoutCredits = Utils.findRequiredViewAsType(source, R.id.rlCheckoutCredits, "field 'rlCheckoutCredits'", RelativeLayout.class);
    fragment.rlCredits = Utils.findRequiredViewAsType(source, R.id.rlCredits, "field 'rlCredits'", RelativeLayout.class);
    fragment.tvCheckoutCredits = Utils.findRequiredViewAsType(source, R.id.tvCheckoutCredits, "field 'tvCheckoutCredits'", TextView.class);
    fragment.tvCredits = Utils.findRequiredViewAsType(source, R.id.tvCredits, "field 'tvCredits'", TextView.class);
    fragment.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    fragment.tvServiceFee = Utils.findRequiredViewAsType(source, R.id.tvServiceFee, "field 'tvServiceFee'", TextView.class);
    fragment.tvShowCancelled = Utils.findRequiredViewAsType(source, R.id.tvShowCancelled, "field 'tvShowCancelled'", TextView.class);
    fragment.llOutofStockItem = Utils.findRequiredViewAsType(source, R.id.llOutofStockItem, "field 'llOutofStockItem'", LinearLayout.class);
    fragment.llItemsOrdered = Utils.findRequiredViewAsType(source, R.id.llItemsOrdered, "field 'llItemsOrdered'", LinearLayout.class);
    fragment.tvSNRPrivilegeFee = Utils.findRequiredViewAsType(source, R.id.tvSNRPrivilegeFee, "field 'tvSNRPrivilegeFee'", TextView.class);
    fragment.layoutPrivilegeFee = Utils.findRequiredViewAsType(source, R.id.layoutPrivilegeFee, "field 'layoutPrivilegeFee'", RelativeLayout.class);
    fragment.rvCampaignDiscount = Utils.findRequiredViewAsType(source, R.id.rvCampaignDiscount, "field 'rvCampaignDiscount'", RecyclerView.class);
    // btnClose gets no fragment field; this lookup serves only the click binding.
    View view = Utils.findRequiredView(source, R.id.btnClose, "method 'onClose'");
    closeButton = view;
    // The debouncing listener drops clicks that arrive before it re-enables on the main thread, so
    // a fast double tap calls onClose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and clearing this.fragment before the fields are reset makes the binding single-use:
    // a second unbind finds null and throws.
    OrderDetailsFragmentRevised fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.fragment = null;
    }

    // Nulling these references lets the released view hierarchy be collected even while the
    // fragment instance itself lives on.
    fragment.tvTotalLabel = null;
    fragment.recyclerView = null;
    fragment.recyclerViewItems = null;
    fragment.recyclerViewItemsOutOfStack = null;
    fragment.cardView = null;
    fragment.tvTitle = null;
    fragment.tvSchedule = null;
    fragment.tvPaymentMethod = null;
    fragment.tvPaymentLabel = null;
    fragment.tvTotal = null;
    fragment.tvStoreSubTotal = null;
    fragment.tvDeliveryFee = null;
    fragment.tvStoreTotal = null;
    fragment.llExtraFooter = null;
    fragment.tvCheckoutSubTotal = null;
    fragment.tvCheckoutSubTotalLabel = null;
    fragment.rlPromo = null;
    fragment.tvPromo = null;
    fragment.rlCheckoutCredits = null;
    fragment.rlCredits = null;
    fragment.tvCheckoutCredits = null;
    fragment.tvCredits = null;
    fragment.scrollView = null;
    fragment.tvServiceFee = null;
    fragment.tvShowCancelled = null;
    fragment.llOutofStockItem = null;
    fragment.llItemsOrdered = null;
    fragment.tvSNRPrivilegeFee = null;
    fragment.layoutPrivilegeFee = null;
    fragment.rvCampaignDiscount = null;

    // The anonymous listener captures the fragment, so removing it breaks the reference from the
    // view to the fragment before closeButton is dropped.
    closeButton.setOnClickListener(null);
    closeButton = null;

  }
}
