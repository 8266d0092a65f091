/*
 * Connects AccountEditActivity to its layout. The constructor stores the thumbnail, the four text
 * fields and the toolbar label in the activity, then wires four clickable views to
 * launchChangePassword, deleteAccount, save and backAction through debouncing listeners. Each
 * clickable view is also kept in a field so unbind can remove its listener. unbind clears every
 * activity field and listener, and throws if called a second time.
 */
package com.sytevo.sytevo.ui.mart.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sytevo.sytevo.R;

public class AccountEditActivity_ViewBinding implements Unbinder {
  public AccountEditActivity target;

  public View changePasswordView;

  public View deleteAccountView;

  public View saveButtonView;

  public View backImageView;

  @UiThread
  public AccountEditActivity_ViewBinding(AccountEditActivity target) {
    // Without an explicit root the search starts at the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountEditActivity_ViewBinding(final AccountEditActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a view of the wrong type fails the binding with a
    // message naming the field.
    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'ivThumbnail'", SimpleDraweeView.class);
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.et_first_name, "field 'etFirstName'", EditText.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.et_last_name, "field 'etLastName'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.toolbar_back_label = Utils.findRequiredViewAsType(source, R.id.toolbar_back_label, "field 'toolbar_back_label'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cv_change_password, "method 'launchChangePassword'");
    changePasswordView = view;
    // The debouncing listener drops taps that come in quick succession, so a double tap does not
    // open the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.launchChangePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_delete_account, "method 'deleteAccount'");
    deleteAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'save'");
    saveButtonView = view;
    // save is wired the same way, so a quick double tap does not send the profile update twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.save();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_back_image, "method 'backAction'");
    backImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backAction(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountEditActivity target = this.target;
    // Throws if unbind already ran, since the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivThumbnail = null;
    target.etFirstName = null;
    target.etLastName = null;
    target.etMobile = null;
    target.etEmail = null;
    target.toolbar_back_label = null;

    // Removing each listener drops the reference from the view back to the activity along with the
    // stored view.
    changePasswordView.setOnClickListener(null);
    changePasswordView = null;
    deleteAccountView.setOnClickListener(null);
    deleteAccountView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    backImageView.setOnClickListener(null);
    backImageView = null;
  }
}
