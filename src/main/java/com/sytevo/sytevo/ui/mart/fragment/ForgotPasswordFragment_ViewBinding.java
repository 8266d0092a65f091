/*
 * Binds ForgotPasswordFragment to its layout. The constructor finds the email field, the
 * instructions text, the reset button and the error text by id. It routes three buttons to
 * forgot_password, close and back through debouncing click listeners. Close and back-to-login are
 * bound only for their clicks, so the fragment has no fields for them. unbind clears the four
 * fragment fields and detaches all three listeners, and it throws if it is called again.
 */
package com.sytevo.sytevo.ui.mart.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class ForgotPasswordFragment_ViewBinding implements Unbinder {
  public ForgotPasswordFragment target;

  public View viewReset;

  public View viewClose;

  public View viewBackToLogin;

  @UiThread
  public ForgotPasswordFragment_ViewBinding(final ForgotPasswordFragment target, View source) {
    this.target = target;

    View view;
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", AppCompatEditText.class);
    target.tvInstruction = Utils.findRequiredViewAsType(source, R.id.tvInstructions, "field 'tvInstruction'", TextView.class);
    // The reset button is both a field and a click target. Its view is looked up once, cast for
    // the field and kept in viewReset so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.btnReset, "field 'reset' and method 'forgot_password'");
    target.reset = Utils.castView(view, R.id.btnReset, "field 'reset'", Button.class);
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.forgot_password();
      }
    });
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'tvError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'close'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBackToLogin, "method 'back'");
    viewBackToLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPasswordFragment target = this.target;
    // target serves as the bound flag. It is cleared first, so a repeated call fails here instead
    // of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmail = null;
    target.tvInstruction = null;
    target.reset = null;
    target.tvError = null;

    viewReset.setOnClickListener(null);
    viewReset = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewBackToLogin.setOnClickListener(null);
    viewBackToLogin = null;
  }
}
