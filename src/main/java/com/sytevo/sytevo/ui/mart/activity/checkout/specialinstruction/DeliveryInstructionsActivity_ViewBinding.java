/*
 * Connects the delivery instructions activity's three annotated view fields to views found under a
 * root view, and routes clicks on the save button to onSaveClick. The constructor does the lookups
 * and the listener wiring. unbind reverses them once, clearing the activity's fields and removing
 * the listener so the button no longer calls into the activity.
 */
package com.sytevo.sytevo.ui.mart.activity.checkout.specialinstruction;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class DeliveryInstructionsActivity_ViewBinding implements Unbinder {
  public DeliveryInstructionsActivity target;

  public View buttonSaveView;

  @UiThread
  public DeliveryInstructionsActivity_ViewBinding(DeliveryInstructionsActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliveryInstructionsActivity_ViewBinding(final DeliveryInstructionsActivity target,
      View source) {
    this.target = target;

    View view;
    target.checkBoxLeaveAtDoorStepOption = Utils.findRequiredViewAsType(source, R.id.checkbox_leave_at_doorstep_option, "field 'checkBoxLeaveAtDoorStepOption'", CheckBox.class);
    target.editTextDeliveryInstruction = Utils.findRequiredViewAsType(source, R.id.edit_text_delivery_instruction, "field 'editTextDeliveryInstruction'", EditText.class);
    // Looked up as a plain View first so the same reference can be kept in buttonSaveView for
    // unbind. The description string names the field and method in the error raised when the id is
    // missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.button_save, "field 'buttonSave' and method 'onSaveClick'");
    target.buttonSave = Utils.castView(view, R.id.button_save, "field 'buttonSave'", Button.class);
    buttonSaveView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a double tap does not run onSaveClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryInstructionsActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBoxLeaveAtDoorStepOption = null;
    target.editTextDeliveryInstruction = null;
    target.buttonSave = null;

    buttonSaveView.setOnClickListener(null);
    buttonSaveView = null;
  }
}
