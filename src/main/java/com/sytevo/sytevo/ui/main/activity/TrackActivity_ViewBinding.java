/*
 * Butter Knife binding that looks up each annotated view of TrackActivity under a root view,
 * assigns it to the activity's fields, and wires the two footer clicks to onFooterClick and
 * onShareFacebookClick. The one-argument constructor binds against the window's decor view. unbind
 * reverses all of this and may run only once; a second call throws IllegalStateException.
 */
package com.sytevo.sytevo.ui.main.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class TrackActivity_ViewBinding implements Unbinder {
  public TrackActivity target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  public View footerView;

  public View footerFbView;

  @UiThread
  public TrackActivity_ViewBinding(TrackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrackActivity_ViewBinding(final TrackActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has a different type; the description string goes
    // into that error message.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", LinearLayout.class);
    target.emptyMessage = Utils.findRequiredViewAsType(source, R.id.emptyMessage, "field 'emptyMessage'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    // A single lookup serves both the field assignment and the click wiring.
    view = Utils.findRequiredView(source, R.id.llFooter, "field 'llFooter' and method 'onFooterClick'");
    target.llFooter = Utils.castView(view, R.id.llFooter, "field 'llFooter'", RelativeLayout.class);
    footerView = view;
    // The debouncing listener drops rapid repeat clicks before calling the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFooterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llFooterFB, "field 'llFooterFB' and method 'onShareFacebookClick'");
    target.llFooterFB = Utils.castView(view, R.id.llFooterFB, "field 'llFooterFB'", RelativeLayout.class);
    footerFbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onShareFacebookClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackActivity target = this.target;
    // target is nulled first, so a repeated unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.emptyMessage = null;
    target.title = null;
    target.content = null;
    target.llFooter = null;
    target.llFooterFB = null;

    // Clearing the listeners stops the views from keeping a reference to the activity.
    footerView.setOnClickListener(null);
    footerView = null;
    footerFbView.setOnClickListener(null);
    footerFbView = null;
  }
}
