/*
 * Binds the calendarView view to CalendarTableActivity's widget field and sets the field to null
 * on unbind. The lookup throws when the id is missing or the view is not a MaterialCalendarView.
 * Without a source view, the window's decor view is searched.
 */
package com.sytevo.sytevo.ui.table.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class CalendarTableActivity_ViewBinding implements Unbinder {
  public CalendarTableActivity target;

  @UiThread
  public CalendarTableActivity_ViewBinding(CalendarTableActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalendarTableActivity_ViewBinding(CalendarTableActivity target, View source) {
    this.target = target;

    target.widget = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'widget'", MaterialCalendarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarTableActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.widget = null;
  }
}
