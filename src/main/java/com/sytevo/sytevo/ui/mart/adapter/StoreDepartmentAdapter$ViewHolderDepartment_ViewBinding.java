/*
 * Connects the department-group row holder to its name text and its nested list, both found by id
 * in the row view. unbind sets both fields and target to null. A second unbind throws
 * IllegalStateException, because target is already null.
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

public class StoreDepartmentAdapter$ViewHolderDepartment_ViewBinding implements Unbinder {

    @UiThread
    public StoreDepartmentAdapter$ViewHolderDepartment_ViewBinding(StoreDepartmentAdapter.ViewHolderDepartment target, View source) {
        this.target = target;

        target.textName = Utils.findRequiredViewAsType(source, R.id.text_department_name, "field 'textName'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        StoreDepartmentAdapter.ViewHolderDepartment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a repeated unbind fail at the check above.
        this.target = null;

        target.textName = null;
        target.recyclerView = null;
    }

    public StoreDepartmentAdapter.ViewHolderDepartment target;
}
