/*
 * Connects the label and fee text views of a checkout delivery-fee row to the holder's fields,
 * then clears them when unbound. Build it on the UI thread with the row's view. Unbind only once:
 * the target is nulled, so a repeat call throws IllegalStateException.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class CampaignDeliveryFeeAdapter$ViewHolder_ViewBinding implements Unbinder {
  public CampaignDeliveryFeeAdapter.ViewHolder target;

  @UiThread
  public CampaignDeliveryFeeAdapter$ViewHolder_ViewBinding(CampaignDeliveryFeeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view that is not a TextView, raises an exception while the row is being
    // created.
    target.textCampaignLabel = Utils.findRequiredViewAsType(source, R.id.text_campaign_label, "field 'textCampaignLabel'", TextView.class);
    target.textCampaignFee = Utils.findRequiredViewAsType(source, R.id.text_campaign_fee, "field 'textCampaignFee'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CampaignDeliveryFeeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textCampaignLabel = null;
    target.textCampaignFee = null;
  }
}
