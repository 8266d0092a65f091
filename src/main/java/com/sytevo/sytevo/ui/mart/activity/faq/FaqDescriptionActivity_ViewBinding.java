/*
 * Finds the five views of a FaqDescriptionActivity by id and stores them in its fields. No click
 * handlers are bound here, because the activity attaches its own in onCreate. unbind clears the
 * fields and can succeed only once.
 */
package com.sytevo.sytevo.ui.mart.activity.faq;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class FaqDescriptionActivity_ViewBinding implements Unbinder {
  private FaqDescriptionActivity target;

  @UiThread
  public FaqDescriptionActivity_ViewBinding(FaqDescriptionActivity target) {
    // Searches from the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaqDescriptionActivity_ViewBinding(FaqDescriptionActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view is not of the stated type.
    target.textLabel = Utils.findRequiredViewAsType(source, R.id.text_label, "field 'textLabel'", TextView.class);
    target.textDescription = Utils.findRequiredViewAsType(source, R.id.text_description, "field 'textDescription'", TextView.class);
    target.textEmail = Utils.findRequiredViewAsType(source, R.id.text_email, "field 'textEmail'", TextView.class);
    target.layoutEmail = Utils.findRequiredViewAsType(source, R.id.layout_email, "field 'layoutEmail'", LinearLayout.class);
    target.layoutChat = Utils.findRequiredViewAsType(source, R.id.layout_chat, "field 'layoutChat'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaqDescriptionActivity target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textLabel = null;
    target.textDescription = null;
    target.textEmail = null;
    target.layoutEmail = null;
    target.layoutChat = null;
  }
}
