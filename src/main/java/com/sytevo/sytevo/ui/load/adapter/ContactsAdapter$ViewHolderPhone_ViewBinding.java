/*
 * Binds the number label of a contact phone row in ContactsAdapter and clears it again, searching
 * the row view passed in. unbind clears both the label and the target, and a second call throws
 * IllegalStateException.
 */
package com.sytevo.sytevo.ui.load.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class ContactsAdapter$ViewHolderPhone_ViewBinding implements Unbinder {
  public ContactsAdapter.ViewHolderPhone target;

  @UiThread
  public ContactsAdapter$ViewHolderPhone_ViewBinding(ContactsAdapter.ViewHolderPhone target,
      View source) {
    this.target = target;

    // Fails at bind time if the phone row layout has no labelNumber TextView.
    target.labelNumber = Utils.findRequiredViewAsType(source, R.id.labelNumber, "field 'labelNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsAdapter.ViewHolderPhone target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.labelNumber = null;
  }
}
