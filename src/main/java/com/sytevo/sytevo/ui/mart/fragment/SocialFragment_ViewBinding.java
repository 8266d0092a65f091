/*
 * Connects SocialFragment to its inflated layout. The constructor assigns the footer TextView and
 * wires four buttons, for sign-up, close, Facebook login and login, to the matching fragment
 * methods through debouncing click listeners. Each button view is kept in a field so unbind can
 * remove its listener. unbind also clears the fragment's footer field.
 */
package com.sytevo.sytevo.ui.mart.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class SocialFragment_ViewBinding implements Unbinder {
  public SocialFragment target;

  public View signupView;

  public View closeView;

  public View facebookLoginView;

  public View loginView;

  @UiThread
  public SocialFragment_ViewBinding(final SocialFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or is not a TextView, so a layout mismatch shows up when
    // binding.
    target.tvFooter = Utils.findRequiredViewAsType(source, R.id.tvFooter, "field 'tvFooter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSignup, "method 'sign_up'");
    signupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sign_up();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFacebookLogin, "method 'facebookLogin'");
    facebookLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.facebookLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogin, "method 'login'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.login();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialFragment target = this.target;
    // target is cleared before anything else, so calling unbind twice throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFooter = null;

    // Removing all four listeners stops the buttons from holding on to the fragment once the
    // bindings are cleared.
    signupView.setOnClickListener(null);
    signupView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    facebookLoginView.setOnClickListener(null);
    facebookLoginView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
