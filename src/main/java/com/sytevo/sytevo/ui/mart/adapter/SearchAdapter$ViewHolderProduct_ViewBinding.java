/*
 * Binds the views of a SearchAdapter product row holder and releases them again. The constructor
 * looks up four required views by id in the row layout and stores each one in the holder's
 * matching field, and unbind clears those fields. Utils.findRequiredViewAsType fails when a view
 * is missing or has another type, so the layout must carry all four ids.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sytevo.sytevo.R;

public class SearchAdapter$ViewHolderProduct_ViewBinding implements Unbinder {
  private SearchAdapter.ViewHolderProduct target;

  @UiThread
  public SearchAdapter$ViewHolderProduct_ViewBinding(SearchAdapter.ViewHolderProduct target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.ivThumbnail, "field 'ivThumbnail'", SimpleDraweeView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAdapter.ViewHolderProduct target = this.target;
    // A second unbind call is rejected, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvResult = null;
    target.ivThumbnail = null;
    target.recyclerView = null;
  }
}
