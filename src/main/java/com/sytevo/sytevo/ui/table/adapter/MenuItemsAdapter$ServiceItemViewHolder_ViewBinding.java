/*
 * Connects the five views of a MenuItemsAdapter row holder to its layout and releases them: the
 * two price texts, the name, the description and the image. Each lookup is required, so building
 * fails if the layout lacks one of these ids or holds a different view type there. unbind nulls
 * the same five fields and throws if it runs a second time.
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

public class MenuItemsAdapter$ServiceItemViewHolder_ViewBinding implements Unbinder {
  private MenuItemsAdapter.ServiceItemViewHolder target;

  @UiThread
  public MenuItemsAdapter$ServiceItemViewHolder_ViewBinding(
      MenuItemsAdapter.ServiceItemViewHolder target, View source) {
    this.target = target;

    target.tv_discounted_price = Utils.findRequiredViewAsType(source, R.id.tv_discounted_price, "field 'tv_discounted_price'", TextView.class);
    target.tv_original_price = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tv_original_price'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_menu_description = Utils.findRequiredViewAsType(source, R.id.tv_menu_description, "field 'tv_menu_description'", TextView.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuItemsAdapter.ServiceItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail the null check.
    this.target = null;

    target.tv_discounted_price = null;
    target.tv_original_price = null;
    target.tv_name = null;
    target.tv_menu_description = null;
    target.iv_image = null;
  }
}
