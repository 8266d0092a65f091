/*
 * Connects a custom-department row holder to the views in its row layout, and disconnects them
 * again. The constructor finds each view in source by id and assigns it to the matching public
 * field of the holder. unbind sets those fields to null so the holder no longer refers to the
 * row's views. unbind works once per binding: a second call throws IllegalStateException, because
 * target is already null by then.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sytevo.sytevo.R;

public class StoreDepartmentAdapter$ViewHolderCustomDepartment_ViewBinding implements Unbinder {

    @UiThread
    public StoreDepartmentAdapter$ViewHolderCustomDepartment_ViewBinding(StoreDepartmentAdapter.ViewHolderCustomDepartment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when source has no view with this id, or when the view is
        // not a TextView. The quoted field name goes into that failure message.
        target.textName = Utils.findRequiredViewAsType(source, R.id.text_department_name, "field 'textName'", TextView.class);
        target.textFcmgMinimumSpend = Utils.findRequiredViewAsType(source, R.id.fmcg_minimum_spend, "field 'textFcmgMinimumSpend'", TextView.class);
        target.textFcmgDiscount = Utils.findRequiredViewAsType(source, R.id.fmcg_discount, "field 'textFcmgDiscount'", TextView.class);
        target.fmcgLabel = Utils.findRequiredViewAsType(source, R.id.layout_fmcg_label, "field 'fmcgLabel'", LinearLayout.class);
        target.imageFmcg = Utils.findRequiredViewAsType(source, R.id.image_fmcg, "field 'imageFmcg'", SimpleDraweeView.class);
        target.layoutFmcgViewMore = Utils.findRequiredViewAsType(source, R.id.layout_fmcg_view_more, "field 'layoutFmcgViewMore'", ConstraintLayout.class);
        target.layoutViewMore = Utils.findRequiredViewAsType(source, R.id.layout_view_more, "field 'layoutViewMore'", ConstraintLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The divider is looked up as a plain View, so no type is checked for it.
        target.divider = Utils.findRequiredView(source, R.id.divider_bottom, "field 'divider'");
    }

    @CallSuper
    @Override
    public void unbind() {
        StoreDepartmentAdapter.ViewHolderCustomDepartment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, so a repeated unbind is caught by the check above.
        this.target = null;

        target.textName = null;
        target.textFcmgMinimumSpend = null;
        target.textFcmgDiscount = null;
        target.fmcgLabel = null;
        target.imageFmcg = null;
        target.layoutFmcgViewMore = null;
        target.layoutViewMore = null;
        target.recyclerView = null;
        target.divider = null;
    }

    /**
     * The holder whose fields the constructor filled. It is null after unbind.
     */
    public StoreDepartmentAdapter.ViewHolderCustomDepartment target;
}
