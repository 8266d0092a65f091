/*
 * Binds the sort screen's radio group, its six options, the close image and the apply button to
 * SortByCategoriesActivity fields, and clears them in unbind. Each lookup is a required lookup by
 * id under source, so a missing id or a mismatched view type throws during binding. No click
 * listeners are set here; the activity attaches its own in onCreate, so unbind only nulls fields.
 */
package com.sytevo.sytevo.ui.mart.activity.sortfilter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class SortByCategoriesActivity_ViewBinding implements Unbinder {
  public SortByCategoriesActivity target;

  @UiThread
  public SortByCategoriesActivity_ViewBinding(SortByCategoriesActivity target) {
    // Searches the window's decor view, so it must run after setContentView has inflated the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SortByCategoriesActivity_ViewBinding(SortByCategoriesActivity target, View source) {
    this.target = target;

    // Fields are set in the order listed, so a failure on a later id leaves the earlier fields
    // already assigned.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.rb_popularity = Utils.findRequiredViewAsType(source, R.id.rb_popularity, "field 'rb_popularity'", RadioButton.class);
    target.rb_promotions = Utils.findRequiredViewAsType(source, R.id.rb_promotions, "field 'rb_promotions'", RadioButton.class);
    target.rb_lowestPrice = Utils.findRequiredViewAsType(source, R.id.rb_lowestPrice, "field 'rb_lowestPrice'", RadioButton.class);
    target.rb_highestPrice = Utils.findRequiredViewAsType(source, R.id.rb_highestPrice, "field 'rb_highestPrice'", RadioButton.class);
    target.rb_atoz = Utils.findRequiredViewAsType(source, R.id.rb_atoz, "field 'rb_atoz'", RadioButton.class);
    target.rb_ztoa = Utils.findRequiredViewAsType(source, R.id.rb_ztoa, "field 'rb_ztoa'", RadioButton.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.btnSortApply = Utils.findRequiredViewAsType(source, R.id.btn_sort_apply, "field 'btnSortApply'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SortByCategoriesActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields are nulled; the listeners the activity set on these views are left in place.
    target.radioGroup = null;
    target.rb_popularity = null;
    target.rb_promotions = null;
    target.rb_lowestPrice = null;
    target.rb_highestPrice = null;
    target.rb_atoz = null;
    target.rb_ztoa = null;
    target.ivClose = null;
    target.btnSortApply = null;
  }
}
