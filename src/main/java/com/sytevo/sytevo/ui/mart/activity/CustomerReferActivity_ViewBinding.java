/*
 * Connects CustomerReferActivity's @BindView fields and @OnClick methods to the views in its
 * layout. The constructor looks up each view by id and stores it in the matching activity field.
 * For clickable views it also attaches a DebouncingOnClickListener that calls the handler, and
 * keeps its own reference to the view. unbind reverses this by clearing the activity fields and
 * detaching each listener, and it can run only once per binding.
 */
package com.sytevo.sytevo.ui.mart.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class CustomerReferActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; null marks a binding that was already
   * released.
   */
  private CustomerReferActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity's
   * fields are cleared. The close and share buttons have no activity field, so these references
   * are the only way to reach them.
   */
  private View viewCustomerReferStatusButton;

  private View viewCustomerReferCopyButton;

  private View viewCustomerReferClose;

  private View viewCustomerReferWhatsAppButton;

  private View viewCustomerReferViberButton;

  private View viewCustomerReferMessengerButton;

  private View viewCustomerReferMoreButton;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found.
   */
  @UiThread
  public CustomerReferActivity_ViewBinding(CustomerReferActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing. The quoted description names the field or method that
   * needed the view, for the error message. Views are searched at call time, so setContentView
   * must already have run.
   */
  @UiThread
  public CustomerReferActivity_ViewBinding(final CustomerReferActivity target, View source) {
    this.target = target;

    View view;
    target.customer_refer_top_text = Utils.findRequiredViewAsType(source, R.id.customer_refer_top_text, "field 'customer_refer_top_text'", TextView.class);
    target.customer_refer_top_subtext = Utils.findRequiredViewAsType(source, R.id.customer_refer_top_subtext, "field 'customer_refer_top_subtext'", TextView.class);
    target.customer_refer_earnings_label = Utils.findRequiredViewAsType(source, R.id.customer_refer_earnings_label, "field 'customer_refer_earnings_label'", TextView.class);
    target.customer_refer_earned_value = Utils.findRequiredViewAsType(source, R.id.customer_refer_earned_value, "field 'customer_refer_earned_value'", TextView.class);
    target.customer_refer_remaining_value = Utils.findRequiredViewAsType(source, R.id.customer_refer_remaining_value, "field 'customer_refer_remaining_value'", TextView.class);
    // The status button is both a field and a click target. One lookup feeds the cast field, the
    // stored reference and the listener.
    view = Utils.findRequiredView(source, R.id.customer_refer_status_button, "field 'customer_refer_status_button' and method 'statusAction'");
    // castView checks the view's type and throws with the same description if it is not a
    // TextView.
    target.customer_refer_status_button = Utils.castView(view, R.id.customer_refer_status_button, "field 'customer_refer_status_button'", TextView.class);
    viewCustomerReferStatusButton = view;
    // DebouncingOnClickListener ignores further clicks on any bound view until a runnable it posts
    // to the main thread has run, so a quick double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.statusAction();
      }
    });
    target.customer_refer_share_label = Utils.findRequiredViewAsType(source, R.id.customer_refer_share_label, "field 'customer_refer_share_label'", TextView.class);
    // Typed as EditText, unlike the other fields, because copyAction reads its editable text.
    target.customer_refer_field = Utils.findRequiredViewAsType(source, R.id.customer_refer_field, "field 'customer_refer_field'", EditText.class);
    view = Utils.findRequiredView(source, R.id.customer_refer_copy_button, "field 'customer_refer_copy_button' and method 'copyAction'");
    target.customer_refer_copy_button = Utils.castView(view, R.id.customer_refer_copy_button, "field 'customer_refer_copy_button'", TextView.class);
    viewCustomerReferCopyButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyAction();
      }
    });
    target.customer_refer_whats_app_label = Utils.findRequiredViewAsType(source, R.id.customer_refer_whats_app_label, "field 'customer_refer_whats_app_label'", TextView.class);
    target.customer_refer_viber_label = Utils.findRequiredViewAsType(source, R.id.customer_refer_viber_label, "field 'customer_refer_viber_label'", TextView.class);
    target.customer_refer_messenger_label = Utils.findRequiredViewAsType(source, R.id.customer_refer_messenger_label, "field 'customer_refer_messenger_label'", TextView.class);
    target.customer_refer_more_label = Utils.findRequiredViewAsType(source, R.id.customer_refer_more_label, "field 'customer_refer_more_label'", TextView.class);
    target.customer_refer_scroll_view = Utils.findRequiredViewAsType(source, R.id.customer_refer_scroll_view, "field 'customer_refer_scroll_view'", ScrollView.class);
    // The close button has no activity field; only the listener and this binding's reference hold
    // it.
    view = Utils.findRequiredView(source, R.id.customer_refer_close, "method 'closeAction'");
    viewCustomerReferClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_refer_whats_app_button, "method 'whatsAppAction'");
    viewCustomerReferWhatsAppButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.whatsAppAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_refer_viber_button, "method 'viberAction'");
    viewCustomerReferViberButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viberAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_refer_messenger_button, "method 'messengerAction'");
    viewCustomerReferMessengerButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.messengerAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_refer_more_button, "method 'moreAction'");
    viewCustomerReferMoreButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreAction();
      }
    });
  }

  /**
   * Runs at most once: the null check on target throws on a second call. target is nulled before
   * the fields are cleared, so the binding is marked released first.
   */
  @Override
  @CallSuper
  public void unbind() {
    CustomerReferActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customer_refer_top_text = null;
    target.customer_refer_top_subtext = null;
    target.customer_refer_earnings_label = null;
    target.customer_refer_earned_value = null;
    target.customer_refer_remaining_value = null;
    target.customer_refer_status_button = null;
    target.customer_refer_share_label = null;
    target.customer_refer_field = null;
    target.customer_refer_copy_button = null;
    target.customer_refer_whats_app_label = null;
    target.customer_refer_viber_label = null;
    target.customer_refer_messenger_label = null;
    target.customer_refer_more_label = null;
    target.customer_refer_scroll_view = null;

    // Removing each listener drops the anonymous classes that capture the activity, so the views
    // no longer hold a reference back to it.
    viewCustomerReferStatusButton.setOnClickListener(null);
    viewCustomerReferStatusButton = null;
    viewCustomerReferCopyButton.setOnClickListener(null);
    viewCustomerReferCopyButton = null;
    viewCustomerReferClose.setOnClickListener(null);
    viewCustomerReferClose = null;
    viewCustomerReferWhatsAppButton.setOnClickListener(null);
    viewCustomerReferWhatsAppButton = null;
    viewCustomerReferViberButton.setOnClickListener(null);
    viewCustomerReferViberButton = null;
    viewCustomerReferMessengerButton.setOnClickListener(null);
    viewCustomerReferMessengerButton = null;
    viewCustomerReferMoreButton.setOnClickListener(null);
    viewCustomerReferMoreButton = null;
  }
}
