/*
 * Binds AboutStoreActivity's layout views to its public fields by id and clears them on unbind.
 * The one-argument constructor searches the window's decor view, so it must run after
 * setContentView has inflated the layout. The two-argument form searches any root that is passed
 * in. All twelve fields are looked up as required views.
 */
package com.sytevo.sytevo.ui.mart.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class AboutStoreActivity_ViewBinding implements Unbinder {
  public AboutStoreActivity target;

  @UiThread
  public AboutStoreActivity_ViewBinding(AboutStoreActivity target) {
    // Delegates with the decor view as the root in which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutStoreActivity_ViewBinding(AboutStoreActivity target, View source) {
    this.target = target;

    // Each lookup finds the id under source and casts the view to the stated class. The quoted
    // field name labels the error when a view is missing or has another type.
    target.layoutNextDelivery = Utils.findRequiredViewAsType(source, R.id.layoutNextDelivery, "field 'layoutNextDelivery'", ConstraintLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvShortDescription = Utils.findRequiredViewAsType(source, R.id.tvShortDescription, "field 'tvShortDescription'", TextView.class);
    target.tvLongDescription = Utils.findRequiredViewAsType(source, R.id.tvLongDescription, "field 'tvLongDescription'", TextView.class);
    target.labelNextDelivery = Utils.findRequiredViewAsType(source, R.id.labelNextDelivery, "field 'labelNextDelivery'", TextView.class);
    // The weekday fields drop the Hour suffix that their view ids carry, so labelMonday maps to
    // R.id.labelMondayHour.
    target.labelMonday = Utils.findRequiredViewAsType(source, R.id.labelMondayHour, "field 'labelMonday'", TextView.class);
    target.labelTuesday = Utils.findRequiredViewAsType(source, R.id.labelTuesdayHour, "field 'labelTuesday'", TextView.class);
    target.labelWednesday = Utils.findRequiredViewAsType(source, R.id.labelWednesdayHour, "field 'labelWednesday'", TextView.class);
    target.labelThursday = Utils.findRequiredViewAsType(source, R.id.labelThursdayHour, "field 'labelThursday'", TextView.class);
    target.labelFriday = Utils.findRequiredViewAsType(source, R.id.labelFridayHour, "field 'labelFriday'", TextView.class);
    target.labelSaturday = Utils.findRequiredViewAsType(source, R.id.labelSaturdayHour, "field 'labelSaturday'", TextView.class);
    target.labelSunday = Utils.findRequiredViewAsType(source, R.id.labelSundayHour, "field 'labelSunday'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutStoreActivity target = this.target;
    // Throws if the bindings were already cleared, so a repeated unbind fails at once instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutNextDelivery = null;
    target.tvName = null;
    target.tvShortDescription = null;
    target.tvLongDescription = null;
    target.labelNextDelivery = null;
    target.labelMonday = null;
    target.labelTuesday = null;
    target.labelWednesday = null;
    target.labelThursday = null;
    target.labelFriday = null;
    target.labelSaturday = null;
    target.labelSunday = null;
  }
}
