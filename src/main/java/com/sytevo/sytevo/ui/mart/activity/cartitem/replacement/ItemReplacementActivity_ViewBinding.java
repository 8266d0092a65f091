/*
 * Connects the replacement screen's tab bar, pager and search field to fields of
 * ItemReplacementActivity by id. unbind sets those fields back to null and can run only once.
 */
package com.sytevo.sytevo.ui.mart.activity.cartitem.replacement;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.sytevo.sytevo.R;

public class ItemReplacementActivity_ViewBinding implements Unbinder {
  public ItemReplacementActivity target;

  @UiThread
  public ItemReplacementActivity_ViewBinding(ItemReplacementActivity target) {
    // Uses the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ItemReplacementActivity_ViewBinding(ItemReplacementActivity target, View source) {
    this.target = target;

    // Throws when a view is missing or has a different type, and the quoted text names the field
    // in the error.
    target.tabLayoutAisles = Utils.findRequiredViewAsType(source, R.id.layout_tab_aisles, "field 'tabLayoutAisles'", TabLayout.class);
    target.viewPagerReplacements = Utils.findRequiredViewAsType(source, R.id.view_pager_replacements, "field 'viewPagerReplacements'", ViewPager.class);
    target.editTextSearch = Utils.findRequiredViewAsType(source, R.id.edit_text_search, "field 'editTextSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemReplacementActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayoutAisles = null;
    target.viewPagerReplacements = null;
    target.editTextSearch = null;
  }
}
