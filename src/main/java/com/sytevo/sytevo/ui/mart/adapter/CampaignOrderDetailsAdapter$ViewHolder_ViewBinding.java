/*
 * Binds the campaign label and fee text views of an order-details row to the holder and clears
 * them on unbind. The constructor runs on the UI thread with the row's view. unbind works once,
 * since the target is nulled and a second call throws IllegalStateException.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class CampaignOrderDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public CampaignOrderDetailsAdapter.ViewHolder target;

  @UiThread
  public CampaignOrderDetailsAdapter$ViewHolder_ViewBinding(CampaignOrderDetailsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A row without these ids, or with non-TextView views under them, fails here with an
    // exception.
    target.tvCampaignLabel = Utils.findRequiredViewAsType(source, R.id.tvCampaignLabel, "field 'tvCampaignLabel'", TextView.class);
    target.tvCampaignFee = Utils.findRequiredViewAsType(source, R.id.tvCampaignFee, "field 'tvCampaignFee'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CampaignOrderDetailsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCampaignLabel = null;
    target.tvCampaignFee = null;
  }
}
