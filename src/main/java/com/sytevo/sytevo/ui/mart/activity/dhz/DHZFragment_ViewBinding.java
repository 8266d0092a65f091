/*
 * Finds the three views that DHZFragment marks with @BindView in an inflated layout and assigns
 * them to its fields, then clears them again on unbind. findRequiredViewAsType fails when an id is
 * missing or has the wrong type.
 */
package com.sytevo.sytevo.ui.mart.activity.dhz;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class DHZFragment_ViewBinding implements Unbinder {
  public DHZFragment target;

  @UiThread
  public DHZFragment_ViewBinding(DHZFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_product, "field 'recyclerView'", RecyclerView.class);
    target.llLoadMore = Utils.findRequiredViewAsType(source, R.id.llLoadMore, "field 'llLoadMore'", LinearLayout.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout_product, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DHZFragment target = this.target;
    // A second unbind call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llLoadMore = null;
    target.swipeLayout = null;
  }
}
