/*
 * Binds the views of TrackingHistoryActivity to its annotated fields by id and releases them again
 * on unbind. Constructing the binding does every lookup at once, and unbind sets each field back
 * to null and clears the target. A further unbind after that throws.
 */
package com.sytevo.sytevo.ui.table.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class TrackingHistoryActivity_ViewBinding implements Unbinder {
  public TrackingHistoryActivity target;

  @UiThread
  public TrackingHistoryActivity_ViewBinding(TrackingHistoryActivity target) {
    // The activity form searches the window's decor view, so the layout must already be set, as
    // onCreate does before it binds.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrackingHistoryActivity_ViewBinding(TrackingHistoryActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the stated class;
    // the quoted field name goes into that error message.
    target.recyclerViewActive = Utils.findRequiredViewAsType(source, R.id.recyclerViewActive, "field 'recyclerViewActive'", RecyclerView.class);
    target.recyclerViewHistory = Utils.findRequiredViewAsType(source, R.id.recyclerViewHistory, "field 'recyclerViewHistory'", RecyclerView.class);
    target.llLoadMoreHistory = Utils.findRequiredViewAsType(source, R.id.llLoadMoreHistory, "field 'llLoadMoreHistory'", LinearLayout.class);
    target.cl_tracking_history = Utils.findRequiredViewAsType(source, R.id.cl_tracking_history, "field 'cl_tracking_history'", ConstraintLayout.class);
    target.cl_tracking_active = Utils.findRequiredViewAsType(source, R.id.cl_tracking_active, "field 'cl_tracking_active'", ConstraintLayout.class);
    target.tv_headerActive = Utils.findRequiredViewAsType(source, R.id.tv_headerActive, "field 'tv_headerActive'", TextView.class);
    target.tv_headerHistory = Utils.findRequiredViewAsType(source, R.id.tv_headerHistory, "field 'tv_headerHistory'", TextView.class);
    target.pb_loadingActive = Utils.findRequiredViewAsType(source, R.id.pb_loadingActive, "field 'pb_loadingActive'", ProgressBar.class);
    target.pb_loadingHistory = Utils.findRequiredViewAsType(source, R.id.pb_loadingHistory, "field 'pb_loadingHistory'", ProgressBar.class);
    target.nsv_tracking = Utils.findRequiredViewAsType(source, R.id.nsv_tracking, "field 'nsv_tracking'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackingHistoryActivity target = this.target;
    // A second unbind is rejected because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields read null, so code that runs after unbind must not use
    // them.
    target.recyclerViewActive = null;
    target.recyclerViewHistory = null;
    target.llLoadMoreHistory = null;
    target.cl_tracking_history = null;
    target.cl_tracking_active = null;
    target.tv_headerActive = null;
    target.tv_headerHistory = null;
    target.pb_loadingActive = null;
    target.pb_loadingHistory = null;
    target.nsv_tracking = null;
  }
}
