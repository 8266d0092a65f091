/*
 * Hooks a campaign row's name and fee text views into the holder's fields and clears them again.
 * The holder is created on the UI thread with the inflated row. unbind nulls the target first, so
 * calling it twice throws IllegalStateException.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class CampaignFmcgCampaignAdapter$ViewHolder_ViewBinding implements Unbinder {
  public CampaignFmcgCampaignAdapter.ViewHolder target;

  @UiThread
  public CampaignFmcgCampaignAdapter$ViewHolder_ViewBinding(CampaignFmcgCampaignAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Fails at once if either id is missing from the row or does not belong to a TextView.
    target.tv_fmcg_campaign_name = Utils.findRequiredViewAsType(source, R.id.tv_fmcg_campaign_name, "field 'tv_fmcg_campaign_name'", TextView.class);
    target.tv_fmcg_campaign_fee = Utils.findRequiredViewAsType(source, R.id.tv_fmcg_campaign_fee, "field 'tv_fmcg_campaign_fee'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CampaignFmcgCampaignAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_fmcg_campaign_name = null;
    target.tv_fmcg_campaign_fee = null;
  }
}
