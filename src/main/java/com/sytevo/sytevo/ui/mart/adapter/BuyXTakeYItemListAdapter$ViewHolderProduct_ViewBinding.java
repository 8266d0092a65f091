/*
 * Connects a BuyXTakeYItemListAdapter.ViewHolderProduct to the views of its row layout. The
 * constructor looks up the seven required views by id and writes them into the holder's fields,
 * and unbind nulls them so the holder no longer holds the row's views. ButterKnife.bind in the
 * holder's constructor finds this class by its name.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class BuyXTakeYItemListAdapter$ViewHolderProduct_ViewBinding implements Unbinder {
  private BuyXTakeYItemListAdapter.ViewHolderProduct target;

  @UiThread
  public BuyXTakeYItemListAdapter$ViewHolderProduct_ViewBinding(
      BuyXTakeYItemListAdapter.ViewHolderProduct target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing from source
    // or the view has another type. The layout must therefore provide all seven ids with these
    // classes.
    target.layoutItemTakeY = Utils.findRequiredViewAsType(source, R.id.layout_item_take_y, "field 'layoutItemTakeY'", LinearLayout.class);
    target.imageProductGetYThumbnail = Utils.findRequiredViewAsType(source, R.id.image_product_take_y, "field 'imageProductGetYThumbnail'", ImageView.class);
    target.textProductTakeY = Utils.findRequiredViewAsType(source, R.id.text_product_take_y, "field 'textProductTakeY'", TextView.class);
    target.textGetYFreeName = Utils.findRequiredViewAsType(source, R.id.text_product_name_take_y, "field 'textGetYFreeName'", TextView.class);
    target.textGetYFreeSize = Utils.findRequiredViewAsType(source, R.id.text_product_size_take_y, "field 'textGetYFreeSize'", TextView.class);
    target.textGetYFreeQuantity = Utils.findRequiredViewAsType(source, R.id.text_product_quantity_take_y, "field 'textGetYFreeQuantity'", TextView.class);
    target.layoutProductPrice = Utils.findRequiredViewAsType(source, R.id.layout_product_price_take_y, "field 'layoutProductPrice'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyXTakeYItemListAdapter.ViewHolderProduct target = this.target;
    // A repeated unbind is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutItemTakeY = null;
    target.imageProductGetYThumbnail = null;
    target.textProductTakeY = null;
    target.textGetYFreeName = null;
    target.textGetYFreeSize = null;
    target.textGetYFreeQuantity = null;
    target.layoutProductPrice = null;
  }
}
