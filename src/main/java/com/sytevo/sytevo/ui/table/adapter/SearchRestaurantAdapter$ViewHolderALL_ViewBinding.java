/*
 * Binds the image and name fields of the restaurant search holder to views found by id, and clears
 * them on unbind. A required view that is missing or of the wrong type makes the constructor fail,
 * and a repeated unbind throws IllegalStateException because the target was already dropped.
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

public class SearchRestaurantAdapter$ViewHolderALL_ViewBinding implements Unbinder {
  public SearchRestaurantAdapter.ViewHolderALL target;

  @UiThread
  public SearchRestaurantAdapter$ViewHolderALL_ViewBinding(SearchRestaurantAdapter.ViewHolderALL target,
      View source) {
    this.target = target;

    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchRestaurantAdapter.ViewHolderALL target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_image = null;
    target.tv_name = null;
  }
}
