/*
 * Fills the label field of an FAQ category row holder from the text_label view, and nulls it again
 * in unbind. Unbind is allowed once per binding; a second call throws IllegalStateException
 * because target has already been set to null.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class FaqCategoriesAdapter$ViewHolder_ViewBinding implements Unbinder {
  public FaqCategoriesAdapter.ViewHolder target;

  @UiThread
  public FaqCategoriesAdapter$ViewHolder_ViewBinding(FaqCategoriesAdapter.ViewHolder target, View source) {
    this.target = target;

    target.textLabel = Utils.findRequiredViewAsType(source, R.id.text_label, "field 'textLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaqCategoriesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textLabel = null;
  }
}
