/*
 * Connects the filter screen's layout to FilterByCategoriesActivity fields and routes three clicks
 * to the activity's applyAction, resetAction and cancelAction. The constructor looks up each view
 * by id under source, casts it to the field's type and stores it on the target. Butter Knife's
 * required lookups throw if an id is absent or has the wrong type. The apply, reset and back views
 * are also kept in this object so unbind can detach their listeners. unbind nulls every bound
 * field, may run once, and throws on a second call.
 */
package com.sytevo.sytevo.ui.mart.activity.sortfilter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class FilterByCategoriesActivity_ViewBinding implements Unbinder {
  public FilterByCategoriesActivity target;

  /**
   * Held only so unbind can remove the click listener; the activity's own field for this button is
   * cleared separately.
   */
  public View applyButtonView;

  public View resetButtonView;

  public View backView;

  @UiThread
  public FilterByCategoriesActivity_ViewBinding(FilterByCategoriesActivity target) {
    // Searches the whole window, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterByCategoriesActivity_ViewBinding(FilterByCategoriesActivity target, View source) {
    this.target = target;

    View view;
    target.rvBrands = Utils.findRequiredViewAsType(source, R.id.rvBrands, "field 'rvBrands'", RecyclerView.class);
    target.llLoadMore = Utils.findRequiredViewAsType(source, R.id.filter_categories_load_more, "field 'llLoadMore'", LinearLayout.class);
    target.layoutDepartments = Utils.findRequiredViewAsType(source, R.id.layoutDepartments, "field 'layoutDepartments'", LinearLayout.class);
    target.layoutBrands = Utils.findRequiredViewAsType(source, R.id.layoutBrands, "field 'layoutBrands'", ConstraintLayout.class);
    target.tvViewMoreBrand = Utils.findRequiredViewAsType(source, R.id.tvViewMoreBrand, "field 'tvViewMoreBrand'", TextView.class);
    // The view is found once and then cast, because the same instance needs both the field
    // assignment and a click listener.
    view = Utils.findRequiredView(source, R.id.filter_apply_button, "field 'btnFilterApply' and method 'applyAction'");
    target.btnFilterApply = Utils.castView(view, R.id.filter_apply_button, "field 'btnFilterApply'", Button.class);
    applyButtonView = view;
    // The debouncing listener drops taps that arrive before a previous debounced click has
    // finished, so a double tap does not run applyAction twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The anonymous listener captures target, which is why unbind must remove it to release
        // the activity.
        target.applyAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_reset_button2, "field 'btnFilterReset' and method 'resetAction'");
    target.btnFilterReset = Utils.castView(view, R.id.filter_reset_button2, "field 'btnFilterReset'", Button.class);
    resetButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.resetAction();
      }
    });
    target.radioDepartments = Utils.findRequiredViewAsType(source, R.id.radioDepartments, "field 'radioDepartments'", RadioGroup.class);
    target.txtSelectedDept = Utils.findRequiredViewAsType(source, R.id.txt_selected_dept, "field 'txtSelectedDept'", TextView.class);
    target.txtWithin = Utils.findRequiredViewAsType(source, R.id.txt_within, "field 'txtWithin'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The back image has no field on the activity; it is bound only for its click, and backView is
    // its sole reference here.
    view = Utils.findRequiredView(source, R.id.image_back, "method 'cancelAction'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.cancelAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterByCategoriesActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind fails fast instead of nulling
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBrands = null;
    target.llLoadMore = null;
    target.layoutDepartments = null;
    target.layoutBrands = null;
    target.tvViewMoreBrand = null;
    target.btnFilterApply = null;
    target.btnFilterReset = null;
    target.radioDepartments = null;
    target.txtSelectedDept = null;
    target.txtWithin = null;
    target.progressBar = null;

    // Listeners are removed after the fields are nulled; these three views are the only ones that
    // received listeners in the constructor.
    applyButtonView.setOnClickListener(null);
    applyButtonView = null;
    resetButtonView.setOnClickListener(null);
    resetButtonView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
