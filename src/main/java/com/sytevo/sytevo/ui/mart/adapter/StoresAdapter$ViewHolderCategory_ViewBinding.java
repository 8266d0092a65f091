/*
 * Connects the category view holder of StoresAdapter to its tile layout. The constructor finds the
 * name text and the thumbnail image by id and stores them in the holder, failing with an
 * IllegalStateException that names the field when either view is missing. unbind clears both
 * fields and throws if the binding was already cleared.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sytevo.sytevo.R;

public class StoresAdapter$ViewHolderCategory_ViewBinding implements Unbinder {
  public StoresAdapter.ViewHolderCategory target;

  @UiThread
  public StoresAdapter$ViewHolderCategory_ViewBinding(
      StoresAdapter.ViewHolderCategory target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.ivThumbnail, "field 'ivThumbnail'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoresAdapter.ViewHolderCategory target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivThumbnail = null;
  }
}
