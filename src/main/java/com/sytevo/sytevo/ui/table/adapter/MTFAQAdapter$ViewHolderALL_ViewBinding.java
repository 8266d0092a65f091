/*
 * Connects an MTFAQAdapter.ViewHolderALL to its row view. The constructor finds the tv_question
 * TextView in source and stores it in the holder, and unbind clears it once.
 */
package com.sytevo.sytevo.ui.table.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class MTFAQAdapter$ViewHolderALL_ViewBinding implements Unbinder {
  public MTFAQAdapter.ViewHolderALL target;

  @UiThread
  public MTFAQAdapter$ViewHolderALL_ViewBinding(MTFAQAdapter.ViewHolderALL target, View source) {
    this.target = target;

    // Fails right away if tv_question is missing from the FAQ row layout, so bind never sees a
    // null field.
    target.tv_question = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tv_question'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MTFAQAdapter.ViewHolderALL target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind fail at the check above.
    this.target = null;

    target.tv_question = null;
  }
}
