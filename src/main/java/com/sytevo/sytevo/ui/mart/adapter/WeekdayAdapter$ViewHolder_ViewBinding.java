/*
 * Wires a WeekdayAdapter.ViewHolder to its weekday-name and day-number text views by id, casting
 * each and failing with a message naming the field if one is missing or of another type. unbind
 * nulls both fields and the target, so a second call throws IllegalStateException.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class WeekdayAdapter$ViewHolder_ViewBinding implements Unbinder {
  public WeekdayAdapter.ViewHolder target;

  @UiThread
  public WeekdayAdapter$ViewHolder_ViewBinding(WeekdayAdapter.ViewHolder target, View source) {
    this.target = target;

    target.textWeekDay = Utils.findRequiredViewAsType(source, R.id.text_week_day, "field 'textWeekDay'", TextView.class);
    target.textDay = Utils.findRequiredViewAsType(source, R.id.text_day, "field 'textDay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeekdayAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textWeekDay = null;
    target.textDay = null;
  }
}
