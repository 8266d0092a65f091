/*
 * Looks up five views of a recent-or-suggested search row by id and stores them in the holder's
 * public fields, then releases them again on unbind. The constructor must run against the row's
 * inflated view before the holder shows any data. unbind clears the holder's fields and this
 * binder's link to it, so it can succeed only once.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class SearchSuggestedRecentAdapter$ViewHolderRecentSuggested_ViewBinding implements Unbinder {
  public SearchSuggestedRecentAdapter.ViewHolderRecentSuggested target;

  @UiThread
  public SearchSuggestedRecentAdapter$ViewHolderRecentSuggested_ViewBinding(
      SearchSuggestedRecentAdapter.ViewHolderRecentSuggested target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class, so layout and field types must stay in step.
    target.tv_item = Utils.findRequiredViewAsType(source, R.id.tv_item, "field 'tv_item'", TextView.class);
    target.tvStoreLocation = Utils.findRequiredViewAsType(source, R.id.tv_store_location, "field 'tvStoreLocation'", TextView.class);
    target.ivItem = Utils.findRequiredViewAsType(source, R.id.image_logo, "field 'ivItem'", ImageView.class);
    target.layoutLogo = Utils.findRequiredViewAsType(source, R.id.layoutLogo, "field 'layoutLogo'", RelativeLayout.class);
    target.imageStore = Utils.findRequiredViewAsType(source, R.id.imageStore, "field 'imageStore'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchSuggestedRecentAdapter.ViewHolderRecentSuggested target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_item = null;
    target.tvStoreLocation = null;
    target.ivItem = null;
    target.layoutLogo = null;
    target.imageStore = null;
  }
}
