/*
 * Fills the two views of a ViewHolderDepartment, the department title and its nested RecyclerView,
 * from the row view by resource id, and unbind nulls both fields again; because the first unbind
 * clears the stored target, a second call throws.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class ExpressStoreDepartmentAdapter$ViewHolderDepartment_ViewBinding implements Unbinder {
  private ExpressStoreDepartmentAdapter.ViewHolderDepartment target;

  /**
   * Both ids are required, so a layout missing either one makes this constructor throw.
   */
  @UiThread
  public ExpressStoreDepartmentAdapter$ViewHolderDepartment_ViewBinding(ExpressStoreDepartmentAdapter.ViewHolderDepartment target, View source) {
    this.target = target;

    target.textName = Utils.findRequiredViewAsType(source, R.id.text_department_name, "field 'textName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpressStoreDepartmentAdapter.ViewHolderDepartment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textName = null;
    target.recyclerView = null;
  }
}
