/*
 * Connects a LandmarkSearchAdapter.ViewHolder to its row view. The constructor finds the tv_city
 * TextView in source and stores it, and unbind clears it.
 */
package com.sytevo.sytevo.ui.table.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class LandmarkSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  public LandmarkSearchAdapter.ViewHolder target;

  @UiThread
  public LandmarkSearchAdapter$ViewHolder_ViewBinding(LandmarkSearchAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // If tv_city is missing from the row layout, this fails right away, so bind never meets a null
    // view.
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LandmarkSearchAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind fails at the check above.
    this.target = null;

    target.tv_city = null;
  }
}
