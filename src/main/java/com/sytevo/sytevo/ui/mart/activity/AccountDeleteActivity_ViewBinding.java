/*
 * Connects AccountDeleteActivity to its layout. The constructor looks up the toolbar label and
 * stores it in the activity, then wires the proceed button and the toolbar back image to
 * deleteAccount and backAction through debouncing click listeners. unbind undoes this and can run
 * only once.
 */
package com.sytevo.sytevo.ui.mart.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class AccountDeleteActivity_ViewBinding implements Unbinder {
  public AccountDeleteActivity target;

  public View proceedButtonView;

  public View backImageView;

  @UiThread
  public AccountDeleteActivity_ViewBinding(AccountDeleteActivity target) {
    // With no explicit root, views are searched from the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountDeleteActivity_ViewBinding(final AccountDeleteActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar_back_label = Utils.findRequiredViewAsType(source, R.id.toolbar_back_label, "field 'toolbar_back_label'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_proceed, "method 'deleteAccount'");
    proceedButtonView = view;
    // The debouncing listener drops taps that come in quick succession, so a double tap does not
    // open the confirmation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteAccount();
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
    AccountDeleteActivity target = this.target;
    // A second unbind fails here because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_back_label = null;

    proceedButtonView.setOnClickListener(null);
    proceedButtonView = null;
    backImageView.setOnClickListener(null);
    backImageView = null;
  }
}
