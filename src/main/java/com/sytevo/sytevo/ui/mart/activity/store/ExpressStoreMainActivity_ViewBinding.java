/*
 * Looks up four views of an ExpressStoreMainActivity by id, stores them in the activity's fields,
 * and nulls those fields again in unbind. Lookup reads the current view tree, so binding must
 * happen after the content view is set. A missing id, or a view of another type, raises an
 * exception that names the field.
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

public class ExpressStoreMainActivity_ViewBinding implements Unbinder {
  public ExpressStoreMainActivity target;

  @UiThread
  public ExpressStoreMainActivity_ViewBinding(ExpressStoreMainActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be attached.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpressStoreMainActivity_ViewBinding(ExpressStoreMainActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoSwipePager.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.layout_parent, "field 'parentLayout'", ConstraintLayout.class);
    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", BottomNavigationView.class);
    target.fmcgPopUp = Utils.findRequiredViewAsType(source, R.id.fmcg_pop_up, "field 'fmcgPopUp'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpressStoreMainActivity target = this.target;
    // A second unbind throws here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.parentLayout = null;
    target.navView = null;
    target.fmcgPopUp = null;
  }
}
