/*
 * Binds the referral invite list screen's views to an activity. The constructor looks up three
 * text views and a recycler view by id and stores them in the activity's fields, then wires the
 * back button so that a click calls backAction. unbind undoes this by nulling those fields and
 * removing the click listener; it works once per binding, and a second call throws.
 */
package com.sytevo.sytevo.ui.mart.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class ReferralInviteListActivity_ViewBinding implements Unbinder {
  public ReferralInviteListActivity activity;

  public View backButtonView;

  @UiThread
  public ReferralInviteListActivity_ViewBinding(ReferralInviteListActivity activity) {
    // Without an explicit root, views are looked up from the window's decor view, so the
    // activity's content view must already be set or the required lookups fail.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ReferralInviteListActivity_ViewBinding(final ReferralInviteListActivity activity,
      View source) {
    this.activity = activity;

    activity.invite_list_title = Utils.findRequiredViewAsType(source, R.id.invite_list_title, "field 'invite_list_title'", TextView.class);
    activity.invite_list_invites = Utils.findRequiredViewAsType(source, R.id.invite_list_invites, "field 'invite_list_invites'", TextView.class);
    activity.invite_list_invites_description = Utils.findRequiredViewAsType(source, R.id.invite_list_invites_description, "field 'invite_list_invites_description'", TextView.class);
    activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.invite_list_recycler_view, "field 'recyclerView'", RecyclerView.class);

    // The quoted text only goes into the error raised when the view is missing; the button is kept
    // in a field so unbind can detach its listener later.
    View view = Utils.findRequiredView(source, R.id.invite_list_back_button, "method 'backAction'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.backAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReferralInviteListActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.invite_list_title = null;
    activity.invite_list_invites = null;
    activity.invite_list_invites_description = null;
    activity.recyclerView = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
