/*
 * Connects a TrackRecyclerViewAdapter.ViewHolder to its three thumbnail image views and later
 * disconnects them. The constructor looks up each view by id in the row and casts it, failing with
 * a message naming the field if a view is missing or of another type. unbind clears the holder's
 * fields and may run once; a second call throws IllegalStateException.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class TrackRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  public TrackRecyclerViewAdapter.ViewHolder target;

  @UiThread
  public TrackRecyclerViewAdapter$ViewHolder_ViewBinding(TrackRecyclerViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.ivThumbnailSelected, "field 'ivSelected'", ImageView.class);
    target.ivUnselected = Utils.findRequiredViewAsType(source, R.id.ivThumbnailUnselected, "field 'ivUnselected'", ImageView.class);
    target.ivTrack = Utils.findRequiredViewAsType(source, R.id.ivThumbnailTrack, "field 'ivTrack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackRecyclerViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelected = null;
    target.ivUnselected = null;
    target.ivTrack = null;
  }
}
