/*
 * Looks up each of the five row views by id inside the given row view and stores it into the
 * matching public field of a TrackingDetailsAdapter.ViewHolderALL. unbind later nulls those fields
 * again. Binding and unbinding pair one to one: the target reference is cleared on the first
 * unbind, so a second call throws.
 */
package com.sytevo.sytevo.ui.table.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class TrackingDetailsAdapter$ViewHolderALL_ViewBinding implements Unbinder {
  /**
   * Holder being filled in. unbind sets it to null, which is how a repeated unbind is detected.
   */
  public TrackingDetailsAdapter.ViewHolderALL target;

  @UiThread
  public TrackingDetailsAdapter$ViewHolderALL_ViewBinding(TrackingDetailsAdapter.ViewHolderALL target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, if the id is absent from
    // source or the view is not of the requested class. A row layout missing any of these ids
    // therefore cannot be bound.
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_discount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tv_discount'", TextView.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackingDetailsAdapter.ViewHolderALL target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_image = null;
    target.tv_name = null;
    target.tv_date = null;
    target.tv_discount = null;
    target.tv_code = null;
  }
}
