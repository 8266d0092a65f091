/*
 * Connects a TrackAdapter.ViewHolderMart to the icon, status, name, amount and date views of its
 * tracking row. The constructor assigns each one after a type-checked lookup by id. unbind clears
 * them and target, and a repeat call fails.
 */
package com.sytevo.sytevo.ui.main.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sytevo.sytevo.R;

public class TrackAdapter$ViewHolderMart_ViewBinding implements Unbinder {
  public TrackAdapter.ViewHolderMart target;

  @UiThread
  public TrackAdapter$ViewHolderMart_ViewBinding(TrackAdapter.ViewHolderMart target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the requested
    // class.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", SimpleDraweeView.class);
    target.labelStatus = Utils.findRequiredViewAsType(source, R.id.labelStatus, "field 'labelStatus'", TextView.class);
    target.labelName = Utils.findRequiredViewAsType(source, R.id.labelName, "field 'labelName'", TextView.class);
    target.labelAmount = Utils.findRequiredViewAsType(source, R.id.labelAmount, "field 'labelAmount'", TextView.class);
    target.labelDate = Utils.findRequiredViewAsType(source, R.id.labelDate, "field 'labelDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackAdapter.ViewHolderMart target = this.target;
    // target becomes null after the first unbind, so a second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.labelStatus = null;
    target.labelName = null;
    target.labelAmount = null;
    target.labelDate = null;
  }
}
