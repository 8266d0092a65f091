/*
 * ButterKnife binding for MovieActivity. The constructor looks up each annotated view by id under
 * a root view and assigns it to the activity's public field, and unbind() clears those fields
 * again. ButterKnife.bind(this) in MovieActivity leads here, so it must run after setContentView
 * or the lookups find nothing.
 */
package com.sytevo.sytevo.ui.tickets.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sytevo.sytevo.R;

public class MovieActivity_ViewBinding implements Unbinder {
  public MovieActivity target;

  @UiThread
  public MovieActivity_ViewBinding(MovieActivity target) {
    // Uses the window's decor view as the search root, which contains the layout set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MovieActivity_ViewBinding(MovieActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or the view has a different type.
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.ivBanner, "field 'ivBanner'", SimpleDraweeView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", SimpleDraweeView.class);
    target.labelMovieName = Utils.findRequiredViewAsType(source, R.id.labelMovieName, "field 'labelMovieName'", TextView.class);
    target.labelMovieCategory = Utils.findRequiredViewAsType(source, R.id.labelMovieCategory, "field 'labelMovieCategory'", TextView.class);
    target.labelRated = Utils.findRequiredViewAsType(source, R.id.labelRated, "field 'labelRated'", TextView.class);
    target.labelMovieDuration = Utils.findRequiredViewAsType(source, R.id.labelMovieDuration, "field 'labelMovieDuration'", TextView.class);
    target.labelMovieDescription = Utils.findRequiredViewAsType(source, R.id.labelMovieDescription, "field 'labelMovieDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MovieActivity target = this.target;
    // A second unbind() fails here because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBanner = null;
    target.ivIcon = null;
    target.labelMovieName = null;
    target.labelMovieCategory = null;
    target.labelRated = null;
    target.labelMovieDuration = null;
    target.labelMovieDescription = null;
  }
}
