/*
 * Binds ReferAFriendActivity's toolbar, collapsing layout, backdrop and two text views, and wires
 * the copy-referral and share-now buttons to copyReferral() and shareNow(). The activity has no
 * fields for the buttons, so only the View references kept here let unbind() reach them. Lookups
 * throw on a missing or mistyped id, so construction must follow layout inflation on the UI
 * thread. unbind() clears everything once and throws if it is called again.
 */
package com.sytevo.sytevo.ui.mart.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.sytevo.sytevo.R;

public class ReferAFriendActivity_ViewBinding implements Unbinder {
  public ReferAFriendActivity target;

  public View copyReferralButton;

  public View shareNowButton;

  @UiThread
  public ReferAFriendActivity_ViewBinding(ReferAFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReferAFriendActivity_ViewBinding(final ReferAFriendActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar_refer_friend = Utils.findRequiredViewAsType(source, R.id.toolbar_refer_friend, "field 'toolbar_refer_friend'", Toolbar.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.backdrop = Utils.findRequiredViewAsType(source, R.id.backdrop, "field 'backdrop'", SimpleDraweeView.class);
    target.tvReferTitle = Utils.findRequiredViewAsType(source, R.id.tvReferTitle, "field 'tvReferTitle'", TextView.class);
    target.tvReferDescription = Utils.findRequiredViewAsType(source, R.id.tvReferDescription, "field 'tvReferDescription'", TextView.class);
    // Looked up only for its click; the description names just the method, for the error message.
    view = Utils.findRequiredView(source, R.id.btnCopyReferral, "method 'copyReferral'");
    copyReferralButton = view;
    // Debounced, so rapid repeated taps copy the link once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyReferral();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShareNow, "method 'shareNow'");
    shareNowButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareNow();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReferAFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind() hits the guard above.
    this.target = null;

    target.toolbar_refer_friend = null;
    target.toolbarLayout = null;
    target.backdrop = null;
    target.tvReferTitle = null;
    target.tvReferDescription = null;

    // Detaching both listeners drops their captured references to the activity.
    copyReferralButton.setOnClickListener(null);
    copyReferralButton = null;
    shareNowButton.setOnClickListener(null);
    shareNowButton = null;
  }
}
