/*
 * Binds the plan label of a TelcoPlanAdapter row and clears it again, looking the label up in the
 * row view passed to the constructor. unbind nulls both the label and the target, so a second call
 * throws IllegalStateException.
 */
package com.sytevo.sytevo.ui.load.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class TelcoPlanAdapter$ViewHolder_ViewBinding implements Unbinder {
  public TelcoPlanAdapter.ViewHolder target;

  @UiThread
  public TelcoPlanAdapter$ViewHolder_ViewBinding(TelcoPlanAdapter.ViewHolder target, View source) {
    this.target = target;

    // Fails at bind time if the plan row layout has no labelPlan TextView.
    target.labelPlan = Utils.findRequiredViewAsType(source, R.id.labelPlan, "field 'labelPlan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TelcoPlanAdapter.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.labelPlan = null;
  }
}
