/*
 * Connects the image view of a MenuImagesAdapter row holder to its layout and releases it again.
 * The constructor looks the view up by id and stores it in the holder. unbind clears that field
 * and may run only once for each binding.
 */
package com.sytevo.sytevo.ui.table.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class MenuImagesAdapter$ServiceItemViewHolder_ViewBinding implements Unbinder {
  private MenuImagesAdapter.ServiceItemViewHolder target;

  @UiThread
  public MenuImagesAdapter$ServiceItemViewHolder_ViewBinding(
      MenuImagesAdapter.ServiceItemViewHolder target, View source) {
    this.target = target;

    target.iv_menu_image = Utils.findRequiredViewAsType(source, R.id.iv_menu_image, "field 'iv_menu_image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuImagesAdapter.ServiceItemViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing the holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_menu_image = null;
  }
}
