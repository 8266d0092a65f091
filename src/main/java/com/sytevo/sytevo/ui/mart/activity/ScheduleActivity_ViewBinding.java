/*
 * Looks up the schedule activity's views by id under a root view and assigns them to its bound
 * fields. Each lookup is required, so a missing id or a view of another type throws during
 * binding. unbind clears every field and the target, and a second unbind throws
 * IllegalStateException. The view set here must match the @BindView fields on the activity one for
 * one.
 */
package com.sytevo.sytevo.ui.mart.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textview.MaterialTextView;
import com.sytevo.sytevo.R;

public class ScheduleActivity_ViewBinding implements Unbinder {
  public ScheduleActivity target;

  @UiThread
  public ScheduleActivity_ViewBinding(ScheduleActivity target) {
    // Uses the window's decor view as the root, so it must run after setContentView. The
    // activity's onCreate calls ButterKnife.bind right after setting its layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScheduleActivity_ViewBinding(ScheduleActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the view cannot be found or
    // cast.
    target.recyclerViewWeekday = Utils.findRequiredViewAsType(source, R.id.recyclerViewWeekday, "field 'recyclerViewWeekday'", RecyclerView.class);
    target.recyclerViewHours = Utils.findRequiredViewAsType(source, R.id.recyclerViewHours, "field 'recyclerViewHours'", RecyclerView.class);
    target.textDeliveryFeeLabel = Utils.findRequiredViewAsType(source, R.id.text_delivery_fee_label, "field 'textDeliveryFeeLabel'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", NestedScrollView.class);
    target.textScheduleAnnouncement = Utils.findRequiredViewAsType(source, R.id.text_schedule_announcement_label, "field 'textScheduleAnnouncement'", MaterialTextView.class);
    target.clScheduleAnnouncement = Utils.findRequiredViewAsType(source, R.id.cl_schedule_announcement, "field 'clScheduleAnnouncement'", ConstraintLayout.class);
    target.grpScheduleHours = Utils.findRequiredViewAsType(source, R.id.grpScheduleHours, "field 'grpScheduleHours'", Group.class);
    target.clFullSlotsError = Utils.findRequiredViewAsType(source, R.id.clFullSlotsError, "field 'clFullSlotsError'", ConstraintLayout.class);
    target.pdSchedule = Utils.findRequiredViewAsType(source, R.id.pdSchedule, "field 'pdSchedule'", ProgressBar.class);
    target.tvNotAvailableToday = Utils.findRequiredViewAsType(source, R.id.tvNotAvailableToday, "field 'tvNotAvailableToday'", MaterialTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleActivity target = this.target;
    // The null target shows the bindings were already cleared, so a repeated unbind fails here
    // instead of touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second call hits the guard above.
    this.target = null;

    target.recyclerViewWeekday = null;
    target.recyclerViewHours = null;
    target.textDeliveryFeeLabel = null;
    target.container = null;
    target.textScheduleAnnouncement = null;
    target.clScheduleAnnouncement = null;
    target.grpScheduleHours = null;
    target.clFullSlotsError = null;
    target.pdSchedule = null;
    target.tvNotAvailableToday = null;
  }
}
