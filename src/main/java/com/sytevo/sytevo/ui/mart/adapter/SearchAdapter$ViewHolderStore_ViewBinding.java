/*
 * Binds the three views of a SearchAdapter store row holder. The constructor fetches the name
 * text, the category text and the thumbnail by id from the row layout into the holder, and unbind
 * nulls them and the target reference.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sytevo.sytevo.R;

public class SearchAdapter$ViewHolderStore_ViewBinding implements Unbinder {
  private SearchAdapter.ViewHolderStore target;

  @UiThread
  public SearchAdapter$ViewHolderStore_ViewBinding(SearchAdapter.ViewHolderStore target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.ivThumbnail, "field 'ivThumbnail'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAdapter.ViewHolderStore target = this.target;
    // Target doubles as the bound flag: once unbind has nulled it, calling unbind again throws
    // instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvCategory = null;
    target.ivThumbnail = null;
  }
}
