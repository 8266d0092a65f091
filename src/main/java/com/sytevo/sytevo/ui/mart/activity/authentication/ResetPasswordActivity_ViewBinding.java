/*
 * Binds the reset-password views into ResetPasswordActivity's fields and wires the action button
 * and the close image to resetPassword and close. All four text fields are required, so the layout
 * must contain the name and password fields even though the activity hides them. Click handlers
 * are debounced, and unbind detaches them and clears the fields, throwing if it is called a second
 * time.
 */
package com.sytevo.sytevo.ui.mart.activity.authentication;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  public ResetPasswordActivity target;

  public View viewButtonAction;

  public View viewImageClose;

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    // The decor view is the lookup root, so setContentView must already have run, as onCreate does
    // before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.editTextFirstName = Utils.findRequiredViewAsType(source, R.id.edit_text_first_name, "field 'editTextFirstName'", EditText.class);
    target.editTextLastName = Utils.findRequiredViewAsType(source, R.id.edit_text_last_name, "field 'editTextLastName'", EditText.class);
    target.editTextEmailAddress = Utils.findRequiredViewAsType(source, R.id.edit_text_email_address, "field 'editTextEmailAddress'", EditText.class);
    target.editTextPassword = Utils.findRequiredViewAsType(source, R.id.edit_text_password, "field 'editTextPassword'", EditText.class);
    // The description string appears in the exception if the view is missing, naming both the
    // field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.button_authentication_action, "field 'buttonAction' and method 'resetPassword'");
    target.buttonAction = Utils.castView(view, R.id.button_authentication_action, "field 'buttonAction'", Button.class);
    viewButtonAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.resetPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_close, "method 'close'");
    viewImageClose = view;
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
    ResetPasswordActivity target = this.target;
    // A cleared target means unbind already ran, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextFirstName = null;
    target.editTextLastName = null;
    target.editTextEmailAddress = null;
    target.editTextPassword = null;
    target.buttonAction = null;

    // Removing the listeners stops taps after unbind from calling resetPassword or close on the
    // activity.
    viewButtonAction.setOnClickListener(null);
    viewButtonAction = null;
    viewImageClose.setOnClickListener(null);
    viewImageClose = null;
  }
}
