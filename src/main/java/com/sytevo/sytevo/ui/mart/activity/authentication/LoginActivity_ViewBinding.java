/*
 * Binds the login screen's views into LoginActivity fields and routes taps on five views to its
 * methods, using ButterKnife's binding helpers. The constructor looks up each view by id, stores
 * it on the activity, and keeps each clickable view in its own field so unbind can later detach
 * its listener. A lookup fails fast with an IllegalStateException if a required view is missing or
 * has the wrong type, and the message names the field or method that needed it. unbind clears
 * everything once and refuses a second call.
 */
package com.sytevo.sytevo.ui.mart.activity.authentication;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks the bindings as already cleared.
   */
  public LoginActivity target;

  /**
   * Each of these view fields holds a clickable view only so unbind can remove its listener;
   * nothing else here reads them.
   */
  public View viewButtonAction;

  public View viewForgotPassword;

  public View viewImageClose;

  public View viewConnectApple;

  public View viewConnectFacebook;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.editTextFirstName = Utils.findRequiredViewAsType(source, R.id.edit_text_first_name, "field 'editTextFirstName'", EditText.class);
    target.editTextLastName = Utils.findRequiredViewAsType(source, R.id.edit_text_last_name, "field 'editTextLastName'", EditText.class);
    target.editTextEmailAddress = Utils.findRequiredViewAsType(source, R.id.edit_text_email_address, "field 'editTextEmailAddress'", EditText.class);
    target.editTextPassword = Utils.findRequiredViewAsType(source, R.id.edit_text_password, "field 'editTextPassword'", EditText.class);
    // This view is both stored in a field and given a click handler, so it is found once with
    // findRequiredView and then cast separately.
    view = Utils.findRequiredView(source, R.id.button_authentication_action, "field 'buttonAction' and method 'login'");
    target.buttonAction = Utils.castView(view, R.id.button_authentication_action, "field 'buttonAction'", Button.class);
    viewButtonAction = view;
    // DebouncingOnClickListener drops repeated taps that arrive before the first one is handled,
    // so a double tap does not start login twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_forgot_password, "field 'textForgotPassword' and method 'forgotPassword'");
    target.textForgotPassword = Utils.castView(view, R.id.text_forgot_password, "field 'textForgotPassword'", TextView.class);
    viewForgotPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.forgotPassword();
      }
    });
    target.textTermsAndService = Utils.findRequiredViewAsType(source, R.id.text_login_terms_and_service, "field 'textTermsAndService'", TextView.class);
    // A view bound only for a click gets no activity field; it is kept only in this class.
    view = Utils.findRequiredView(source, R.id.image_close, "method 'close'");
    viewImageClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_connect_apple, "method 'connectApple'");
    viewConnectApple = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.connectApple();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_connect_facebook, "method 'connectFacebook'");
    viewConnectFacebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.connectFacebook();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Checking the target and then nulling it makes any later call to unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextFirstName = null;
    target.editTextLastName = null;
    target.editTextEmailAddress = null;
    target.editTextPassword = null;
    target.buttonAction = null;
    target.textForgotPassword = null;
    target.textTermsAndService = null;

    // Removing the listeners stops taps after unbinding from calling into the activity.
    viewButtonAction.setOnClickListener(null);
    viewButtonAction = null;
    viewForgotPassword.setOnClickListener(null);
    viewForgotPassword = null;
    viewImageClose.setOnClickListener(null);
    viewImageClose = null;
    viewConnectApple.setOnClickListener(null);
    viewConnectApple = null;
    viewConnectFacebook.setOnClickListener(null);
    viewConnectFacebook = null;
  }
}
