/*
 * Fills the two view fields of an express-department row holder by looking each up by id in the
 * source view, and clears them again in unbind. The constructor must run before unbind. Unbind may
 * run only once, because a second call finds target null and throws IllegalStateException.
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

public class ExpressDepartmentsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ExpressDepartmentsAdapter.ViewHolder target;

  @UiThread
  public ExpressDepartmentsAdapter$ViewHolder_ViewBinding(ExpressDepartmentsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the layout lacks this id, so renaming the id
    // in layout_item_express_departments breaks holder creation.
    target.imageDepartment = Utils.findRequiredViewAsType(source, R.id.image_department, "field 'imageDepartment'", SimpleDraweeView.class);
    target.textDepartmentName = Utils.findRequiredViewAsType(source, R.id.text_department_name, "field 'textDepartmentName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpressDepartmentsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageDepartment = null;
    target.textDepartmentName = null;
  }
}
