/*
 * Finds the notification prompt's views in a source view tree, stores four of them in
 * NotificationActivity's fields, and sends clicks on the allow and close buttons to
 * onAllowNotification() and onCloseClick(). unbind() undoes this once: it nulls the fields,
 * removes both listeners, and throws if called again.
 */
package com.sytevo.sytevo.ui.mart.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sytevo.sytevo.R;

public class NotificationActivity_ViewBinding implements Unbinder {
  public NotificationActivity target;

  public View viewBtnAllowNotification;

  public View viewBtnClose;

  @UiThread
  public NotificationActivity_ViewBinding(NotificationActivity target) {
    // Defaults the search root to the whole window, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationActivity_ViewBinding(final NotificationActivity target, View source) {
    this.target = target;

    View view;
    target.backdrop = Utils.findRequiredViewAsType(source, R.id.backdrop, "field 'backdrop'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnAllowNotification, "field 'btnAllowNotification' and method 'onAllowNotification'");
    target.btnAllowNotification = Utils.castView(view, R.id.btnAllowNotification, "field 'btnAllowNotification'", Button.class);
    viewBtnAllowNotification = view;
    // A rapid second tap is ignored until the listener re-enables, so one double tap does not
    // launch the settings page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllowNotification();
      }
    });
    // The close button has no field in the activity, so this is the only reference to it, kept for
    // removing its listener in unbind().
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'onCloseClick'");
    viewBtnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backdrop = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    // The close button is absent here because no field holds it.
    target.btnAllowNotification = null;

    viewBtnAllowNotification.setOnClickListener(null);
    viewBtnAllowNotification = null;
    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
  }
}
