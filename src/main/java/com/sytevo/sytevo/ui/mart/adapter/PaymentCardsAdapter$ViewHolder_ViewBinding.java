/*
 * Looks up the six views of a payment-card row by id and stores them on the holder: the selection
 * checkbox, card number text, card-type image, remove button, clickable front layout and mask
 * layout. unbind drops its holder reference and then nulls each of these fields, so calling it a
 * second time throws.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.sytevo.sytevo.R;

public class PaymentCardsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PaymentCardsAdapter.ViewHolder target;

  @UiThread
  public PaymentCardsAdapter$ViewHolder_ViewBinding(PaymentCardsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup checks both that the id exists in the row and that the view has the named type.
    // For example, the mask must be a LinearLayoutCompat, so changing that view's type in the
    // layout makes binding fail.
    target.checkBoxCard = Utils.findRequiredViewAsType(source, R.id.cb_payment_card, "field 'checkBoxCard'", MaterialCheckBox.class);
    target.cardNumber = Utils.findRequiredViewAsType(source, R.id.txtCardNumber, "field 'cardNumber'", TextView.class);
    target.ivCardType = Utils.findRequiredViewAsType(source, R.id.cardType, "field 'ivCardType'", ImageView.class);
    target.remove = Utils.findRequiredViewAsType(source, R.id.btnRemove, "field 'remove'", TextView.class);
    target.front = Utils.findRequiredViewAsType(source, R.id.layout_front_clickable, "field 'front'", LinearLayout.class);
    target.layoutCardMask = Utils.findRequiredViewAsType(source, R.id.ll_card_mask, "field 'layoutCardMask'", LinearLayoutCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentCardsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBoxCard = null;
    target.cardNumber = null;
    target.ivCardType = null;
    target.remove = null;
    target.front = null;
    target.layoutCardMask = null;
  }
}
