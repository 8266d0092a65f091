/*
 * Fills the labelName field of a delivery-tracking FAQ row holder from the view with that id, and
 * clears it in unbind. unbind works once; a second call throws IllegalStateException because
 * target is already null.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class FaqTrackDeliveryAdapter$ViewHolder_ViewBinding implements Unbinder {
  public FaqTrackDeliveryAdapter.ViewHolder target;

  @UiThread
  public FaqTrackDeliveryAdapter$ViewHolder_ViewBinding(FaqTrackDeliveryAdapter.ViewHolder target, View source) {
    this.target = target;

    target.labelName = Utils.findRequiredViewAsType(source, R.id.labelName, "field 'labelName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaqTrackDeliveryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelName = null;
  }
}
