/*
 * Finds the text and icon views of a search suggestion row by id and stores them in the holder,
 * then clears them on unbind. The constructor runs against the inflated row and throws if either
 * view is missing or of another class. unbind nulls the holder's fields and this binder's target,
 * so a second call throws IllegalStateException.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class SearchSuggestionsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SearchSuggestionsAdapter.ViewHolder target;

  @UiThread
  public SearchSuggestionsAdapter$ViewHolder_ViewBinding(SearchSuggestionsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvSuggestionItem = Utils.findRequiredViewAsType(source, R.id.tv_suggestion_item, "field 'tvSuggestionItem'", TextView.class);
    target.ivSuggestion = Utils.findRequiredViewAsType(source, R.id.iv_suggestion, "field 'ivSuggestion'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchSuggestionsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSuggestionItem = null;
    target.ivSuggestion = null;
  }
}
