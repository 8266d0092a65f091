/*
 * Connects the three tappable views of the authentication screen to the activity. The close image,
 * the create-account button and the login button each get a click listener that calls close,
 * createAccount or login. No activity fields are bound, so unbind only removes the listeners and
 * drops its own view references, and a second call throws.
 */
package com.sytevo.sytevo.ui.mart.activity.authentication;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class AuthenticationActivity_ViewBinding implements Unbinder {
  public AuthenticationActivity target;

  public View viewImageClose;

  public View viewButtonCreateAnAccount;

  public View viewButtonLogin;

  @UiThread
  public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticationActivity_ViewBinding(final AuthenticationActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the given description if the layout lacks this id, instead of going on with a
    // null view.
    view = Utils.findRequiredView(source, R.id.image_close, "method 'close'");
    viewImageClose = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_create_an_account, "method 'createAccount'");
    viewButtonCreateAnAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.createAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_login, "method 'login'");
    viewButtonLogin = view;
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
    AuthenticationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewImageClose.setOnClickListener(null);
    viewImageClose = null;
    viewButtonCreateAnAccount.setOnClickListener(null);
    viewButtonCreateAnAccount = null;
    viewButtonLogin.setOnClickListener(null);
    viewButtonLogin = null;
  }
}
