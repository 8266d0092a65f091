/*
 * Binds the product image, count text and group container fields of
 * HorizontalProductsAdapter.ViewHolderProduct to the views with matching ids under source, and
 * clears them again on unbind. findRequiredViewAsType throws if a view is missing or of the wrong
 * type, naming the field in its message.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class HorizontalProductsAdapter$ViewHolderProduct_ViewBinding implements Unbinder {
  public HorizontalProductsAdapter.ViewHolderProduct target;

  @UiThread
  public HorizontalProductsAdapter$ViewHolderProduct_ViewBinding(
      HorizontalProductsAdapter.ViewHolderProduct target, View source) {
    this.target = target;

    target.imageProduct = Utils.findRequiredViewAsType(source, R.id.imageProduct, "field 'imageProduct'", ImageView.class);
    target.txtProductCount = Utils.findRequiredViewAsType(source, R.id.txtProductCount, "field 'txtProductCount'", TextView.class);
    target.groupContainer = Utils.findRequiredViewAsType(source, R.id.cl_item_group_container, "field 'groupContainer'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HorizontalProductsAdapter.ViewHolderProduct target = this.target;
    // A binding can be cleared once; a second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageProduct = null;
    target.txtProductCount = null;
    target.groupContainer = null;
  }
}
