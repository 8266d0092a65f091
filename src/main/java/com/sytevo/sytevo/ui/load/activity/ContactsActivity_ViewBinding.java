/*
 * Binds the recyclerView field of a ContactsActivity to the view with id recyclerView, and clears
 * it on unbind.
 */
package com.sytevo.sytevo.ui.load.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class ContactsActivity_ViewBinding implements Unbinder {
  public ContactsActivity target;

  @UiThread
  public ContactsActivity_ViewBinding(ContactsActivity target) {
    // Searches the activity's whole window decor view, so setContentView must have run before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactsActivity_ViewBinding(ContactsActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsActivity target = this.target;
    // Unbinding twice throws, since the first call nulls target before clearing the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
