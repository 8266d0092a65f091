/*
 * Connects each view field of ReferInviteAdapter.ViewHolder to its view in the row layout, and
 * later clears those fields. The constructor looks up every id under source with Butter Knife's
 * findRequiredViewAsType, which fails when a view is missing or has another type. unbind nulls the
 * same eleven fields.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class ReferInviteAdapter$ViewHolder_ViewBinding implements Unbinder
{
  /**
   * Non-null from construction until unbind; null marks the bindings as already cleared.
   */
  private ReferInviteAdapter.ViewHolder target;

  @UiThread
  public ReferInviteAdapter$ViewHolder_ViewBinding(ReferInviteAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name appears in the error raised if the view is absent or not of the
    // requested class.
    target.invite_row_avatar = Utils.findRequiredViewAsType(source, R.id.invite_row_avatar, "field 'invite_row_avatar'", TextView.class);
    target.invite_row_name = Utils.findRequiredViewAsType(source, R.id.invite_row_name, "field 'invite_row_name'", TextView.class);
    target.invite_row_email = Utils.findRequiredViewAsType(source, R.id.invite_row_email, "field 'invite_row_email'", TextView.class);
    target.invite_row_made_order_holder = Utils.findRequiredViewAsType(source, R.id.invite_row_made_order_holder, "field 'invite_row_made_order_holder'", LinearLayout.class);
    target.invite_row_credited_holder = Utils.findRequiredViewAsType(source, R.id.invite_row_credited_holder, "field 'invite_row_credited_holder'", LinearLayout.class);
    target.invite_row_made_order_icon = Utils.findRequiredViewAsType(source, R.id.invite_row_made_order_icon, "field 'invite_row_made_order_icon'", ImageView.class);
    target.invite_row_made_order_label = Utils.findRequiredViewAsType(source, R.id.invite_row_made_order_label, "field 'invite_row_made_order_label'", TextView.class);
    target.invite_row_credited_icon = Utils.findRequiredViewAsType(source, R.id.invite_row_credited_icon, "field 'invite_row_credited_icon'", ImageView.class);
    target.invite_row_credited = Utils.findRequiredViewAsType(source, R.id.invite_row_credited, "field 'invite_row_credited'", TextView.class);
    target.invite_row_signed_up = Utils.findRequiredViewAsType(source, R.id.invite_row_signed_up, "field 'invite_row_signed_up'", TextView.class);
    target.invite_row_send_reminder_button = Utils.findRequiredViewAsType(source, R.id.invite_row_send_reminder_button, "field 'invite_row_send_reminder_button'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReferInviteAdapter.ViewHolder target = this.target;
    // A second unbind call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the row's views be released even while the holder object is
    // still reachable.
    target.invite_row_avatar = null;
    target.invite_row_name = null;
    target.invite_row_email = null;
    target.invite_row_made_order_holder = null;
    target.invite_row_credited_holder = null;
    target.invite_row_made_order_icon = null;
    target.invite_row_made_order_label = null;
    target.invite_row_credited_icon = null;
    target.invite_row_credited = null;
    target.invite_row_signed_up = null;
    target.invite_row_send_reminder_button = null;
  }
}
