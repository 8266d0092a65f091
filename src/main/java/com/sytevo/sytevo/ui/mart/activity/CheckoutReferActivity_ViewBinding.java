/*
 * ButterKnife binding for CheckoutReferActivity. It looks up each required view by id under a root
 * view, assigns the activity's fields, and attaches a DebouncingOnClickListener to seven clickable
 * views that calls the matching handler. It keeps references to those clickable views so that
 * unbind can detach their listeners and clear every field. unbind works once per binding.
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

public class CheckoutReferActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, and that is what makes a second unbind fail.
   */
  public CheckoutReferActivity target;

  /**
   * The clickable views are held only so unbind can remove their listeners later.
   */
  public View statusButtonView;

  public View copyButtonView;

  public View whatsAppButtonView;

  public View viberButtonView;

  public View messengerButtonView;

  public View moreButtonView;

  public View continueButtonView;

  /**
   * Uses the window's decor view as the root, so the ids are searched across the whole window.
   */
  @UiThread
  public CheckoutReferActivity_ViewBinding(CheckoutReferActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckoutReferActivity_ViewBinding(final CheckoutReferActivity target, View source) {
    this.target = target;

    // The description strings name the field and method for each lookup, so a missing or wrongly
    // typed view produces an exception that identifies the binding.
    View view;
    target.refer_top_text = Utils.findRequiredViewAsType(source, R.id.refer_top_text, "field 'refer_top_text'", TextView.class);
    target.refer_top_subtext = Utils.findRequiredViewAsType(source, R.id.refer_top_subtext, "field 'refer_top_subtext'", TextView.class);
    target.refer_earnings_label = Utils.findRequiredViewAsType(source, R.id.refer_earnings_label, "field 'refer_earnings_label'", TextView.class);
    target.refer_earned_value = Utils.findRequiredViewAsType(source, R.id.refer_earned_value, "field 'refer_earned_value'", TextView.class);
    target.refer_remaining_value = Utils.findRequiredViewAsType(source, R.id.refer_remaining_value, "field 'refer_remaining_value'", TextView.class);
    // This view is both a field and a click target. It is found once, cast for the field, and then
    // given the listener.
    view = Utils.findRequiredView(source, R.id.refer_status_button, "field 'refer_status_button' and method 'statusAction'");
    target.refer_status_button = Utils.castView(view, R.id.refer_status_button, "field 'refer_status_button'", TextView.class);
    statusButtonView = view;
    // DebouncingOnClickListener ignores clicks that come in too quickly after a previous one. This
    // stops a handler such as statusAction from running twice on a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.statusAction();
      }
    });
    target.refer_share_label = Utils.findRequiredViewAsType(source, R.id.refer_share_label, "field 'refer_share_label'", TextView.class);
    target.refer_field = Utils.findRequiredViewAsType(source, R.id.refer_field, "field 'refer_field'", EditText.class);
    view = Utils.findRequiredView(source, R.id.refer_copy_button, "field 'refer_copy_button' and method 'copyAction'");
    target.refer_copy_button = Utils.castView(view, R.id.refer_copy_button, "field 'refer_copy_button'", TextView.class);
    copyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.copyAction();
      }
    });
    target.refer_whats_app_label = Utils.findRequiredViewAsType(source, R.id.refer_whats_app_label, "field 'refer_whats_app_label'", TextView.class);
    target.refer_viber_label = Utils.findRequiredViewAsType(source, R.id.refer_viber_label, "field 'refer_viber_label'", TextView.class);
    target.refer_messenger_label = Utils.findRequiredViewAsType(source, R.id.refer_messenger_label, "field 'refer_messenger_label'", TextView.class);
    target.refer_more_label = Utils.findRequiredViewAsType(source, R.id.refer_more_label, "field 'refer_more_label'", TextView.class);
    target.refer_refer_friends_label = Utils.findRequiredViewAsType(source, R.id.refer_refer_friends_label, "field 'refer_refer_friends_label'", TextView.class);
    target.refer_my_order_label = Utils.findRequiredViewAsType(source, R.id.refer_my_order_label, "field 'refer_my_order_label'", TextView.class);
    target.refer_continue_label = Utils.findRequiredViewAsType(source, R.id.refer_continue_label, "field 'refer_continue_label'", TextView.class);
    target.refer_scroll_view = Utils.findRequiredViewAsType(source, R.id.refer_scroll_view, "field 'refer_scroll_view'", ScrollView.class);
    // The WhatsApp, Viber, Messenger, More and Continue buttons have no field on the activity.
    // They exist here only as click targets.
    view = Utils.findRequiredView(source, R.id.refer_whats_app_button, "method 'whatsAppAction'");
    whatsAppButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.whatsAppAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.refer_viber_button, "method 'viberAction'");
    viberButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viberAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.refer_messenger_button, "method 'messengerAction'");
    messengerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.messengerAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.refer_more_button, "method 'moreAction'");
    moreButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.moreAction();
      }
    });
    // Continue is wired last, and every handler calls back into target.
    view = Utils.findRequiredView(source, R.id.refer_continue_button, "method 'continueButton'");
    continueButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.continueButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckoutReferActivity target = this.target;
    // A second call throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refer_top_text = null;
    target.refer_top_subtext = null;
    target.refer_earnings_label = null;
    target.refer_earned_value = null;
    target.refer_remaining_value = null;
    target.refer_status_button = null;
    target.refer_share_label = null;
    target.refer_field = null;
    target.refer_copy_button = null;
    target.refer_whats_app_label = null;
    target.refer_viber_label = null;
    target.refer_messenger_label = null;
    target.refer_more_label = null;
    target.refer_refer_friends_label = null;
    target.refer_my_order_label = null;
    target.refer_continue_label = null;
    target.refer_scroll_view = null;

    // Listeners are removed from the views this binding kept, so the views no longer hold handlers
    // that call into the activity.
    statusButtonView.setOnClickListener(null);
    statusButtonView = null;
    copyButtonView.setOnClickListener(null);
    copyButtonView = null;
    whatsAppButtonView.setOnClickListener(null);
    whatsAppButtonView = null;
    viberButtonView.setOnClickListener(null);
    viberButtonView = null;
    messengerButtonView.setOnClickListener(null);
    messengerButtonView = null;
    moreButtonView.setOnClickListener(null);
    moreButtonView = null;
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
  }
}
