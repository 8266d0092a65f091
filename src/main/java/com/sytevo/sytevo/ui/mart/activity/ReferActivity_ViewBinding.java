/*
 * Connects ReferActivity's layout to its fields and click handlers. The constructor looks up each
 * view by id and fails if one is missing. It assigns tvTitle and btnShareTwitter to the activity
 * and gives each of the nine buttons a listener that calls the matching handler. Each button is
 * kept in a field so unbind can remove its listener and drop every reference, which can be done
 * only once.
 */
package com.sytevo.sytevo.ui.mart.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class ReferActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  public ReferActivity target;

  public View closeView;

  public View copyReferralView;

  public View smsView;

  public View messengerView;

  public View shareFacebookView;

  public View sendEmailView;

  public View shareViberView;

  public View shareWhatsAppView;

  public View shareTwitterView;

  @UiThread
  public ReferActivity_ViewBinding(ReferActivity target) {
    // Binds against the whole window; it must run after setContentView, or the required views are
    // not found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReferActivity_ViewBinding(final ReferActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The Twitter button is both assigned to a field and given a click handler, so it is looked up
    // once and cast separately.
    view = Utils.findRequiredView(source, R.id.btnShareTwitter, "field 'btnShareTwitter' and method 'onShareTwitter'");
    target.btnShareTwitter = Utils.castView(view, R.id.btnShareTwitter, "field 'btnShareTwitter'", RelativeLayout.class);
    shareTwitterView = view;
    // The debouncing listener drops a repeat click that arrives before the main thread re-enables
    // it, so a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onShareTwitter();
      }
    });
    // The remaining buttons are kept only here for unbind and are not assigned to the activity.
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'onCloseClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCopyReferral, "method 'onCopyReferralClick'");
    copyReferralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCopyReferralClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSMS, "method 'onShareSMS'");
    smsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onShareSMS();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMessenger, "method 'onShareMessenger'");
    messengerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onShareMessenger();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShareFacebook, "method 'onShareFacebookClick'");
    shareFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onShareFacebookClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSendEmail, "method 'onSendEmail'");
    sendEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSendEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShareViber, "method 'onShareViberClick'");
    shareViberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onShareViberClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShareWhatsApp, "method 'onShareWhatsAppClick'");
    shareWhatsAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onShareWhatsAppClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReferActivity target = this.target;
    // A second call throws instead of hitting the already nulled button fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's bound fields so they no longer point at the released views.
    target.tvTitle = null;
    target.btnShareTwitter = null;

    // Each listener is removed before the reference is dropped, so a released view no longer calls
    // back into the activity.
    shareTwitterView.setOnClickListener(null);
    shareTwitterView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    copyReferralView.setOnClickListener(null);
    copyReferralView = null;
    smsView.setOnClickListener(null);
    smsView = null;
    messengerView.setOnClickListener(null);
    messengerView = null;
    shareFacebookView.setOnClickListener(null);
    shareFacebookView = null;
    sendEmailView.setOnClickListener(null);
    sendEmailView = null;
    shareViberView.setOnClickListener(null);
    shareViberView = null;
    shareWhatsAppView.setOnClickListener(null);
    shareWhatsAppView = null;
  }
}
