/*
 * Connects the address row holder's view fields to the views in an inflated row, and later
 * disconnects them. The constructor looks up each required view by resource id through
 * ButterKnife's Utils, which checks the view's type and puts the field name in any failure
 * message. unbind nulls those fields and this binding's target, so it can run only once per
 * binding.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class DeliveryAddressAdapter$ViewHolderAddress_ViewBinding implements Unbinder {
  public DeliveryAddressAdapter.ViewHolderAddress target;

  @UiThread
  public DeliveryAddressAdapter$ViewHolderAddress_ViewBinding(DeliveryAddressAdapter.ViewHolderAddress target,
      View source) {
    this.target = target;

    target.checkBoxItemAddress = Utils.findRequiredViewAsType(source, R.id.check_box_item_address, "field 'checkBoxItemAddress'", CheckBox.class);
    target.textAddressLabel = Utils.findRequiredViewAsType(source, R.id.text_address_label, "field 'textAddressLabel'", TextView.class);
    target.textAddressValue = Utils.findRequiredViewAsType(source, R.id.text_address_value, "field 'textAddressValue'", TextView.class);
    target.btnEdit = Utils.findRequiredViewAsType(source, R.id.btnEdit, "field 'btnEdit'", TextView.class);
    target.btnRemove = Utils.findRequiredViewAsType(source, R.id.btnRemove, "field 'btnRemove'", TextView.class);
    // rlEdit and rlRemove map to the container ids edit and remove, not to btnEdit and btnRemove,
    // and the adapter attaches its edit and remove click handlers to these containers.
    target.rlEdit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'rlEdit'", RelativeLayout.class);
    target.rlRemove = Utils.findRequiredViewAsType(source, R.id.remove, "field 'rlRemove'", RelativeLayout.class);
    target.layoutItemAddress = Utils.findRequiredViewAsType(source, R.id.layout_item_address, "field 'layoutItemAddress'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryAddressAdapter.ViewHolderAddress target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBoxItemAddress = null;
    target.textAddressLabel = null;
    target.textAddressValue = null;
    target.btnEdit = null;
    target.btnRemove = null;
    target.rlEdit = null;
    target.rlRemove = null;
    target.layoutItemAddress = null;
  }
}
