/*
 * Connects an MTStepAdapter.ViewHolderALL to its row view. The constructor finds the step and
 * description TextViews in source and stores them in the holder. unbind clears both and can run
 * only once.
 */
package com.sytevo.sytevo.ui.table.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class MTStepAdapter$ViewHolderALL_ViewBinding implements Unbinder {
  public MTStepAdapter.ViewHolderALL target;

  @UiThread
  public MTStepAdapter$ViewHolderALL_ViewBinding(MTStepAdapter.ViewHolderALL target, View source) {
    this.target = target;

    // Each lookup fails right away if its id is missing from the step row layout, so a wrong
    // layout breaks holder creation, not a later bind.
    target.tv_step = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'tv_step'", TextView.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MTStepAdapter.ViewHolderALL target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind fails at the check above.
    this.target = null;

    target.tv_step = null;
    target.tv_description = null;
  }
}
