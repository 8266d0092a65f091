/*
 * Binds the tabLayout and viewPager fields of a MetroTableMenuActivity to views found under a root
 * view, and clears them again on unbind. The one-argument constructor uses the window's decor view
 * as that root. A missing view, or one of the wrong type, fails in the lookup.
 */
package com.sytevo.sytevo.ui.table.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.ui.table.utils.CustomViewPager;

public class MetroTableMenuActivity_ViewBinding implements Unbinder {
  public MetroTableMenuActivity target;

  @UiThread
  public MetroTableMenuActivity_ViewBinding(MetroTableMenuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MetroTableMenuActivity_ViewBinding(MetroTableMenuActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MetroTableMenuActivity target = this.target;
    // Clearing target first makes unbind one-shot, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
