/*
 * Attaches a DeliverySlotsAdapter.ViewHolder to its row. The constructor finds the schedule
 * layout, label and value views and assigns them to the holder. Clicks on the schedule layout are
 * forwarded to the holder's scheduleOnClick. unbind() reverses each step, including taking the
 * click listener off the layout view.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class DeliverySlotsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public DeliverySlotsAdapter.ViewHolder target;

  /**
   * Kept so unbind() can remove the click listener from the same view it was set on.
   */
  public View scheduleLayoutView;

  @UiThread
  public DeliverySlotsAdapter$ViewHolder_ViewBinding(final DeliverySlotsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_delivery_slot_schedule, "field 'layoutDeliverySlotSchedule' and method 'scheduleOnClick'");
    // One view both fills the layoutDeliverySlotSchedule field and receives the click listener;
    // castView throws if it is not a ConstraintLayout.
    target.layoutDeliverySlotSchedule = Utils.castView(view, R.id.layout_delivery_slot_schedule, "field 'layoutDeliverySlotSchedule'", ConstraintLayout.class);
    scheduleLayoutView = view;
    // DebouncingOnClickListener drops clicks that come in rapid succession, so one tap opens the
    // schedule screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.scheduleOnClick();
      }
    });
    target.textScheduleLabel = Utils.findRequiredViewAsType(source, R.id.text_schedule_label, "field 'textScheduleLabel'", TextView.class);
    target.textScheduleValue = Utils.findRequiredViewAsType(source, R.id.text_schedule_value, "field 'textScheduleValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliverySlotsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutDeliverySlotSchedule = null;
    target.textScheduleLabel = null;
    target.textScheduleValue = null;

    // Removing the listener stops the layout from calling into a holder that is no longer bound.
    scheduleLayoutView.setOnClickListener(null);
    scheduleLayoutView = null;
  }
}
