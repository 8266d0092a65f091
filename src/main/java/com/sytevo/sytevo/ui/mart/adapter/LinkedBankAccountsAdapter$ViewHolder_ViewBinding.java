/*
 * Finds the five views of a linked-account row by id, requiring each to exist and be of its class,
 * and writes them into the holder's public fields. Unbind nulls those fields and detaches the
 * holder, throwing if it is called a second time.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class LinkedBankAccountsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public LinkedBankAccountsAdapter.ViewHolder target;

  @UiThread
  public LinkedBankAccountsAdapter$ViewHolder_ViewBinding(LinkedBankAccountsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.layoutBank = Utils.findRequiredViewAsType(source, R.id.layout_bank, "field 'layoutBank'", ConstraintLayout.class);
    // The mask view has id ll_bank_mask while the field is layoutBankMask; the quoted text only
    // labels a lookup failure.
    target.layoutBankMask = Utils.findRequiredViewAsType(source, R.id.ll_bank_mask, "field 'layoutBankMask'", LinearLayoutCompat.class);
    target.imageBank = Utils.findRequiredViewAsType(source, R.id.image_bank, "field 'imageBank'", ImageView.class);
    target.textBankName = Utils.findRequiredViewAsType(source, R.id.text_bank_name, "field 'textBankName'", TextView.class);
    target.textLinkStatus = Utils.findRequiredViewAsType(source, R.id.text_link_status, "field 'textLinkStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before the fields lets the null check catch a repeated unbind.
    LinkedBankAccountsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutBank = null;
    target.layoutBankMask = null;
    target.imageBank = null;
    target.textBankName = null;
    target.textLinkStatus = null;
  }
}
