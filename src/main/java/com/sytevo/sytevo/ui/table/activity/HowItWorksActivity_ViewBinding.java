/*
 * Finds the two RecyclerViews HowItWorksActivity needs in a view tree and assigns them to its
 * public fields; unbind clears them again.
 */
package com.sytevo.sytevo.ui.table.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class HowItWorksActivity_ViewBinding implements Unbinder {
  public HowItWorksActivity target;

  @UiThread
  public HowItWorksActivity_ViewBinding(HowItWorksActivity target) {
    // Using the window's decor view as the root lets the lookup cover the whole content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HowItWorksActivity_ViewBinding(HowItWorksActivity target, View source) {
    this.target = target;

    target.rv_faq = Utils.findRequiredViewAsType(source, R.id.rv_faq, "field 'rv_faq'", RecyclerView.class);
    target.rv_how_to_used = Utils.findRequiredViewAsType(source, R.id.rv_how_to_used, "field 'rv_how_to_used'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HowItWorksActivity target = this.target;
    // A binding can be cleared once; target is nulled below, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_faq = null;
    target.rv_how_to_used = null;
  }
}
