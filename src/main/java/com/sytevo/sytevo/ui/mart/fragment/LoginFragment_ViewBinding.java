/*
 * Binds a LoginFragment to its layout with Butter Knife. The constructor looks up the email and
 * password EditTexts and the forgot-password TextView, then wires three click targets to
 * forgot_password, login and close. unbind reverses this and may run only once per binding.
 */
package com.sytevo.sytevo.ui.mart.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class LoginFragment_ViewBinding implements Unbinder {
  public LoginFragment fragment;

  /**
   * Kept as plain View references so that unbind can detach every listener, even for buttons the
   * fragment has no field for.
   */
  public View forgotPasswordButton;

  public View loginButton;

  public View closeButton;


  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment fragment, View source) {
    this.fragment = fragment;


    // Each required lookup throws if the id is absent or the view has another type; the quoted
    // string names the field in that error.
    fragment.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    fragment.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.btnForgotPassword, "field 'btnForgotPassword' and method 'forgot_password'");
    fragment.btnForgotPassword = Utils.castView(view, R.id.btnForgotPassword, "field 'btnForgotPassword'", TextView.class);
    forgotPasswordButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.forgot_password();
      }
    });

    loginButton = Utils.findRequiredView(source, R.id.btnLogin, "method 'login'");
    loginButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.login();
      }
    });

    closeButton = Utils.findRequiredView(source, R.id.btnClose, "method 'close'");
    closeButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.fragment first makes a second unbind call hit the exception.
    LoginFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.fragment = null;
    }

    fragment.etEmail = null;
    fragment.etPassword = null;
    fragment.btnForgotPassword = null;

    // Each anonymous listener captures the fragment, so removing it stops the views from
    // referencing a destroyed fragment.
    forgotPasswordButton.setOnClickListener(null);
    forgotPasswordButton = null;
    loginButton.setOnClickListener(null);
    loginButton = null;
    closeButton.setOnClickListener(null);
    closeButton = null;

  }
}
