/*
 * Binds four views of a StoreMainActivity to its fields and nulls them in unbind: the
 * NoSwipePager, the parent ConstraintLayout, the bottom navigation view and the fmcgPopUp card.
 * Each lookup throws an exception naming the field if the id is missing or the view has another
 * type, so the layout must contain all four ids.
 */
package com.sytevo.sytevo.ui.mart.activity.store;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.ui.mart.customview.NoSwipePager;

public class StoreMainActivity_ViewBinding implements Unbinder {
  public StoreMainActivity target;

  @UiThread
  public StoreMainActivity_ViewBinding(StoreMainActivity target) {
    // Looks from the window's decor view, which requires the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreMainActivity_ViewBinding(StoreMainActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoSwipePager.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.layout_parent, "field 'parentLayout'", ConstraintLayout.class);
    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", BottomNavigationView.class);
    target.fmcgPopUp = Utils.findRequiredViewAsType(source, R.id.fmcg_pop_up, "field 'fmcgPopUp'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreMainActivity target = this.target;
    // Guards against unbinding twice, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.parentLayout = null;
    target.navView = null;
    target.fmcgPopUp = null;
  }
}
