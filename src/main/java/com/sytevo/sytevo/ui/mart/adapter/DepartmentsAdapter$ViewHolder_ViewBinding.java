/*
 * Attaches a DepartmentsAdapter.ViewHolder to its row. The constructor finds the department's
 * SimpleDraweeView image and name TextView in the source view and stores them on the holder.
 * unbind() nulls both fields along with the target. Either view missing from the layout makes the
 * constructor fail.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sytevo.sytevo.R;

public class DepartmentsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public DepartmentsAdapter.ViewHolder target;

  @UiThread
  public DepartmentsAdapter$ViewHolder_ViewBinding(DepartmentsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imageDepartment = Utils.findRequiredViewAsType(source, R.id.image_department, "field 'imageDepartment'", SimpleDraweeView.class);
    target.textDepartmentName = Utils.findRequiredViewAsType(source, R.id.text_department_name, "field 'textDepartmentName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepartmentsAdapter.ViewHolder target = this.target;
    // A second unbind() finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageDepartment = null;
    target.textDepartmentName = null;
  }
}
