/*
 * Binds the six views of a SearchDepartmentsAdapter row. The constructor pulls two text labels,
 * two images and the two ConstraintLayout containers around them from the row layout by id into
 * the holder, and unbind nulls them. Fields ending in 2 belong to the second department slot of
 * the row.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class SearchDepartmentsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchDepartmentsAdapter.ViewHolder target;

  @UiThread
  public SearchDepartmentsAdapter$ViewHolder_ViewBinding(SearchDepartmentsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another class, so the layout must
    // provide all six ids with these types.
    target.tvDepartmentItem = Utils.findRequiredViewAsType(source, R.id.tv_department_item, "field 'tvDepartmentItem'", TextView.class);
    target.ivDepartment = Utils.findRequiredViewAsType(source, R.id.iv_department_search, "field 'ivDepartment'", ImageView.class);
    target.tvDepartmentItem2 = Utils.findRequiredViewAsType(source, R.id.tv_department_item_2, "field 'tvDepartmentItem2'", TextView.class);
    target.ivDepartment2 = Utils.findRequiredViewAsType(source, R.id.iv_department_search_2, "field 'ivDepartment2'", ImageView.class);
    target.container1 = Utils.findRequiredViewAsType(source, R.id.container_1, "field 'container1'", ConstraintLayout.class);
    target.container2 = Utils.findRequiredViewAsType(source, R.id.container_2, "field 'container2'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDepartmentsAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDepartmentItem = null;
    target.ivDepartment = null;
    target.tvDepartmentItem2 = null;
    target.ivDepartment2 = null;
    target.container1 = null;
    target.container2 = null;
  }
}
