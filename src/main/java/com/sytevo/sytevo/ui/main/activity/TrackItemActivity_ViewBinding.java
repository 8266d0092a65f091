/*
 * Binds TrackItemActivity's views by id and wires its two footer click handlers, and removes both
 * again on unbind. The constructor finds title, content, llFooter and llFooterFB in the source
 * view, and throws when a required id is missing or has the wrong type. It keeps both footer views
 * so their listeners can be removed later. unbind may run only once per binding; a second call
 * throws.
 */
package com.sytevo.sytevo.ui.main.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class TrackItemActivity_ViewBinding implements Unbinder {
  public TrackItemActivity target;

  public View footerView;

  public View footerFacebookView;

  @UiThread
  public TrackItemActivity_ViewBinding(TrackItemActivity target) {
    // The window's decor view is used as the root, so every id is searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrackItemActivity_ViewBinding(final TrackItemActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llFooter, "field 'llFooter' and method 'onFooterClick'");
    target.llFooter = Utils.castView(view, R.id.llFooter, "field 'llFooter'", RelativeLayout.class);
    footerView = view;
    // The debouncing listener filters out rapid repeat taps before onFooterClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFooterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llFooterFB, "field 'llFooterFB' and method 'onShareFacebookClick'");
    target.llFooterFB = Utils.castView(view, R.id.llFooterFB, "field 'llFooterFB'", RelativeLayout.class);
    footerFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareFacebookClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackItemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind hits the exception above.
    this.target = null;

    target.title = null;
    target.content = null;
    target.llFooter = null;
    target.llFooterFB = null;

    // The listeners are removed so the footer views stop referring to the activity.
    footerView.setOnClickListener(null);
    footerView = null;
    footerFacebookView.setOnClickListener(null);
    footerFacebookView = null;
  }
}
