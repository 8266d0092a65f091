/*
 * Binds the activity's ProgressBar with id loader to its loader field and nulls it in unbind. A
 * missing id, or a view of another type, throws an exception naming the field.
 */
package com.sytevo.sytevo.ui.mart.activity.trackorder;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class TrackOrderActivity_ViewBinding implements Unbinder {
  public TrackOrderActivity target;

  @UiThread
  public TrackOrderActivity_ViewBinding(TrackOrderActivity target) {
    // Searches from the window's decor view, so call this after setting the content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrackOrderActivity_ViewBinding(TrackOrderActivity target, View source) {
    this.target = target;

    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loader = null;
  }
}
