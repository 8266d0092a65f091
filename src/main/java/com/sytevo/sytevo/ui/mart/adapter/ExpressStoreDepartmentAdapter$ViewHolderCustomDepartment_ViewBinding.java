/*
 * Connects a ViewHolderCustomDepartment to its row layout and later releases it. The constructor
 * looks up nine views in the row view by resource id and stores each in the matching holder field,
 * and unbind sets those same fields back to null. Each lookup uses ButterKnife's required-view
 * helpers, which throw with the quoted field description in the message when an id is absent from
 * the inflated layout. Eight views are cast to a widget type, and the divider is kept as a plain
 * View.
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

public class ExpressStoreDepartmentAdapter$ViewHolderCustomDepartment_ViewBinding implements Unbinder {
  private ExpressStoreDepartmentAdapter.ViewHolderCustomDepartment target;

  /**
   * Runs on the UI thread after the row is inflated. The target is kept so that unbind can find it
   * later.
   */
  @UiThread
  public ExpressStoreDepartmentAdapter$ViewHolderCustomDepartment_ViewBinding(ExpressStoreDepartmentAdapter.ViewHolderCustomDepartment target,
      View source) {
    this.target = target;

    target.textName = Utils.findRequiredViewAsType(source, R.id.text_department_name, "field 'textName'", TextView.class);
    target.textFcmgMinimumSpend = Utils.findRequiredViewAsType(source, R.id.fmcg_minimum_spend, "field 'textFcmgMinimumSpend'", TextView.class);
    target.textFcmgDiscount = Utils.findRequiredViewAsType(source, R.id.fmcg_discount, "field 'textFcmgDiscount'", TextView.class);
    target.fmcgLabel = Utils.findRequiredViewAsType(source, R.id.layout_fmcg_label, "field 'fmcgLabel'", LinearLayout.class);
    target.imageFmcg = Utils.findRequiredViewAsType(source, R.id.image_fmcg, "field 'imageFmcg'", SimpleDraweeView.class);
    target.layoutFmcgViewMore = Utils.findRequiredViewAsType(source, R.id.layout_fmcg_view_more, "field 'layoutFmcgViewMore'", ConstraintLayout.class);
    target.layoutViewMore = Utils.findRequiredViewAsType(source, R.id.layout_view_more, "field 'layoutViewMore'", ConstraintLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider_bottom, "field 'divider'");
  }

  /**
   * Works only once. The first call clears the stored target, so a second call finds null and
   * throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    ExpressStoreDepartmentAdapter.ViewHolderCustomDepartment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
}
