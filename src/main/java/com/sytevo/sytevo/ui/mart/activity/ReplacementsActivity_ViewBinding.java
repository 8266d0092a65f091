/*
 * Connects the replacements screen's views to a ReplacementsActivity. The constructor finds the
 * two checkboxes, stores them in the activity, and routes each checkbox's state change to its
 * handler along with the new checked value. It then routes clicks on the two surrounding rows to
 * the row handlers. Every view is also kept in a field here so unbind can remove the listeners,
 * after which no view calls back into the activity; a second unbind throws.
 */
package com.sytevo.sytevo.ui.mart.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class ReplacementsActivity_ViewBinding implements Unbinder {
  public ReplacementsActivity activity;

  public View contactMeCheckView;

  public View leaveOutCheckView;

  public View contactMeRowView;

  public View leaveOutRowView;

  @UiThread
  public ReplacementsActivity_ViewBinding(ReplacementsActivity activity) {
    // Looking up from the decor view means the layout must already be set, or the required lookups
    // fail.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ReplacementsActivity_ViewBinding(final ReplacementsActivity activity, View source) {
    this.activity = activity;

    View view;
    view = Utils.findRequiredView(source, R.id.cb_contact_me, "field 'cbContactMe' and method 'onCallMeCheckChanged'");
    // castView checks that the found view is a CheckBox, so the CompoundButton cast below holds
    // for any view that gets past it.
    activity.cbContactMe = Utils.castView(view, R.id.cb_contact_me, "field 'cbContactMe'", CheckBox.class);
    contactMeCheckView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        activity.onCallMeCheckChanged(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_leave_out, "field 'cbLeaveOut' and method 'onLeaveCheckChanged'");
    activity.cbLeaveOut = Utils.castView(view, R.id.cb_leave_out, "field 'cbLeaveOut'", CheckBox.class);
    leaveOutCheckView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        activity.onLeaveCheckChanged(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctl_contact_me, "method 'onClickCallMe'");
    contactMeRowView = view;
    // Row clicks go through a debouncing listener that drops rapid repeat taps. The checkbox
    // listeners above fire on every state change, including changes set from code.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClickCallMe();
      }
    });
    view = Utils.findRequiredView(source, R.id.ctl_leave_out, "method 'onClickLeave'");
    leaveOutRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClickLeave();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplacementsActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the activity reference first is what makes a repeated unbind reach the exception
    // above.
    this.activity = null;

    activity.cbContactMe = null;
    activity.cbLeaveOut = null;

    ((CompoundButton) contactMeCheckView).setOnCheckedChangeListener(null);
    contactMeCheckView = null;
    ((CompoundButton) leaveOutCheckView).setOnCheckedChangeListener(null);
    leaveOutCheckView = null;
    contactMeRowView.setOnClickListener(null);
    contactMeRowView = null;
    leaveOutRowView.setOnClickListener(null);
    leaveOutRowView = null;
  }
}
