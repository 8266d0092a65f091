/*
 * Binds ChangePasswordActivity's annotated views from a root view and routes confirm-button clicks
 * to changePassword through a debouncing listener. It keeps the target and the button so that
 * unbind can undo both.
 */
package com.sytevo.sytevo.ui.mart.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  public ChangePasswordActivity target;

  public View confirmButtonView;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.llCurrentPassword = Utils.findRequiredViewAsType(source, R.id.ll_current_password, "field 'llCurrentPassword'", LinearLayout.class);
    target.etCurrentPassword = Utils.findRequiredViewAsType(source, R.id.et_current_password, "field 'etCurrentPassword'", EditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
    target.etConfirmNewPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_new_password, "field 'etConfirmNewPassword'", EditText.class);
    // Looked up once and both cast into the field and kept in confirmButtonView, so unbind can
    // later detach the click listener.
    view = Utils.findRequiredView(source, R.id.btn_confirm_password, "field 'btnConfirmPassword' and method 'changePassword'");
    target.btnConfirmPassword = Utils.castView(view, R.id.btn_confirm_password, "field 'btnConfirmPassword'", Button.class);
    confirmButtonView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap results in a
    // single changePassword call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.changePassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCurrentPassword = null;
    target.etCurrentPassword = null;
    target.etNewPassword = null;
    target.etConfirmNewPassword = null;
    target.btnConfirmPassword = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
  }
}
