/*
 * Fills TrackOrderListAdapter.ViewHolderJobOrder's jobOrderView and the two views v_job_order1 and
 * v_job_order2 when ButterKnife.bind runs in the holder's constructor. unbind nulls all three and
 * refuses a second call.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.ui.mart.customview.JobOrderView;

public class TrackOrderListAdapter$ViewHolderJobOrder_ViewBinding implements Unbinder {
  public TrackOrderListAdapter.ViewHolderJobOrder target;

  @UiThread
  public TrackOrderListAdapter$ViewHolderJobOrder_ViewBinding(
      TrackOrderListAdapter.ViewHolderJobOrder target, View source) {
    this.target = target;

    target.jobOrderView = Utils.findRequiredViewAsType(source, R.id.job_order_view, "field 'jobOrderView'", JobOrderView.class);
    // These two are fetched as plain View without a class check, since bind only toggles their
    // visibility.
    target.v_job_order1 = Utils.findRequiredView(source, R.id.v_job_order1, "field 'v_job_order1'");
    target.v_job_order2 = Utils.findRequiredView(source, R.id.v_job_order2, "field 'v_job_order2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackOrderListAdapter.ViewHolderJobOrder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here is what makes a repeated unbind hit the exception above.
    this.target = null;

    target.jobOrderView = null;
    target.v_job_order1 = null;
    target.v_job_order2 = null;
  }
}
