/*
 * Binds the single name label of a contact header row in ContactsAdapter and clears it again. The
 * constructor searches the row view it is given, and unbind nulls both the label and the target,
 * so a second call throws IllegalStateException.
 */
package com.sytevo.sytevo.ui.load.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class ContactsAdapter$ViewHolderHeader_ViewBinding implements Unbinder {
  public ContactsAdapter.ViewHolderHeader target;

  @UiThread
  public ContactsAdapter$ViewHolderHeader_ViewBinding(ContactsAdapter.ViewHolderHeader target,
      View source) {
    this.target = target;

    // Fails at bind time if the header row layout has no labelName TextView.
    target.labelName = Utils.findRequiredViewAsType(source, R.id.labelName, "field 'labelName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsAdapter.ViewHolderHeader target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.labelName = null;
  }
}
