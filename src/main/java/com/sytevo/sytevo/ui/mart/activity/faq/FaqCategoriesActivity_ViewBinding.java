/*
 * Looks up the views of a FaqCategoriesActivity by id, stores them in its fields, and sends clicks
 * on the toolbar back image to backAction through a debounced listener. unbind undoes all of this:
 * it nulls the fields and removes the listener, and it can succeed only once.
 */
package com.sytevo.sytevo.ui.mart.activity.faq;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class FaqCategoriesActivity_ViewBinding implements Unbinder {
  private FaqCategoriesActivity target;

  private View toolbarBackImageView;

  @UiThread
  public FaqCategoriesActivity_ViewBinding(FaqCategoriesActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaqCategoriesActivity_ViewBinding(final FaqCategoriesActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is absent or the view has the wrong type, and the
    // quoted field name is used in the error message.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.toolbar_back_label = Utils.findRequiredViewAsType(source, R.id.toolbar_back_label, "field 'toolbar_back_label'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back_image, "method 'backAction'");
    // Kept so that unbind can remove its click listener.
    toolbarBackImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backAction(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FaqCategoriesActivity target = this.target;
    // A second call fails with IllegalStateException instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.toolbar_back_label = null;

    toolbarBackImageView.setOnClickListener(null);
    toolbarBackImageView = null;
  }
}
