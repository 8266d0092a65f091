/*
 * ButterKnife binding for MovieListingActivity. The constructor resolves seven views by id under a
 * root view into the activity's public fields, and unbind() nulls them and detaches from the
 * activity. It runs when MovieListingActivity calls ButterKnife.bind(this) after setContentView,
 * so all seven ids must exist in the inflated layout.
 */
package com.sytevo.sytevo.ui.tickets.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class MovieListingActivity_ViewBinding implements Unbinder {
  public MovieListingActivity target;

  @UiThread
  public MovieListingActivity_ViewBinding(MovieListingActivity target) {
    // Defaults the search root to the window's decor view, which holds the content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MovieListingActivity_ViewBinding(MovieListingActivity target, View source) {
    this.target = target;

    target.recyclerViewMovieList = Utils.findRequiredViewAsType(source, R.id.recyclerViewMovieList, "field 'recyclerViewMovieList'", RecyclerView.class);
    target.recyclerViewCinemaList = Utils.findRequiredViewAsType(source, R.id.recyclerViewCinemaList, "field 'recyclerViewCinemaList'", RecyclerView.class);
    target.labelCinemaSelector = Utils.findRequiredViewAsType(source, R.id.labelCinemaSelector, "field 'labelCinemaSelector'", TextView.class);
    target.labelScheduleSelector = Utils.findRequiredViewAsType(source, R.id.labelScheduleSelector, "field 'labelScheduleSelector'", TextView.class);
    target.constraintLayoutSchedule = Utils.findRequiredViewAsType(source, R.id.constraintLayoutSchedule, "field 'constraintLayoutSchedule'", ConstraintLayout.class);
    // overlay is a plain View field, so the untyped lookup is used; it still throws if viewOverlay
    // is missing.
    target.overlay = Utils.findRequiredView(source, R.id.viewOverlay, "field 'overlay'");
    target.recyclerViewSchedule = Utils.findRequiredViewAsType(source, R.id.recyclerViewSchedule, "field 'recyclerViewSchedule'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MovieListingActivity target = this.target;
    // Guards against double unbinding: target is nulled on the first call, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewMovieList = null;
    target.recyclerViewCinemaList = null;
    target.labelCinemaSelector = null;
    target.labelScheduleSelector = null;
    target.constraintLayoutSchedule = null;
    target.overlay = null;
    target.recyclerViewSchedule = null;
  }
}
