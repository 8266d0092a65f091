/*
 * Connects the holder's tv_item field to the TextView with that id in a row view, and clears it on
 * unbind. A second unbind finds target null and throws IllegalStateException, so each binding
 * unbinds once.
 */
package com.sytevo.sytevo.ui.table.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class TableRecentSearchAdapter$ViewHolderALL_ViewBinding
  implements Unbinder
{
  public TableRecentSearchAdapter.ViewHolderALL target;
  
  @UiThread
  public TableRecentSearchAdapter$ViewHolderALL_ViewBinding(TableRecentSearchAdapter.ViewHolderALL target, View source)
  {
    this.target = target;
    
    // This throws if the row layout lacks a TextView with this id; the quoted name appears in the
    // error.
    target.tv_item = Utils.findRequiredViewAsType(source, R.id.tv_item, "field 'tv_item'", TextView.class);
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    TableRecentSearchAdapter.ViewHolderALL target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    
    target.tv_item = null;
  }
}
