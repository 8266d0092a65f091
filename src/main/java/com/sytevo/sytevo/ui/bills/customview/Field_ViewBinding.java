/*
 * Looks up the label and the edit text of a Field among a source view's descendants and assigns
 * them to its fields, then nulls both on unbind. Each lookup throws if its id is missing or the
 * view has the wrong type.
 */
package com.sytevo.sytevo.ui.bills.customview;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class Field_ViewBinding implements Unbinder {
  public Field target;

  @UiThread
  public Field_ViewBinding(Field target) {
    // The Field itself is the source, so both ids are searched within its own children.
    this(target, target);
  }

  @UiThread
  public Field_ViewBinding(Field target, View source) {
    this.target = target;

    target.labelField = Utils.findRequiredViewAsType(source, R.id.labelField, "field 'labelField'", TextView.class);
    target.textField = Utils.findRequiredViewAsType(source, R.id.editTextField, "field 'textField'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Field target = this.target;
    // Unbinding twice throws, because the first call nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelField = null;
    target.textField = null;
  }
}
