/*
 * Binds the views of a CategoryViewHolder. The constructor looks up three required child views of
 * the item layout and stores them in the holder's fields. It also sends clicks on the linearLayout
 * view to the holder's onLayoutClick, through a DebouncingOnClickListener that filters rapid
 * repeat taps. unbind undoes this by nulling the holder's fields and detaching the click listener.
 */
package com.sytevo.sytevo.ui.table.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class CategoryAdapter$CategoryViewHolder_ViewBinding implements Unbinder {
  private CategoryAdapter.CategoryViewHolder target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View viewLinearLayout;

  @UiThread
  public CategoryAdapter$CategoryViewHolder_ViewBinding(
      final CategoryAdapter.CategoryViewHolder target, View source) {
    this.target = target;

    View view;
    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tvCategoryName, "field 'tvCategoryName'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The string names the method this view is bound for, so a layout without linearLayout fails
    // here with a clear message.
    view = Utils.findRequiredView(source, R.id.linearLayout, "method 'onLayoutClick'");
    viewLinearLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayoutClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryAdapter.CategoryViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCategoryName = null;
    target.tvDescription = null;
    target.recyclerView = null;

    viewLinearLayout.setOnClickListener(null);
    viewLinearLayout = null;
  }
}
