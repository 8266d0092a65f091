/*
 * Connects SignUpFragment to its inflated layout. The constructor looks up the four edit texts and
 * the two buttons by id, assigns the text fields on the fragment, and sends button clicks to
 * signup and close through debouncing listeners that swallow rapid repeat taps. unbind undoes all
 * of this, clearing the fragment's fields and both buttons' listeners.
 */
package com.sytevo.sytevo.ui.mart.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class SignUpFragment_ViewBinding implements Unbinder {
  public SignUpFragment target;

  public View signupView;

  public View closeView;

  @UiThread
  public SignUpFragment_ViewBinding(final SignUpFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. A layout
    // mismatch therefore fails here at bind time, not later as a null field.
    target.etFirstname = Utils.findRequiredViewAsType(source, R.id.etFirstname, "field 'etFirstname'", AppCompatEditText.class);
    target.etLastname = Utils.findRequiredViewAsType(source, R.id.etLastname, "field 'etLastname'", AppCompatEditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", AppCompatEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btnSignup, "method 'signup'");
    signupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.signup();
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
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpFragment target = this.target;
    // target is cleared first, so a second unbind call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFirstname = null;
    target.etLastname = null;
    target.etEmail = null;
    target.etPassword = null;

    // Removing the listeners stops the buttons from holding on to the fragment after the bindings
    // are cleared.
    signupView.setOnClickListener(null);
    signupView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
