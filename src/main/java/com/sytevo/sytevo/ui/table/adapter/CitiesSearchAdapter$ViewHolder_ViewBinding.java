/*
 * Binds the one required tv_city view of a CitiesSearchAdapter.ViewHolder in the constructor and
 * clears it in unbind. unbind throws if called a second time, because target is already null.
 */
package com.sytevo.sytevo.ui.table.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class CitiesSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a repeat call detects the null and throws.
   */
  private CitiesSearchAdapter.ViewHolder target;

  @UiThread
  public CitiesSearchAdapter$ViewHolder_ViewBinding(CitiesSearchAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CitiesSearchAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_city = null;
  }
}
