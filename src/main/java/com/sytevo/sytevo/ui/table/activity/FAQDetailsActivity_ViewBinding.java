/*
 * Binds the question and answer text views of FAQDetailsActivity by id, and clears both fields on
 * unbind.
 */
package com.sytevo.sytevo.ui.table.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class FAQDetailsActivity_ViewBinding implements Unbinder {
  public FAQDetailsActivity target;

  @UiThread
  public FAQDetailsActivity_ViewBinding(FAQDetailsActivity target) {
    // Searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FAQDetailsActivity_ViewBinding(FAQDetailsActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if the view is missing or is not a TextView.
    target.tv_question = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tv_question'", TextView.class);
    target.tv_answer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tv_answer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FAQDetailsActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_question = null;
    target.tv_answer = null;
  }
}
