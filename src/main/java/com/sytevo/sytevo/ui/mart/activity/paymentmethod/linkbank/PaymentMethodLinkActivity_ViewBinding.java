/*
 * Connects each annotated field of PaymentMethodLinkActivity to its view in the layout and
 * disconnects them again. The constructor looks up all eleven ids in a root view and assigns them
 * to the activity; unbind sets the same fields back to null. Lookups fail at bind time rather than
 * leaving a null field, so a renamed or removed id in the layout surfaces immediately.
 */
package com.sytevo.sytevo.ui.mart.activity.paymentmethod.linkbank;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class PaymentMethodLinkActivity_ViewBinding implements Unbinder {
  /**
   * Held only between binding and unbind; null afterwards marks the bindings as cleared.
   */
  private PaymentMethodLinkActivity target;

  @UiThread
  public PaymentMethodLinkActivity_ViewBinding(PaymentMethodLinkActivity target) {
    // Uses the window's decor view as root, so setContentView must already have run or every
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentMethodLinkActivity_ViewBinding(PaymentMethodLinkActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted field name goes into that error message.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_back_label, "field 'toolbarTitle'", TextView.class);
    target.toolbarBackImage = Utils.findRequiredViewAsType(source, R.id.toolbar_back_image, "field 'toolbarBackImage'", ImageView.class);
    target.layoutPaymentMethodLink = Utils.findRequiredViewAsType(source, R.id.layout_payment_method_link, "field 'layoutPaymentMethodLink'", ConstraintLayout.class);
    target.sectionLinkedBankAccounts = Utils.findRequiredViewAsType(source, R.id.section_linked_bank_accounts, "field 'sectionLinkedBankAccounts'", ConstraintLayout.class);
    target.textLinkNewBankAccount = Utils.findRequiredViewAsType(source, R.id.text_link_new_bank_account, "field 'textLinkNewBankAccount'", TextView.class);
    target.textLinkNewBankAccountDescription = Utils.findRequiredViewAsType(source, R.id.text_link_new_bank_account_description, "field 'textLinkNewBankAccountDescription'", TextView.class);
    target.recyclerViewLinkedBankAccounts = Utils.findRequiredViewAsType(source, R.id.recycler_linked_bank_accounts, "field 'recyclerViewLinkedBankAccounts'", RecyclerView.class);
    target.sectionLineNewBankAccounts = Utils.findRequiredViewAsType(source, R.id.section_link_new_bank_accounts, "field 'sectionLineNewBankAccounts'", ConstraintLayout.class);
    target.recyclerViewLinkNewBankAccounts = Utils.findRequiredViewAsType(source, R.id.recycler_link_new_bank_accounts, "field 'recyclerViewLinkNewBankAccounts'", RecyclerView.class);
    target.sectionParent = Utils.findRequiredViewAsType(source, R.id.section_parent, "field 'sectionParent'", LinearLayoutCompat.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_process, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentMethodLinkActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding forgets the activity before clearing its fields, so it keeps no reference to it
    // afterwards.
    this.target = null;

    // Clearing every view field stops the activity from holding views after unbinding; using any
    // of them afterwards gives null.
    target.toolbarTitle = null;
    target.toolbarBackImage = null;
    target.layoutPaymentMethodLink = null;
    target.sectionLinkedBankAccounts = null;
    target.textLinkNewBankAccount = null;
    target.textLinkNewBankAccountDescription = null;
    target.recyclerViewLinkedBankAccounts = null;
    target.sectionLineNewBankAccounts = null;
    target.recyclerViewLinkNewBankAccounts = null;
    target.sectionParent = null;
    target.progressBar = null;
  }
}
