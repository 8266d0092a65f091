/*
 * Attaches the two text views of a CampaignShoppingFeeAdapter.ViewHolder and later detaches them.
 * The constructor finds each view by id under source and stores it on the holder, and unbind nulls
 * those fields.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class CampaignShoppingFeeAdapter$ViewHolder_ViewBinding implements Unbinder {
  public CampaignShoppingFeeAdapter.ViewHolder target;

  @UiThread
  public CampaignShoppingFeeAdapter$ViewHolder_ViewBinding(
      CampaignShoppingFeeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not a TextView, and
    // the quoted field name goes into that error.
    target.textPesoDiscountLabel = Utils.findRequiredViewAsType(source, R.id.text_peso_discount_label, "field 'textPesoDiscountLabel'", TextView.class);
    target.textPesoDiscountValue = Utils.findRequiredViewAsType(source, R.id.text_peso_discount_value, "field 'textPesoDiscountValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CampaignShoppingFeeAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textPesoDiscountLabel = null;
    target.textPesoDiscountValue = null;
  }
}
