/*
 * Binds the notification reminder's labels and settings button from a source view tree into
 * NotificationReminderActivity's fields, and routes clicks on the settings button and close icon
 * to settingsAction() and closeAction(). unbind() reverses all of this exactly once, clearing the
 * fields and both listeners.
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

import com.sytevo.sytevo.R;

public class NotificationReminderActivity_ViewBinding implements Unbinder {
  public NotificationReminderActivity target;

  /**
   * Kept because unbind() clears the target's button field before it removes this view's click
   * listener.
   */
  public View viewTurnInSettings;

  /**
   * The close icon is bound only for its click, so this is the sole reference to it.
   */
  public View viewCloseIcon;

  @UiThread
  public NotificationReminderActivity_ViewBinding(NotificationReminderActivity target) {
    // Searches the whole window, so the layout has to be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationReminderActivity_ViewBinding(final NotificationReminderActivity target,
      View source) {
    this.target = target;

    View view;
    target.notification_main_label = Utils.findRequiredViewAsType(source, R.id.notification_main_label, "field 'notification_main_label'", TextView.class);
    target.notification_sub_label = Utils.findRequiredViewAsType(source, R.id.notification_sub_label, "field 'notification_sub_label'", TextView.class);
    // One lookup feeds both the button field and the settingsAction() click handler.
    view = Utils.findRequiredView(source, R.id.notification_turn_in_settings, "field 'notification_turn_in_settings' and method 'settingsAction'");
    target.notification_turn_in_settings = Utils.castView(view, R.id.notification_turn_in_settings, "field 'notification_turn_in_settings'", Button.class);
    viewTurnInSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingsAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.notification_close_icon, "method 'closeAction'");
    viewCloseIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationReminderActivity target = this.target;
    // Throws on a second call, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notification_main_label = null;
    target.notification_sub_label = null;
    target.notification_turn_in_settings = null;

    viewTurnInSettings.setOnClickListener(null);
    viewTurnInSettings = null;
    viewCloseIcon.setOnClickListener(null);
    viewCloseIcon = null;
  }
}
