/*
 * Wires a WhatIsExpressStoreAdapter.ViewHolder to its title and description text views by id,
 * casting each and failing with a message naming the field if one is missing or mistyped. unbind
 * clears both fields and the target, so calling it a second time throws IllegalStateException.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class WhatIsExpressStoreAdapter$ViewHolder_ViewBinding implements Unbinder {
  public WhatIsExpressStoreAdapter.ViewHolder target;

  @UiThread
  public WhatIsExpressStoreAdapter$ViewHolder_ViewBinding(
      WhatIsExpressStoreAdapter.ViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_express_store_title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.tv_express_store_desc, "field 'desc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WhatIsExpressStoreAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.desc = null;
  }
}
