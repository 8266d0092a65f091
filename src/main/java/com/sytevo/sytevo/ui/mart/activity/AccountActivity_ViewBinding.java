/*
 * Binds AccountActivity's views and click handlers from an inflated layout and releases them
 * again. The constructor looks up each required id in the source view and casts it into the
 * activity's field. For the ten clickable ids it installs a debouncing listener that forwards to
 * onEntryClicked, and keeps each clickable view in a field of this class. unbind nulls the
 * activity's fields, detaches each listener and clears the target, and may run only once.
 */
package com.sytevo.sytevo.ui.mart.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.sytevo.sytevo.R;

public class AccountActivity_ViewBinding implements Unbinder {
  public AccountActivity target;

  public View viewSrMembership;

  public View viewRestaurantBookingHistory;

  public View viewCurrentOrders;

  public View viewPastOrders;

  public View viewEditMyAccount;

  public View viewAddressBook;

  public View viewFaq;

  public View viewTermsAndConditions;

  public View viewPrivacyPolicy;

  public View viewLogout;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when this runs.
   */
  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of the wrong type makes the lookup throw; the description string names
   * the field or method in that error message.
   */
  @UiThread
  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar_account = Utils.findRequiredViewAsType(source, R.id.toolbar_account, "field 'toolbar_account'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.ab_account, "field 'appBarLayout'", AppBarLayout.class);
    target.ctlAccount = Utils.findRequiredViewAsType(source, R.id.ctl_account, "field 'ctlAccount'", CollapsingToolbarLayout.class);
    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'ivThumbnail'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tvCredits = Utils.findRequiredViewAsType(source, R.id.tv_credits, "field 'tvCredits'", TextView.class);
    // The membership and booking history rows are both fields and click targets, so one lookup
    // feeds the cast, the kept view and the listener.
    view = Utils.findRequiredView(source, R.id.rl_sr_membership, "field 'rlSrMembership' and method 'onEntryClicked'");
    target.rlSrMembership = Utils.castView(view, R.id.rl_sr_membership, "field 'rlSrMembership'", RelativeLayout.class);
    viewSrMembership = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still pending,
    // so a quick double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onEntryClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_restaurant_booking_history, "field 'rlRestaurantBookingHistory' and method 'onEntryClicked'");
    target.rlRestaurantBookingHistory = Utils.castView(view, R.id.rl_restaurant_booking_history, "field 'rlRestaurantBookingHistory'", RelativeLayout.class);
    viewRestaurantBookingHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onEntryClicked(clickedView);
      }
    });
    target.tvSrNumber = Utils.findRequiredViewAsType(source, R.id.tv_sr_number, "field 'tvSrNumber'", TextView.class);
    // Rows from here on are click targets only, with no activity field; the kept view is needed so
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.rl_current_orders, "method 'onEntryClicked'");
    viewCurrentOrders = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onEntryClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_past_orders, "method 'onEntryClicked'");
    viewPastOrders = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onEntryClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_edit_my_account, "method 'onEntryClicked'");
    viewEditMyAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onEntryClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address_book, "method 'onEntryClicked'");
    viewAddressBook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onEntryClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_faq, "method 'onEntryClicked'");
    viewFaq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onEntryClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_terms_and_conditions, "method 'onEntryClicked'");
    viewTermsAndConditions = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onEntryClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_privacy_policy, "method 'onEntryClicked'");
    viewPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onEntryClicked(clickedView);
      }
    });
    // The logout button is bound the same way; onEntryClicked turns its id into the confirmation
    // dialog.
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onEntryClicked'");
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onEntryClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the layout.
    target.toolbar_account = null;
    target.appBarLayout = null;
    target.ctlAccount = null;
    target.ivThumbnail = null;
    target.tvName = null;
    target.tvEmail = null;
    target.tvCredits = null;
    target.rlSrMembership = null;
    target.rlRestaurantBookingHistory = null;
    target.tvSrNumber = null;

    // Each listener is detached before its field is cleared, so the views no longer call into the
    // activity.
    viewSrMembership.setOnClickListener(null);
    viewSrMembership = null;
    viewRestaurantBookingHistory.setOnClickListener(null);
    viewRestaurantBookingHistory = null;
    viewCurrentOrders.setOnClickListener(null);
    viewCurrentOrders = null;
    viewPastOrders.setOnClickListener(null);
    viewPastOrders = null;
    viewEditMyAccount.setOnClickListener(null);
    viewEditMyAccount = null;
    viewAddressBook.setOnClickListener(null);
    viewAddressBook = null;
    viewFaq.setOnClickListener(null);
    viewFaq = null;
    viewTermsAndConditions.setOnClickListener(null);
    viewTermsAndConditions = null;
    viewPrivacyPolicy.setOnClickListener(null);
    viewPrivacyPolicy = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
  }
}
