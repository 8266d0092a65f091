/*
 * Fills the labelName field of an FAQ question row holder from the view with that id, and nulls it
 * in unbind. Calling unbind a second time throws IllegalStateException, because target is cleared
 * on the first call.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class FaqQuestionAdapter$ViewHolder_ViewBinding implements Unbinder {
  public FaqQuestionAdapter.ViewHolder target;

  @UiThread
  public FaqQuestionAdapter$ViewHolder_ViewBinding(FaqQuestionAdapter.ViewHolder target, View source) {
    this.target = target;

    target.labelName = Utils.findRequiredViewAsType(source, R.id.labelName, "field 'labelName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaqQuestionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelName = null;
  }
}
