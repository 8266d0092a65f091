/*
 * Binds a section holder's header text and nested RecyclerView to their views by id, and releases
 * them on unbind. The constructor fails if either view is missing or has another type. unbind
 * throws IllegalStateException when called a second time, because the target reference is cleared
 * first.
 */
package com.sytevo.sytevo.ui.table.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class SectionRecyclerViewAdapter$SectionViewHolder_ViewBinding implements Unbinder {
  public SectionRecyclerViewAdapter.SectionViewHolder target;

  @UiThread
  public SectionRecyclerViewAdapter$SectionViewHolder_ViewBinding(
      SectionRecyclerViewAdapter.SectionViewHolder target, View source) {
    this.target = target;

    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
    // The id item_recycler_view maps to the field itemRecyclerView, which is why the error text
    // names the field and not the id.
    target.itemRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_recycler_view, "field 'itemRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SectionRecyclerViewAdapter.SectionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_header = null;
    target.itemRecyclerView = null;
  }
}
