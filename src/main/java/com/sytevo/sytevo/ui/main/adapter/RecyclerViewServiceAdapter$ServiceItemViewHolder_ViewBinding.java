/*
 * Wires a ServiceItemViewHolder to the views of its item row and later releases them. The
 * constructor looks up five views by id in source, each checked against its expected type, and
 * stores them in the holder's matching fields. unbind clears those fields and the holder
 * reference, so it can succeed only once per binding.
 */
package com.sytevo.sytevo.ui.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sytevo.sytevo.R;

public class RecyclerViewServiceAdapter$ServiceItemViewHolder_ViewBinding implements Unbinder {
  public RecyclerViewServiceAdapter.ServiceItemViewHolder target;

  @UiThread
  public RecyclerViewServiceAdapter$ServiceItemViewHolder_ViewBinding(
      RecyclerViewServiceAdapter.ServiceItemViewHolder target, View source) {
    this.target = target;

    // If a view is missing or has a different type, ButterKnife throws, and the message names the
    // field given in the description string.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", SimpleDraweeView.class);
    target.labelName = Utils.findRequiredViewAsType(source, R.id.labelName, "field 'labelName'", TextView.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
    target.iv_new = Utils.findRequiredViewAsType(source, R.id.iv_new, "field 'iv_new'", ImageView.class);
    target.tv_suspended = Utils.findRequiredViewAsType(source, R.id.tv_suspended, "field 'tv_suspended'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerViewServiceAdapter.ServiceItemViewHolder target = this.target;
    // A second unbind finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.labelName = null;
    target.tv_description = null;
    target.iv_new = null;
    target.tv_suspended = null;
  }
}
