/*
 * Connects the walkthrough activity to its layout. The pager, the tab indicator strip and the
 * get-started button are looked up under the given root view and stored in the activity's fields,
 * and a click on the button calls onClickButtonGetStarted. unbind reverses this by clearing those
 * fields and removing the listener, and it may run only once per binding.
 */
package com.sytevo.sytevo.ui.mart.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.sytevo.sytevo.R;

public class ViewPagerWalkThroughActivity_ViewBinding implements Unbinder {
  public ViewPagerWalkThroughActivity target;

  /**
   * Kept apart from the activity's buttonGetStarted field so that unbind can still remove the
   * listener after that field has been nulled.
   */
  public View viewButtonGetStarted;

  @UiThread
  public ViewPagerWalkThroughActivity_ViewBinding(ViewPagerWalkThroughActivity target) {
    // When only the activity is given, its window's decor view is the root that is searched, so
    // the ids must be in the activity's own content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewPagerWalkThroughActivity_ViewBinding(final ViewPagerWalkThroughActivity target,
      View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tabIndicators = Utils.findRequiredViewAsType(source, R.id.tab_indicators, "field 'tabIndicators'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.button_get_started, "field 'buttonGetStarted' and method 'onClickButtonGetStarted'");
    target.buttonGetStarted = Utils.castView(view, R.id.button_get_started, "field 'buttonGetStarted'", Button.class);
    viewButtonGetStarted = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickButtonGetStarted();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewPagerWalkThroughActivity target = this.target;
    // Throws on a second call because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabIndicators = null;
    target.buttonGetStarted = null;

    viewButtonGetStarted.setOnClickListener(null);
    viewButtonGetStarted = null;
  }
}
