/*
 * Binds a search-row holder's image and name fields to their views by id, and nulls them on
 * unbind. A missing view or one of the wrong type makes the constructor fail, and calling unbind
 * twice throws IllegalStateException because the stored target has already been cleared.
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

public class SearchCuisinesAdapter$ViewHolderALL_ViewBinding implements Unbinder {
  public SearchCuisinesAdapter.ViewHolderALL target;

  @UiThread
  public SearchCuisinesAdapter$ViewHolderALL_ViewBinding(SearchCuisinesAdapter.ViewHolderALL target,
      View source) {
    this.target = target;

    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCuisinesAdapter.ViewHolderALL target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_image = null;
    target.tv_name = null;
  }
}
