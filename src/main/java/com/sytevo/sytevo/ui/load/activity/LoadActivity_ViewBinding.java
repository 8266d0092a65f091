/*
 * Looks up LoadActivity's seven views by id, stores them in its fields, and clears them again on
 * unbind. The one-argument constructor searches the window's decor view, so it must run after the
 * activity's content view is set. Each lookup fails at once if the id is missing or the view has
 * another type. unbind may be called only once per binding.
 */
package com.sytevo.sytevo.ui.load.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.ui.load.customview.PhoneNumberEditText;

public class LoadActivity_ViewBinding implements Unbinder {
  public LoadActivity target;

  @UiThread
  public LoadActivity_ViewBinding(LoadActivity target) {
    // Uses the whole window as the search root, so ids anywhere in the activity's layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoadActivity_ViewBinding(LoadActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if R.id.editText is absent or is not a PhoneNumberEditText,
    // and the quoted field name appears in that error message.
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", PhoneNumberEditText.class);
    target.buttonShowContact = Utils.findRequiredViewAsType(source, R.id.buttonShowContact, "field 'buttonShowContact'", ImageView.class);
    target.recyclerViewTelco = Utils.findRequiredViewAsType(source, R.id.recyclerViewTelco, "field 'recyclerViewTelco'", RecyclerView.class);
    target.recyclerViewTelcoPlans = Utils.findRequiredViewAsType(source, R.id.recyclerViewTelcoPlans, "field 'recyclerViewTelcoPlans'", RecyclerView.class);
    target.layoutPayment = Utils.findRequiredViewAsType(source, R.id.layoutPayment, "field 'layoutPayment'", LinearLayout.class);
    target.btnAddPaymentMethod = Utils.findRequiredViewAsType(source, R.id.btnAddPaymentMethod, "field 'btnAddPaymentMethod'", TextView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the first call set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the activity reference before the fields means any later unbind reaches the guard
    // above.
    this.target = null;

    target.editText = null;
    target.buttonShowContact = null;
    target.recyclerViewTelco = null;
    target.recyclerViewTelcoPlans = null;
    target.layoutPayment = null;
    target.btnAddPaymentMethod = null;
    target.btnConfirm = null;
  }
}
