/*
 * Wires a TipShopAdapter.ViewHolderShop to its item view for ButterKnife. The constructor looks up
 * each required view in source by id, checks its class and stores it in the holder's public
 * fields. unbind nulls those fields again, so the holder stops holding the views. ButterKnife.bind
 * in the holder's constructor creates this object, so the fields are filled before that
 * constructor reads cbTipOther.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class TipShopAdapter$ViewHolderShop_ViewBinding implements Unbinder {
  public TipShopAdapter.ViewHolderShop target;

  @UiThread
  public TipShopAdapter$ViewHolderShop_ViewBinding(TipShopAdapter.ViewHolderShop target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is absent from source or
    // the view has another class. A layout change therefore shows up when the holder is created,
    // not later as a null field.
    target.clTipShopLogoBg = Utils.findRequiredViewAsType(source, R.id.cl_tip_shop_logo_bg, "field 'clTipShopLogoBg'", ConstraintLayout.class);
    target.ivTipShopLogo = Utils.findRequiredViewAsType(source, R.id.iv_tip_shop_logo, "field 'ivTipShopLogo'", ImageView.class);
    target.tvTipShopName = Utils.findRequiredViewAsType(source, R.id.tv_tip_shop_name, "field 'tvTipShopName'", TextView.class);
    target.tvTipDisclaimer = Utils.findRequiredViewAsType(source, R.id.tv_tip_disclaimer, "field 'tvTipDisclaimer'", TextView.class);
    target.tvIipBulkSuggested = Utils.findRequiredViewAsType(source, R.id.tv_tip_bulk_suggested, "field 'tvIipBulkSuggested'", TextView.class);
    target.gcbTip = Utils.findRequiredViewAsType(source, R.id.gcb_tip, "field 'gcbTip'", RadioGroup.class);
    target.cbTip25 = Utils.findRequiredViewAsType(source, R.id.cb_tip_25, "field 'cbTip25'", RadioButton.class);
    target.cbTip50 = Utils.findRequiredViewAsType(source, R.id.cb_tip_50, "field 'cbTip50'", RadioButton.class);
    target.cbTip75 = Utils.findRequiredViewAsType(source, R.id.cb_tip_75, "field 'cbTip75'", RadioButton.class);
    target.cbTip100 = Utils.findRequiredViewAsType(source, R.id.cb_tip_100, "field 'cbTip100'", RadioButton.class);
    target.cbTipOther = Utils.findRequiredViewAsType(source, R.id.cb_tip_other, "field 'cbTipOther'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TipShopAdapter.ViewHolderShop target = this.target;
    // A second unbind is an error rather than a no-op, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clTipShopLogoBg = null;
    target.ivTipShopLogo = null;
    target.tvTipShopName = null;
    target.tvTipDisclaimer = null;
    target.tvIipBulkSuggested = null;
    target.gcbTip = null;
    target.cbTip25 = null;
    target.cbTip50 = null;
    target.cbTip75 = null;
    target.cbTip100 = null;
    target.cbTipOther = null;
  }
}
