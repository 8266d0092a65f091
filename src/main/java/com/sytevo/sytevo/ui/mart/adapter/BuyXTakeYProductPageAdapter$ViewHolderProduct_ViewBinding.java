/*
 * Wires the three views of a free-product row into the holder's fields and clears them again. The
 * constructor must run on the UI thread against the row's inflated view. unbind may run only once,
 * because it nulls the stored holder first and a second call finds it missing and throws
 * IllegalStateException.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class BuyXTakeYProductPageAdapter$ViewHolderProduct_ViewBinding implements Unbinder {
  public BuyXTakeYProductPageAdapter.ViewHolderProduct target;

  @UiThread
  public BuyXTakeYProductPageAdapter$ViewHolderProduct_ViewBinding(
      BuyXTakeYProductPageAdapter.ViewHolderProduct target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view is not the requested type,
    // so the layout and the field types must stay in step.
    target.imageProductGetYThumbnail = Utils.findRequiredViewAsType(source, R.id.image_product_get_y_thumbnail, "field 'imageProductGetYThumbnail'", ImageView.class);
    target.textGetYFreeName = Utils.findRequiredViewAsType(source, R.id.text_get_y_free_name, "field 'textGetYFreeName'", TextView.class);
    target.textGetYFreeSize = Utils.findRequiredViewAsType(source, R.id.text_get_y_free_size, "field 'textGetYFreeSize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyXTakeYProductPageAdapter.ViewHolderProduct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageProductGetYThumbnail = null;
    target.textGetYFreeName = null;
    target.textGetYFreeSize = null;
  }
}
