/*
 * Wires a RecentSearchTableAddressAdapter.ViewHolderALL to its row: the constructor fills tv_item
 * and ivSearchIcon from the source view by id and throws if either view is absent, and unbind
 * nulls them again. It binds the same two ids as the recent-cuisines row because both holders use
 * the item_table_recent_search layout.
 */
package com.sytevo.sytevo.ui.table.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class RecentSearchTableAddressAdapter$ViewHolderALL_ViewBinding implements Unbinder {
  public RecentSearchTableAddressAdapter.ViewHolderALL target;

  @UiThread
  public RecentSearchTableAddressAdapter$ViewHolderALL_ViewBinding(
      RecentSearchTableAddressAdapter.ViewHolderALL target, View source) {
    this.target = target;

    target.tv_item = Utils.findRequiredViewAsType(source, R.id.tv_item, "field 'tv_item'", TextView.class);
    target.ivSearchIcon = Utils.findRequiredViewAsType(source, R.id.ivSearchIcon, "field 'ivSearchIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentSearchTableAddressAdapter.ViewHolderALL target = this.target;
    // The first unbind set target to null, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_item = null;
    target.ivSearchIcon = null;
  }
}
