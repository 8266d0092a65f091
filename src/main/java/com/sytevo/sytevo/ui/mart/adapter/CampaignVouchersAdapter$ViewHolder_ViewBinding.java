/*
 * Connects a CampaignVouchersAdapter.ViewHolder to its row layout. The constructor stores the
 * voucher and campaign text views on the holder, and unbind clears them. unbind works once,
 * because a second call finds no target and throws.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class CampaignVouchersAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CampaignVouchersAdapter.ViewHolder target;

  @UiThread
  public CampaignVouchersAdapter$ViewHolder_ViewBinding(CampaignVouchersAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or is not a TextView, so layout_item_voucher must
    // define both ids.
    target.txtVoucher = Utils.findRequiredViewAsType(source, R.id.txtVoucher, "field 'txtVoucher'", TextView.class);
    target.txtCampaign = Utils.findRequiredViewAsType(source, R.id.txtCampaign, "field 'txtCampaign'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CampaignVouchersAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtVoucher = null;
    target.txtCampaign = null;
  }
}
