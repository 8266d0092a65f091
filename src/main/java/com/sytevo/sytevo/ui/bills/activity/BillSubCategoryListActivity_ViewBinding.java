/*
 * ButterKnife binding that finds BillSubCategoryListActivity's RecyclerView by R.id.recyclerView,
 * assigns it, and sets it back to null on unbind.
 */
package com.sytevo.sytevo.ui.bills.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class BillSubCategoryListActivity_ViewBinding implements Unbinder {
  public BillSubCategoryListActivity target;

  @UiThread
  public BillSubCategoryListActivity_ViewBinding(BillSubCategoryListActivity target) {
    // When no root view is passed, the window's decor view is the one searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillSubCategoryListActivity_ViewBinding(BillSubCategoryListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillSubCategoryListActivity target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
